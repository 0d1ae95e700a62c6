/*
 * Wraps one OrderBlocksState as a bound, zero-argument reference to its selectedDeliveryCity
 * property, so the value can be read through the kotlin.reflect API.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.selectedDeliveryCity
internal class SelectedDeliveryCityRef(
    receiver: OrderBlocksState
) : PropertyReference0(receiver) {
    override fun get(): Any? = (boundReceiver as OrderBlocksState).selectedDeliveryCity

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)

    override val name: String
        get() = "selectedDeliveryCity"

    /**
     * JVM getter signature with City as its return type, matching the value that get returns.
     */
    override fun getSignature(): String =
        "getSelectedDeliveryCity()Lru/syneren/eshop/entity/shops/City;"
}
