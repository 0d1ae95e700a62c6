package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.details.Args

/**
 * The screen of one product.
 */
fun catalogItemArgs(catalogItemId: String): FragmentProvider<*> = Args(catalogItemId, emptyList(), false)
