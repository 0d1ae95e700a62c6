package ru.syneren.eshop.ui

import app.screen.presenter.Presenter

/**
 * A tab's screen, or a part of one, built around a list: setupRecyclerView sets the views up,
 * viewMethods gives the view's methods, navigation the router, createView the view state, and
 * shoppingCartInitialState is the presenter's initial state.
 */
abstract class BaseFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    ScreenPresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs>() {
    abstract val navigation: TRouter

    abstract val viewMethods: TViewMethods

    val shoppingCartInitialState: TViewInitialState
        get() = initialState

    abstract fun setupRecyclerView()

    protected abstract fun createView(): TViewState

    override fun createViewState(): TViewState = createView()

    override fun createViewMethods(): TViewMethods = viewMethods

    override fun createRouter(): TRouter = navigation

    override fun initViews() {
        setupRecyclerView()
    }
}
