package ru.syneren.eshop.ui

import androidx.fragment.app.Fragment
import app.screen.args.ArgsHolder
import app.screen.args.ArgsUtils
import app.screen.args.PresenterFragment
import app.screen.presenter.Presenter
import com.github.terrakok.cicerone.Router
import kotlinx.serialization.KSerializer
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * A screen of a tab: its arguments come with the request that opened it, and it navigates
 * through its tab's router.
 */
abstract class ScreenPresenterFragment<
        TViewState : Any,
        TViewMethods : Any,
        TViewInitialState : Any,
        TRouter : Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    PresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter>(),
    ArgsFragmentFeature<TArgs> {
    abstract val serializer: KSerializer<TArgs>

    private val argsHolder = object : ArgsHolder<TArgs> {
        override var args: TArgs? = null
        override val fragment: Fragment
            get() = this@ScreenPresenterFragment
        override val serializer: KSerializer<TArgs>
            get() = this@ScreenPresenterFragment.serializer

        override fun saveArgs(args: TArgs) {
            ArgsUtils.saveArgs(this, args)
        }
    }

    val args: TArgs
        get() = ArgsUtils.loadArgs(argsHolder)

    /**
     * The router of the tab this screen, or the screen it is part of, is in.
     */
    val router: Router
        get() = generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<ScreenFragment>().first().router

    override fun applyArgs(args: TArgs) {
        argsHolder.saveArgs(args)
    }
}
