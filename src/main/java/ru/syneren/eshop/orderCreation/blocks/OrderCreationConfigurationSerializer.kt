package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment methods are grouped per delivery type; any missing key decodes to its empty default.
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationConfiguration")
data class OrderCreationConfiguration(
    val paymentTypes: Map<DeliveryType, List<PaymentMethodType>> = emptyMap(),
    val orderPhoneNumber: String = "",
    val blocks: OrderCreationBlocks = OrderCreationBlocks()
)
