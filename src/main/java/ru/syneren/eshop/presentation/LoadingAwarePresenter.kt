/*
 * Adds isLoadingAllowed, which is false unless a subclass overrides it; AboutPresenter keeps
 * false.
 */
package ru.syneren.eshop.presentation

abstract class LoadingAwarePresenter<TViewState, TViewMethods, TViewInitialState, TRouter> :
  BasePresenter<TViewState, TViewMethods, TViewInitialState, TRouter>() {

  open val isLoadingAllowed: Boolean
    get() = false
}
