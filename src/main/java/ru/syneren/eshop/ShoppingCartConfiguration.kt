package ru.syneren.eshop

import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.OrderReceivingTimes
import ru.syneren.eshop.google_pay.serialization.MerchantInfo
import ru.syneren.eshop.orderCreation.blocks.OrderCreationConfiguration

/**
 * How orders are made: the order form's blocks and payment types, the dates and times orders are
 * received on, and the shop as Google Pay's merchant (its id is the shop's at the bank's gateway).
 */
class ShoppingCartConfiguration(
    val orderCreation: OrderCreationConfiguration = OrderCreationConfiguration(),
    val receivingTimes: OrderReceivingTimes = OrderReceivingTimes(),
    val googlePayMerchant: MerchantInfo = MerchantInfo()
)
