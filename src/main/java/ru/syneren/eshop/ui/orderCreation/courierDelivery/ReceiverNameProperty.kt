/*
 * Exposes the unbound OrderBlocksState::receiverName reference through its single instance field.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal object ReceiverNameProperty {
    val instance = OrderBlocksState::receiverName
}
