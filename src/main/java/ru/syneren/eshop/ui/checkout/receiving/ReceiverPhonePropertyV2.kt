/*
 * Same receiverPhone property as ReceiverPhoneProperty, as a separate reference.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val ReceiverPhonePropertyV2 = OrderBlocksState::receiverPhone
