package ru.syneren.summer.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * One operation of the app, started in the caller's scope.
 */
interface UseCase<TResult, TParams> {
    fun execute(params: TParams, scope: CoroutineScope): Deferred<TResult>
}
