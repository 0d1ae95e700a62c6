/*
 * Implements AboutView by delegating each property to a binding from presenter.bindViewState,
 * passing null for about and true for isLoadingShowed.
 */
package ru.syneren.eshop.presentation.about

import ru.syneren.eshop.entity.about.About

class AboutViewStateImpl(presenter: AboutPresenter, viewState: AboutView) :
  AboutView {

  private val aboutDelegate = presenter.bindViewState(viewState::about, null)
  private val loadingShowedDelegate = presenter.bindViewState(viewState::isLoadingShowed, true)

  override var about: About? by aboutDelegate
  override var isLoadingShowed: Boolean by loadingShowedDelegate
}
