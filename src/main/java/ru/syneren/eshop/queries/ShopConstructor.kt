/*
 * Keeps a reference to CatalogItemData's constructor, usable wherever a matching function type is
 * expected.
 */
package ru.syneren.eshop.queries

import ru.syneren.eshop.catalog.CatalogItemData

internal val ShopConstructor = ::CatalogItemData
