/*
 * Describes OrderCreationConfiguration as three ordered elements: a map from delivery type to its
 * allowed payment methods, the order phone number string, and the nested blocks handled by
 * OrderCreationBlocksSerializer. values() flattens an instance into that order, and create()
 * rebuilds an instance from it by index.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer

object OrderCreationConfigurationSerializer : BlockSerializer<OrderCreationConfiguration>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationConfiguration",
    listOf(
        "paymentTypes" to LinkedHashMapSerializer(
            EnumSerializer(DeliveryType::class),
            ArrayListSerializer(EnumSerializer(PaymentMethodType::class))
        ),
        "orderPhoneNumber" to StringSerializer,
        "blocks" to OrderCreationBlocksSerializer
    )
) {
    override val defaultValue = OrderCreationConfiguration()

    override fun values(value: OrderCreationConfiguration): List<Any?> =
        listOf(value.paymentTypes, value.orderPhoneNumber, value.blocks)

    /**
     * The map's generic types cannot be checked at runtime, so this cast only checks for a Map,
     * and wrongly typed entries fail later when they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) = OrderCreationConfiguration(
        values[0] as Map<DeliveryType, List<PaymentMethodType>>,
        values[1] as String,
        values[2] as OrderCreationBlocks
    )
}
