/*
 * Pairs a domain shop with a city id and a favorite flag.
 */
package ru.syneren.eshop.model.shop

import ru.syneren.eshop.domain.entity.ShopWithRelations

data class CityShop(
    val shop: ShopWithRelations,
    val cityId: String,
    val isFavorite: Boolean
)
