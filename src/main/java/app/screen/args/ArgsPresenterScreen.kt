/*
 * Presenter fragment that also holds typed arguments. It reads and writes them through ArgsUtils
 * as JSON kept in the fragment's arguments bundle.
 */
package app.screen.args

import app.screen.presenter.Presenter

abstract class ArgsPresenterScreen<
        TViewState: Any,
        TViewMethods: Any,
        TViewInitialState: Any,
        TRouter: Any,
        TPresenter : Presenter<TViewState, TViewMethods, TViewInitialState, TRouter>,
        TArgs : Any> :
    PresenterFragment<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter>(),
    ArgsHolder<TArgs> {
    override var args: TArgs? = null
    override val fragment: ArgsPresenterScreen<TViewState, TViewMethods, TViewInitialState, TRouter, TPresenter, TArgs> = this

    /**
     * Decodes and caches the arguments on the first call. Throws if the arguments bundle or its
     * screen_arguments entry is missing.
     */
    open fun requireArgs(): TArgs {
        return ArgsUtils.loadArgs(this)
    }

    override fun saveArgs(args: TArgs) {
        ArgsUtils.saveArgs(this, args)
    }
}
