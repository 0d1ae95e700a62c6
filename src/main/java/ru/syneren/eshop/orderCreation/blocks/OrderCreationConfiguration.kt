/*
 * Serializable order-creation settings: the payment methods each delivery type allows, the order
 * phone number and the block layout; every field has a default, so absent keys decode to empty
 * values.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.PaymentMethodType

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationConfiguration")
data class OrderCreationConfiguration(
    val paymentTypes: Map<DeliveryType, List<PaymentMethodType>> = emptyMap(),
    val orderPhoneNumber: String = "",
    val blocks: OrderCreationBlocks = OrderCreationBlocks()
) {
    companion object {
        /**
         * The companion's serializer() yields OrderCreationConfigurationSerializer.
         */
        fun serializer(): KSerializer<OrderCreationConfiguration> = OrderCreationConfigurationSerializer
    }
}
