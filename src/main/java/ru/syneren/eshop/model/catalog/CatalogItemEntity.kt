package ru.syneren.eshop.model.catalog

import app.api.client.core.model.CatalogItem
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.toEntity as mapToEntity

/**
 * The app's catalog item for one the server sent.
 */
fun toEntity(item: CatalogItem): CatalogItemWithRemains = item.mapToEntity()
