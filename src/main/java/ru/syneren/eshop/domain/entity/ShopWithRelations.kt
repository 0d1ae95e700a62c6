/*
 * Describes a shop with its address, location, phones, work and pickup times and visibility flags,
 * for kotlinx serialization.
 */
package ru.syneren.eshop.domain.entity

import app.model.GeoPoint
import app.model.WorkTimes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.shop.PickupTime

/**
 * The serial name, not the class's package, identifies this type in encoded data.
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.ShopWithRelations")
data class ShopWithRelations(
    val id: String,
    val address: String?,
    val group: String?,
    val location: GeoPoint?,
    val name: String,
    val phones: List<String>?,
    val workTimes: WorkTimes?,
    val pickupTime: List<PickupTime>,
    val isWarehouse: Boolean,
    val isVisible: Boolean
)
