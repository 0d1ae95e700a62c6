/*
 * Wraps a cancellable coroutine delay, started in the caller's scope, as a UseCase that returns
 * Deferred<Unit>.
 */
package ru.syneren.eshop.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import ru.syneren.summer.api.UseCase

class DelayUseCase : UseCase<Unit, DelayUseCaseParams> {

    override fun execute(params: DelayUseCaseParams, scope: CoroutineScope): Deferred<Unit> {
        return scope.async {
            // A delayMillis() of 500 completes the Deferred after about 500 ms, and a value of
            // zero or less returns at once.
            delay(params.delayMillis())
        }
    }
}
