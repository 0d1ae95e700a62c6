package ru.syneren.eshop.data.repository

import ru.syneren.eshop.MenuItem

/**
 * The items of the bottom menu, from the configuration.
 */
class MenuRepository(private val menuSource: () -> List<MenuItem>) {
    fun getMenuItems(): List<MenuItem> = menuSource()
}
