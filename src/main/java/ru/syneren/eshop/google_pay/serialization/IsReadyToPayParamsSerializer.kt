/*
 * Describes IsReadyToPayParams to the shared BlockSerializer. It supplies four named elements with
 * their serializers, the indexes that must be present, a default instance, and two converters
 * between the object and its list of element values.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.makeNullable
import ru.syneren.eshop.orderCreation.blocks.BlockSerializer

/**
 * Serializer for IsReadyToPayParams: existingPaymentMethodRequired is optional, the other elements
 * are required.
 */
internal object IsReadyToPayParamsSerializer : BlockSerializer<IsReadyToPayParams>(
    "ru.syneren.eshop.entity.google_pay.IsReadyToPayParams",
    listOf(
        "allowedPaymentMethods" to ArrayListSerializer(CardPaymentMethodSerializer),
        "existingPaymentMethodRequired" to makeNullable(BooleanSerializer),
        "apiVersion" to IntSerializer,
        "apiVersionMinor" to IntSerializer
    ),
    required = setOf(0, 2, 3)
) {
    /**
     * The default is an empty method list, no flag and API version 0.0.
     */
    override val defaultValue = IsReadyToPayParams(emptyList(), null, 0, 0)

    /**
     * Values are listed in element order, 0 to 3, and create reads them back by the same indexes.
     */
    override fun values(value: IsReadyToPayParams): List<Any?> =
        listOf(value.allowedPaymentMethods, value.existingPaymentMethodRequired, value.apiVersion, value.apiVersionMinor)

    /**
     * The casts follow the element serializers; index 1 is cast to Boolean? because that element
     * is nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(values: List<Any?>) =
        IsReadyToPayParams(values[0] as List<CardPaymentMethod>, values[1] as Boolean?, values[2] as Int, values[3] as Int)
}
