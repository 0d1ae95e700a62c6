package app.screen.args

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.screen.presenter.Presenter

abstract class PresenterFragment<
        TViewState: Any,
        TViewMethods: Any,
        TViewInitialState: Any,
        TRouter: Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>>  : Fragment(){
    private var _presenter: TPresenter? = null
    private var viewState: TViewState? = null
    /**
     * Assigned in onViewCreated and reassigned whenever the view is recreated.
     */
    protected lateinit var initialState: TViewInitialState

    // Only valid between onViewCreated and onDestroy.
    val presenter: TPresenter
        get() = _presenter!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, replacing any earlier presenter, which is destroyed first.
        _presenter?.destroy()
        _presenter = createPresenter()
        // Read before initViews so the views can use the initial state.
        initialState = presenter.initialState

        initViews()

        // Built after initViews so it can refer to views already set up.
        viewState = createViewState()

        // Attaching is the last step, after the view state and views exist.
        presenter.attach(viewState!!, createViewMethods(), createRouter(), this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // A safe call, because _presenter stays null if onViewCreated never ran.
        _presenter?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view goes away before the fragment does, so the presenter is detached here and
        // destroyed later, in onDestroy or when the view is created again.
        _presenter!!.detachView()

        // Dropping the reference keeps the destroyed view state from being held.
        viewState = null
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    protected abstract fun createPresenter(): TPresenter
    protected abstract fun createViewState(): TViewState
    protected abstract fun createViewMethods(): TViewMethods
    protected abstract fun createRouter(): TRouter
    protected abstract fun initViews()
}
