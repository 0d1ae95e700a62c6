package ru.syneren.eshop.ui.main

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import ru.syneren.eshop.ScreenType

/**
 * One navigation (router and navigator holder) per tab, kept for the activity's lifetime.
 */
class NavigationHolder {
    private val navigations = HashMap<ScreenType, Cicerone<Router>>()

    fun getNavigation(type: ScreenType): Cicerone<Router> = navigations.getOrPut(type) { Cicerone.create() }
}
