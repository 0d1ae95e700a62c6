/*
 * Constructor parameters are nullable, so decoded null lists are accepted, while the exposed
 * properties are normalized to non-null lists. Serialization goes through ReceivingSerializer,
 * both via the annotation and via the companion's serializer().
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Receiving-time config of one receiving mode; an absent list is empty.
 */
@Serializable(with = ReceivingSerializer::class)
class Receiving(
    customStrings: List<CustomString>? = null,
    exactDates: List<ExactDate>? = null,
    constantDays: List<ConstantDay>? = null,
    val shopsWorkTime: ShopsWorkTime? = null
) {
    val customStrings: List<CustomString> = customStrings.orEmpty()
    val exactDates: List<ExactDate> = exactDates.orEmpty()
    val constantDays: List<ConstantDay> = constantDays.orEmpty()

    companion object {
        fun serializer(): KSerializer<Receiving> = ReceivingSerializer
    }
}
