/*
 * Confirming filters closes the screen by calling exit on the fragment's router.
 */
package ru.syneren.eshop.ui.filters

import ru.syneren.eshop.catalog.categories.FiltersRouter

class FiltersActionsImpl(private val fragment: FiltersFragment): FiltersRouter {

    override fun onConfirm() {
        fragment.router.exit()
    }
}
