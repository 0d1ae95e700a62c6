/*
 * Holds the unbound OrderBlocksState::receiverPhone reference as one shared instance.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal object ReceiverPhoneProperty {
    val instance = OrderBlocksState::receiverPhone
}
