/*
 * Bundles a list of cities with a list of shops' receiving dates, passed around together.
 */
package ru.syneren.eshop.domain.entity

import ru.syneren.eshop.domain.shop.City
import ru.syneren.eshop.domain.shop.ShopReceivingDates

data class PickupPoints(
    val cities: List<City>,
    val shopsWithReceivingDates: List<ShopReceivingDates>,
)
