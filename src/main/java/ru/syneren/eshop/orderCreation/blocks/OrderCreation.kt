/*
 * Immutable value bundling the order configuration, the receiving info and a nullable cashBack
 * amount.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.ReceivingInfo

data class OrderCreation(
    val configuration: OrderCreationConfiguration,
    val receivingInfo: ReceivingInfo,
    val cashBack: Float?
)
