package app.screen.presenter

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.lib.core.api.Log
import ru.syneren.summer.api.UseCase

/**
 * Keeps a screen's state across view re-creation: the view state, the view's methods and the
 * listener are attached by the screen; values bound through [delegate] are kept here and pushed
 * to each newly attached view state.
 */
abstract class Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>(
    dependencies: PresenterDependencies
) : ScreenOwner {
    override val screen: Any
        get() = this

    open val router: Any?
        get() = null

    @Suppress("UNCHECKED_CAST")
    open val initialState: TViewInitialState
        get() = router as TViewInitialState

    private var attachedViewState: TViewState? = null
    private var attachedView: TViewMethods? = null
    private var attachedListener: TRouter? = null
    private var isCreated = false
    private val values = HashMap<String, Any?>()
    private val bindings = ArrayList<KMutableProperty0<Any?>>()
    private val scope = CoroutineScope(SupervisorJob() + dependencies.dispatcher)

    val viewState: TViewState
        get() = attachedViewState!!
    val view: TViewMethods
        get() = attachedView!!
    val errorHandler: TViewMethods
        get() = view
    val listener: TRouter
        get() = attachedListener!!
    val bindingSink: TRouter
        get() = listener

    fun attach(viewState: TViewState, viewMethods: TViewMethods, router: TRouter, owner: Any) {
        attachedViewState = createViewStateProxy(viewState)
        attachedView = viewMethods
        attachedListener = router
        if (!isCreated) {
            isCreated = true
            onCreate()
            onFirstViewAttach()
        }
    }

    fun detachView() {
        bindings.clear()
    }

    fun pause() {
        onPause()
    }

    fun resume() {
        onResume()
    }

    fun destroy() {
        onDispose()
        onDestroy()
        scope.cancel(CancellationException(CancelledMessage(this).invoke()))
    }

    protected open fun createViewStateProxy(viewState: TViewState): TViewState = createViewState(viewState)

    protected open fun createViewState(viewState: TViewState): TViewState = getViewState(viewState)

    protected open fun getViewState(viewState: TViewState): TViewState = viewState

    protected open fun onCreate() {}

    protected open fun onFirstViewAttach() {}

    protected open fun onResume() {}

    protected open fun onPause() {}

    protected open fun onDispose() {}

    protected open fun onDestroy() {}

    protected open fun onError(e: Throwable) {
        Log.write(e)
    }

    /**
     * Binds a property of the view to a value kept by the presenter: the view gets the kept value
     * now (or [value] the first time), and every later write.
     */
    fun <T> delegate(property: KMutableProperty0<in T>, value: T): ReadWriteProperty<Any?, T> {
        val name = property.name
        if (!values.containsKey(name)) {
            values[name] = value
        }
        @Suppress("UNCHECKED_CAST")
        val binding = property as KMutableProperty0<Any?>
        bindings.removeAll { it.name == name }
        bindings += binding
        binding.set(values[name])
        return object : ReadWriteProperty<Any?, T> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = values[name] as T

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                values[name] = value
                bindings.filter { it.name == name }.forEach { it.set(value) }
            }
        }
    }

    fun <T> delegate(property: ReadWriteProperty<Any?, T>, value: T): ReadWriteProperty<Any?, T> = property

    fun <T> bindViewState(property: KMutableProperty0<in T>, value: T) = delegate(property, value)

    fun <T> bindState(property: KMutableProperty0<in T>, value: T) = delegate(property, value)

    fun <T> stateProperty(property: KMutableProperty0<in T>, value: T) = delegate(property, value)

    fun <T> propertyOf(property: KMutableProperty0<in T>, value: T) = delegate(property, value)

    /**
     * An executor of [useCase]: [handler] gets its result on the presenter's dispatcher, the
     * property [loading] gives is set when it starts (when [isLoadingNeeded]) and cleared when it
     * ends, unless cancelled, so a loader shown by the view (a pull to refresh) stops too, a
     * failure goes to [onError], and a new run cancels the one before unless [isParallel].
     */
    fun <TResult, TParams> createExecutor(
        useCase: UseCase<TResult, TParams>,
        loading: (() -> KMutableProperty0<Boolean>)? = null,
        isLoadingNeeded: () -> Boolean = { true },
        isParallel: Boolean = false,
        handler: suspend (Deferred<TResult>, TParams) -> Unit
    ): StatefulExecutor<TResult, TParams> = object : StatefulExecutor<TResult, TParams> {
        private var job: Job? = null

        override val isRunning: Boolean
            get() = job?.isActive == true

        override fun execute(params: TParams) {
            if (!isParallel) job?.cancel()
            job = scope.launch {
                val loadingProperty = loading?.invoke()
                if (isLoadingNeeded()) loadingProperty?.set(true)
                try {
                    // A failed use case reaches the handler through await, not the presenter's scope.
                    supervisorScope { handler(useCase.execute(params, this), params) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    onError(e)
                } finally {
                    // A cancelled run leaves the view alone: it may be gone already.
                    if (isActive) loadingProperty?.set(false)
                }
            }
        }

        override fun cancel() {
            job?.cancel()
        }
    }

    fun <TResult, TParams> executor(
        useCase: UseCase<TResult, TParams>,
        handler: suspend (Deferred<TResult>, TParams) -> Unit
    ) = createExecutor(useCase, handler = handler)
}
