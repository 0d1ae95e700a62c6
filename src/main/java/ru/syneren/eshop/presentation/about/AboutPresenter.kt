/*
 * Drives the About screen. getViewState wraps the view in AboutViewStateImpl, and getAboutExecutor
 * fetches About from AboutRepository and writes the result into viewState.about. The executor runs
 * once in onCreate and again on each reloadSync call. onDispose disposes it after the base
 * teardown.
 */
package ru.syneren.eshop.presentation.about

import app.screen.presenter.Executor
import app.screen.presenter.execute
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.data.about.AboutRepository
import ru.syneren.eshop.entity.about.About
import ru.syneren.eshop.presentation.LoadingAwarePresenter

class AboutPresenter : LoadingAwarePresenter<AboutView, AboutViewMethods, AboutInitialState, AboutRouter>() {

  override val initialState: AboutInitialState = AboutInitialState()

  /**
   * Takes the view and returns an AboutViewStateImpl whose properties are bound to it through this
   * presenter.
   */
  override fun getViewState(viewState: AboutView): AboutView =
    AboutViewStateImpl(this, viewState)

  // Loads About data and stores the result in the view state
  private val getAboutExecutor: Executor<About, Unit> = createExecutor(
    AppKodeinHolder.getKodein().direct.instance<AboutRepository>(),
    { viewState::isLoadingShowed },
    { viewState.about == null },
    false,
    { deferred, _ -> viewState.about = deferred.await() }
  )


  override fun onCreate() {
    super.onCreate()
    getAboutExecutor.execute()
  }

  override fun onDispose() {
    super.onDispose()
    getAboutExecutor.dispose()
  }

  fun reloadSync() {
    getAboutExecutor.execute()
  }

}
