package ru.syneren.eshop.catalog2

import app.model.CatalogItemRemains
import ru.syneren.eshop.domain.entity.ShopWithRelations
import ru.syneren.eshop.model.location.City

/**
 * A product's remains in one city: each visible shop there with what it holds.
 */
data class CatalogItem(
    val city: City,
    val remains: List<Pair<ShopWithRelations, CatalogItemRemains>>,
    val item: CatalogItemWithRemains
)
