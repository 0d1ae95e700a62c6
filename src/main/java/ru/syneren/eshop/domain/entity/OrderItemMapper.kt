/*
 * Converts an OrderItemModel to an OrderItem; OrderItemMapper only delegates to the extension.
 */
package ru.syneren.eshop.domain.entity

import app.model.Measure
import app.model.OrderItemModel

fun OrderItemModel.toEntity(): OrderItem {
    // A null catalogItemId or id throws; a missing price, quantity or unit becomes 0, 1 or 1,
    // giving totalPrice 0 * (1 / 1) = 0.
    return OrderItem(
        catalogItemId = catalogItemId!!,
        description = description,
        id = id!!,
        image = image,
        measure = measure ?: Measure.U,
        name = name,
        oldPrice = oldPrice?.toFloat(),
        price = price?.toFloat() ?: 0f,
        quantity = quantity?.toFloat() ?: 1f,
        remoteId = remoteId,
        shopId = shopId,
        unit = unit?.toFloat() ?: 1f
    )
}

object OrderItemMapper {
    fun toEntity(model: OrderItemModel): OrderItem = model.toEntity()
}
