package ru.syneren.eshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.screen.presenter.Presenter
import ru.eshop.sonycentre.R

/**
 * A tab's screen with its own layout and toolbar (by default the view with id toolbar): a screen
 * gives its layoutId, viewMethods (the view's methods), navigation (the router), createView (the
 * view state), createPresenter, initView and serializer. The toolbar shows the screen's options
 * menu.
 */
abstract class MvpFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    ScreenPresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs>() {
    abstract val layoutId: Int

    /**
     * The screen's background, none when 0.
     */
    open val mvpBackground: Int
        get() = 0

    /**
     * The layout's toolbar, by its id.
     */
    open val toolbar: Toolbar
        get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!

    abstract val viewMethods: TViewMethods

    abstract val navigation: TRouter

    abstract fun createView(): TViewState

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false).apply {
            if (mvpBackground != 0) setBackgroundResource(mvpBackground)
        }

    override fun createViewState(): TViewState = createView()

    override fun createViewMethods(): TViewMethods = viewMethods

    override fun createRouter(): TRouter = navigation

    override fun initViews() {
        initView()
        toolbar.menu.clear()
        onCreateOptionsMenu(toolbar.menu, MenuInflater(requireContext()))
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }
}
