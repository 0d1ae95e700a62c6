package ru.syneren.eshop.ui.main.util

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Shows a number on a menu item, or no badge when the number is 0.
 */
object MenuHighlighter {
    fun setBadge(menu: BottomNavigationView, index: Int, count: Int) {
        if (index < 0) return
        val itemId = menu.menu.getItem(index).itemId
        if (count > 0) {
            menu.getOrCreateBadge(itemId).number = count
        } else {
            menu.removeBadge(itemId)
        }
    }
}
