/*
 * Holds the cart and catalog-mode settings a products screen starts with.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.CatalogMode

data class InitialState(val isOnlyOneItemAdd: Boolean,
                                  val isEnableShoppingCart: Boolean,
                                  val catalogMode: CatalogMode)
