package ru.syneren.eshop.ui

import com.github.terrakok.cicerone.Screen

/**
 * A screen to open in a tab: [clearStack] first returns the tab to its root, [addToBackStack]
 * lets back return from the screen.
 */
class ScreenRequest(
    val args: FragmentProvider<*>,
    val addToBackStack: Boolean,
    val clearStack: Boolean
) : Screen {
    override val screenKey: String
        get() = args.javaClass.name
}
