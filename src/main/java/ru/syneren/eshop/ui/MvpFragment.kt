package ru.syneren.eshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.screen.presenter.Presenter
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R

/**
 * A tab's screen with its own layout and toolbar. Its members come under two names each, and a
 * screen gives one of each: layoutId or mvpLayout, toolbar or mvpToolbar (by default the view
 * with id toolbar), stateHolder or mvpInteractionsHandler (the view's methods), interactor or
 * mvpActionsHandler (the router), createView or createViewHandler (the view state),
 * createPresenter or createInitialState, initView or setupViews, serializer or parserSerializer.
 * The toolbar shows the screen's options menu.
 */
abstract class MvpFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    ScreenPresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs>() {
    open val layoutId: Int
        get() = mvpLayout
    open val mvpLayout: Int
        get() = layoutId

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
    open val mvpToolbar: Toolbar
        get() = toolbar

    open val stateHolder: TViewMethods
        get() = mvpInteractionsHandler
    open val mvpInteractionsHandler: TViewMethods
        get() = stateHolder

    open val interactor: TRouter
        get() = mvpActionsHandler
    open val mvpActionsHandler: TRouter
        get() = interactor

    override val serializer: KSerializer<TArgs>
        get() = parserSerializer
    open val parserSerializer: KSerializer<TArgs>
        get() = serializer

    open fun createView(): TViewState = createViewHandler()
    open fun createViewHandler(): TViewState = createView()

    override fun createPresenter(): TPresenter = createInitialState()
    open fun createInitialState(): TPresenter = createPresenter()

    open fun initView() {
        setupViews()
    }

    open fun setupViews() {
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false).apply {
            if (mvpBackground != 0) setBackgroundResource(mvpBackground)
        }

    override fun createViewState(): TViewState = createView()

    override fun createViewMethods(): TViewMethods = stateHolder

    override fun createRouter(): TRouter = interactor

    override fun initViews() {
        initView()
        mvpToolbar.menu.clear()
        onCreateOptionsMenu(mvpToolbar.menu, MenuInflater(requireContext()))
        mvpToolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
    }
}
