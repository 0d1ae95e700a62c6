/*
 * Wraps one OrderBlocksState as a bound, zero-argument reference to its deliveryAddress property,
 * so the value can be read through the kotlin.reflect API.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.deliveryAddress
internal class DeliveryAddressRef(
    receiver: OrderBlocksState
) : PropertyReference0(receiver) {
    /**
     * Reads the property on every call without caching, so later changes to the state show
     * through.
     */
    override fun get(): Any? = (boundReceiver as OrderBlocksState).deliveryAddress

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)

    override val name: String
        get() = "deliveryAddress"

    override fun getSignature(): String = "getDeliveryAddress()Ljava/lang/String;"
}
