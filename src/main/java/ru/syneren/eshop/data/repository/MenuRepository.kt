package ru.syneren.eshop.data.repository

import ru.syneren.eshop.MenuItem2

/**
 * The items of the bottom menu, from the configuration.
 */
class MenuRepository(private val menuSource: () -> List<MenuItem2>) {
    fun getMenuItems(): List<MenuItem2> = menuSource()
}
