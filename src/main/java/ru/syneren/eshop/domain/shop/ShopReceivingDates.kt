package ru.syneren.eshop.domain.shop

import ru.syneren.eshop.domain.entity.ShopWithRelations
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.ReceivingTimeBase

/**
 * A shop with the dates on which its orders can be received.
 */
data class ShopReceivingDates(
    val shop: ShopWithRelations,
    val receivingDates: List<ReceivingTimeBase>
)
