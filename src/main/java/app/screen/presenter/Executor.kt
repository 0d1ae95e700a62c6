package app.screen.presenter

/**
 * Runs a use case for the presenter that made it; a new run cancels the one before.
 */
interface Executor<TResult, TParams> {
    fun execute(params: TParams)

    fun cancel()

    fun dispose() = cancel()
}

interface StatefulExecutor<TResult, TParams> : Executor<TResult, TParams> {
    val isRunning: Boolean
}

fun Executor<*, Unit>.execute() = execute(Unit)
