/*
 * Maps LicenceAgreement to and from an ordered list of field values, pairing each value with an
 * element serializer under the given serial name, and supplies a default instance.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Alias that lets code refer to LicenceAgreement as LicenceAgreementBlock.
 */
typealias LicenceAgreementBlock = LicenceAgreement

/**
 * Serializer for LicenceAgreement; elements follow the constructor order.
 */
object LicenceAgreementSerializer : BlockSerializer<LicenceAgreement>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.LicenceAgreement",
    listOf(
        "text" to StringSerializer,
        "link" to LicenceLinkSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    override val defaultValue = LicenceAgreement()

    /**
     * The index order here must match the element list and create(), or the casts there fail.
     */
    override fun values(value: LicenceAgreement): List<Any?> = listOf(value.text, value.link, value.dividerAfter, value.weight)

    override fun create(values: List<Any?>) = LicenceAgreement(
        values[0] as String,
        values[1] as LicenceLink,
        values[2] as Boolean,
        values[3] as Int
    )
}
