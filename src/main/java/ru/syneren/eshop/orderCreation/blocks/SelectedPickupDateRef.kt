/*
 * Wraps one OrderBlocksState as a bound, zero-argument reference to its selectedPickupDate
 * property, so the value can be read through the kotlin.reflect API.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.selectedPickupDate
private class SelectedPickupDateRef(
    receiver: OrderBlocksState
) : PropertyReference0(receiver) {
    override fun get(): Any? = (boundReceiver as OrderBlocksState).selectedPickupDate

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)

    override val name: String
        get() = "selectedPickupDate"

    /**
     * JVM getter signature with ReceivingDate as its return type, the type that ReceivingTimeCheck
     * narrows to Day.
     */
    override fun getSignature(): String =
        "getSelectedPickupDate()Lru/syneren/eshop/entity/shoppingCart/orderReceivingTime/ReceivingDate;"
}
