/*
 * Activity base that builds its presenter in onCreate and forwards pause, resume and destroy to
 * it. Subclasses supply the presenter, view state, view methods and router. initViews runs after
 * the presenter and its initial state exist, but before attach.
 */
package app.screen.args

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.screen.presenter.Presenter

abstract class PresenterActivity<TViewState: Any, TViewMethods: Any, TViewInitialState: Any, TRouter: Any, TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>>  : AppCompatActivity(){
    lateinit var presenter: TPresenter
    lateinit var initialState: TViewInitialState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = createPresenter()
        // Read before initViews so subclasses can use the initial state while building their
        // views.
        initialState = presenter.initialState

        initViews()

        presenter.attach(createViewState(), createViewMethods(), createRouter(), this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detach comes before destroy, the same order the fragment base keeps across onDestroyView
        // and onDestroy.
        presenter.detachView()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    abstract fun createPresenter(): TPresenter
    abstract fun createViewState(): TViewState
    abstract fun createViewMethods(): TViewMethods
    abstract fun createRouter(): TRouter
    abstract fun initViews()
}
