/*
 * Abstract base presenter that looks up PresenterDependencies in the app-wide Kodein container
 * when it is constructed and passes them to the library Presenter.
 */
package ru.syneren.eshop.presentation

import app.screen.presenter.Presenter
import app.screen.presenter.PresenterDependencies
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder

abstract class BasePresenter<TViewState, TViewMethods, TViewInitialState, TRouter> :
  Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>(
    AppKodeinHolder.getKodein().direct.instance<PresenterDependencies>()
  )
