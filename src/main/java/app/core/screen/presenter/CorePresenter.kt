/*
 * Gives presenters shorter names for the executor types, a builder for loading executors, and a
 * property delegate that keeps plain state.
 */
package app.core.screen.presenter

import app.screen.presenter.Presenter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import kotlinx.coroutines.Deferred
import ru.syneren.summer.api.UseCase

typealias Executor<TResult, TParams> = app.screen.presenter.Executor<TResult, TParams>

typealias StatefulExecutor<TResult, TParams> = app.screen.presenter.StatefulExecutor<TResult, TParams>

/**
 * Passes every argument unchanged to createExecutor and returns its StatefulExecutor.
 */
fun <TResult, TParams> Presenter<*, *, *, *>.loadingExecutor(
    useCase: UseCase<TResult, TParams>,
    loading: () -> KMutableProperty0<Boolean>,
    isLoadingNeeded: () -> Boolean,
    isParallel: Boolean,
    handler: suspend (Deferred<TResult>, TParams) -> Unit
): StatefulExecutor<TResult, TParams> = createExecutor(useCase, loading, isLoadingNeeded, isParallel, handler)

/**
 * A value of the presenter's own state.
 */
fun <T> Presenter<*, *, *, *>.state(initialValue: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        // Each state() call creates its own delegate, so every delegated property keeps a separate
        // value that starts at initialValue.
        private var value = initialValue

        override fun getValue(thisRef: Any?, property: KProperty<*>) = value

        // Only stores the value: nothing is notified, and thisRef and property are ignored.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
