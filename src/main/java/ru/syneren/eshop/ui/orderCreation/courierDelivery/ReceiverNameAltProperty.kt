/*
 * Holds the unbound OrderBlocksState::receiverName reference as one shared instance.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal object ReceiverNameAltProperty {
    val instance = OrderBlocksState::receiverName
}
