package ru.syneren.eshop.catalog.categories

import app.core.screen.presenter.StatefulExecutor
import kotlinx.coroutines.Deferred
import ru.syneren.summer.api.UseCase

/**
 * An executor of [useCase] for the product list: [onStart] runs before each run, and the list's
 * loading indicator shows while it runs. [onRetry] names what the list's retry does; the screen
 * reaches it through the presenter's onRetry.
 */
internal fun <TResult, TParams> ProductsPresenter.loadingExecutor(
    useCase: UseCase<TResult, TParams>,
    onRetry: () -> Unit,
    onStart: () -> Unit,
    isParallel: Boolean,
    handler: suspend (Deferred<TResult>, TParams) -> Unit
): StatefulExecutor<TResult, TParams> {
    val executor = createExecutor(useCase, LoadingStateFactory(this), isParallel = isParallel, handler = handler)
    return object : StatefulExecutor<TResult, TParams> by executor {
        override fun execute(params: TParams) {
            onStart()
            executor.execute(params)
        }
    }
}
