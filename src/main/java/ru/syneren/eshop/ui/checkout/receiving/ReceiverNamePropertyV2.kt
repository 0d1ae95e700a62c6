/*
 * Same receiverName property as ReceiverNameProperty, as a separate reference.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val ReceiverNamePropertyV2 = OrderBlocksState::receiverName
