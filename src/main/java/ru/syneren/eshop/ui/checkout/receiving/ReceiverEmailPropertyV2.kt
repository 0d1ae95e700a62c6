/*
 * Same receiverEmail property as ReceiverEmailProperty, as a separate reference.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val ReceiverEmailPropertyV2 = OrderBlocksState::receiverEmail
