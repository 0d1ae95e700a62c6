/*
 * Reference to the state's receiverPhone property, usable as a getter.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val ReceiverPhoneProperty = OrderBlocksState::receiverPhone
