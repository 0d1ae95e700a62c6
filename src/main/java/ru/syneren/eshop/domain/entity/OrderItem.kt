package ru.syneren.eshop.domain.entity

import app.model.Measure
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * totalPrice is not serialized, so it is recomputed on every construction; e.g. 100 * (3 / 0.5) =
 * 600. Unit 0 yields Infinity or NaN.
 */
@Serializable
class OrderItem(
    val catalogItemId: String,
    val description: String?,
    val id: String,
    val image: String?,
    val measure: Measure,
    val name: String?,
    val oldPrice: Float?,
    val price: Float,
    val quantity: Float,
    val remoteId: String?,
    val shopId: String?,
    val unit: Float,
) {

    companion object

    // Price is given per unit, so the total scales with quantity / unit
    @Transient
    val totalPrice: Float = price * (quantity / unit)
}
