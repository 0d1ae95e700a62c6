package ru.syneren.eshop.presentation

/**
 * The presenter of a loyalty registration step: its view state, the view's methods, its router
 * (the initial state) and the sink of its results.
 */
typealias DcPresentationPresenter<TViewState, TViewMethods, TRouter, TSink> =
    BasePresenter<TViewState, TViewMethods, TRouter, TSink>
