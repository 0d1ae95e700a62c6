package ru.syneren.eshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.screen.presenter.Presenter
import kotlinx.serialization.KSerializer

/**
 * A tab's screen with its own layout and toolbar, whose presenter talks to a view state
 * (createView), an error listener (the view's methods) and a submit listener (the router);
 * initListeners sets the views up.
 */
abstract class BaseMvpFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    ScreenPresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs>() {
    abstract val layoutId: Int

    abstract fun getToolbar(): Toolbar

    abstract val submitListener: TRouter

    abstract val errorListener: TViewMethods

    abstract val argsSerializer: KSerializer<TArgs>

    abstract fun initListeners()

    protected abstract fun createView(): TViewState

    override val serializer: KSerializer<TArgs>
        get() = argsSerializer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun createViewState(): TViewState = createView()

    override fun createViewMethods(): TViewMethods = errorListener

    override fun createRouter(): TRouter = submitListener

    override fun initViews() {
        initListeners()
    }
}
