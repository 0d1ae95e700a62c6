/*
 * Hosts one tab. It finds the tab's navigation by the ScreenType in its args and registers itself
 * as that navigation's Navigator while resumed or shown. It turns each navigation command into
 * child fragment transactions inside its own FrameLayout. On first creation it opens the tab's
 * root screen without a back-stack entry. Each screen is built from a FragmentProvider and
 * receives that same provider as its args.
 */
package ru.syneren.eshop.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.screen.args.ArgsFragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * A tab: hosts the tab's screens, opened through the tab's router, over its root screen.
 */
class ScreenFragment : ArgsFragment<ScreenFragmentProvider>(),
    ArgsFragmentFeature<FragmentProvider<ScreenFragment>>, Navigator {
    override val serializer: KSerializer<ScreenFragmentProvider> = ScreenFragmentProvider.serializer()

    /**
     * Looked up on every use from the activity's navigation holder by this tab's type;
     * requireActivity means this works only while the fragment is attached.
     */
    private val navigation
        get() = (requireActivity() as MainActivity).navigationHolder.getNavigation(loadArgs().type)

    /**
     * The tab's router, for the screens it hosts.
     */
    val router: Router
        get() = navigation.router

    override fun applyArgs(args: FragmentProvider<ScreenFragment>) {
        saveArgs(args as ScreenFragmentProvider)
    }

    /**
     * The container gets the fixed id screen_container, which every transaction in open targets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.screen_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation. After a restore, the child fragment manager already holds
        // the screens, and opening the root again would replace them.
        if (savedInstanceState == null) {
            loadArgs().rootArgs?.let { open(ScreenRequest(it, false, false)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tab takes commands while resumed; onShown performs the same registration when called
        // from outside the lifecycle.
        navigation.getNavigatorHolder().setNavigator(this)
    }

    override fun onPause() {
        // The navigator is removed before the base pause, so this fragment applies no commands
        // while paused.
        navigation.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    fun onShown() {
        navigation.getNavigatorHolder().setNavigator(this)
    }

    /**
     * Commands are applied in order. Forward opens with the request's own flags. Replace reopens
     * its args with no back-stack entry and no clearing. BackTo empties the child back stack
     * whatever screen it names. Back pops one entry.
     */
    override fun applyCommands(commands: Array<out Command>) {
        commands.forEach { command ->
            when (command) {
                is Forward -> open(command.screen as ScreenRequest)
                is Replace -> open(ScreenRequest((command.screen as ScreenRequest).args, false, false))
                is BackTo -> childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                is Back -> if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStackImmediate()
                } else {
                    // With nothing left to pop in this tab, back closes the whole activity.
                    requireActivity().finish()
                }
            }
        }
    }

    private fun open(request: ScreenRequest) {
        if (request.clearStack) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry of the
            // child back stack.
            childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // The args create their own fragment and are then handed to it, so a screen's class and
        // its args always come from the same provider.
        val fragment = request.args.factory() as Fragment
        @Suppress("UNCHECKED_CAST")
        (fragment as ArgsFragmentFeature<FragmentProvider<*>>).applyArgs(request.args)
        val transaction = childFragmentManager.beginTransaction().replace(R.id.screen_container, fragment)
        if (request.addToBackStack) {
            // The entry is named by screenKey, which is the args' class name.
            transaction.addToBackStack(request.screenKey)
        }
        transaction.commit()
        // Pending transactions run at once, so the new screen is in place before the next command
        // of the same batch. For example, a Back right after a Forward pops it.
        childFragmentManager.executePendingTransactions()
    }
}
