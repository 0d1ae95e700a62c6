package ru.syneren.eshop.ui

import app.screen.presenter.Presenter

/**
 * A tab's screen, or a part of one, built around a list: setupRecyclerView sets the views up,
 * recommendationListener gives the view's methods, cartActionListener the router, createView the
 * view state, and shoppingCartInitialState is the presenter's initial state.
 */
abstract class BaseFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    ScreenPresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs>() {
    abstract val cartActionListener: TRouter

    abstract val recommendationListener: TViewMethods

    val shoppingCartInitialState: TViewInitialState
        get() = initialState

    abstract fun setupRecyclerView()

    protected abstract fun createView(): TViewState

    override fun createViewState(): TViewState = createView()

    override fun createViewMethods(): TViewMethods = recommendationListener

    override fun createRouter(): TRouter = cartActionListener

    override fun initViews() {
        setupRecyclerView()
    }
}
