// Stand-in for Play services' Task (play-services-tasks is not served): a task that is already
// complete when it is made, with its result or its failure.
package com.google.android.gms.tasks

class Task<TResult>(private val value: TResult?, val exception: Exception?) {
    val isSuccessful: Boolean
        get() = exception == null

    val result: TResult
        @Suppress("UNCHECKED_CAST")
        get() = if (exception == null) value as TResult else throw RuntimeExecutionException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
