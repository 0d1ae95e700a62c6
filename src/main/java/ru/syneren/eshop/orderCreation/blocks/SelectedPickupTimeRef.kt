/*
 * Wraps one OrderBlocksState as a bound, zero-argument reference to its selectedPickupTime
 * property, so the value can be read through the kotlin.reflect API.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.selectedPickupTime
private class SelectedPickupTimeRef(
    receiver: OrderBlocksState
) : PropertyReference0(receiver) {
    override fun get(): Any? = (boundReceiver as OrderBlocksState).selectedPickupTime

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)

    override val name: String
        get() = "selectedPickupTime"

    /**
     * JVM getter signature with ReceivingTime as its return type, matching the value that get
     * returns.
     */
    override fun getSignature(): String =
        "getSelectedPickupTime()Lru/syneren/eshop/entity/shoppingCart/ReceivingTime;"
}
