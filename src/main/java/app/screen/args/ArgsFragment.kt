/*
 * Fragment base that stores typed arguments through ArgsUtils. Subclasses supply only the
 * serializer.
 */
package app.screen.args

import androidx.fragment.app.Fragment

abstract class ArgsFragment<TArgs: Any>: Fragment(), ArgsHolder<TArgs> {
    override var args: TArgs? = null
    override val fragment = this

    override fun saveArgs(args: TArgs) {
        ArgsUtils.saveArgs(this, args)
    }

    /**
     * Decodes the arguments on the first call and returns the cached value after that.
     */
    open fun loadArgs(): TArgs {
        return ArgsUtils.loadArgs(this)
    }
}
