package ru.syneren.eshop.ui.catalog.details

import com.github.terrakok.cicerone.Router

/**
 * A screen that may navigate through a router.
 */
interface CatalogOwner {
    val router: Router?
}
