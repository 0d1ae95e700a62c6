/*
 * Holds the unbound OrderBlocksState::receiverEmail reference as one shared instance.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal object ReceiverEmailProperty {
    val instance = OrderBlocksState::receiverEmail
}
