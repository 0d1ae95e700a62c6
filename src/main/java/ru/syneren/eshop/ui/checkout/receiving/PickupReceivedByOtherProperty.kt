/*
 * Reference to the state's isPickupReceivingByAnotherPerson property, usable as a getter.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val PickupReceivedByOtherProperty =
    OrderBlocksState::isPickupReceivingByAnotherPerson
