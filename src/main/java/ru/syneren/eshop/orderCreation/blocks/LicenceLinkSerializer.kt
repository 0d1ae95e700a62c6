/*
 * Maps LicenceLink to and from a two-element list for BlockSerializer. values reads text and then
 * url, and create rebuilds the link from that same order.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for LicenceLink; elements follow the constructor order.
 */
object LicenceLinkSerializer : BlockSerializer<LicenceLink>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.LicenceAgreement.Link",
    listOf(
        "text" to StringSerializer,
        "url" to StringSerializer
    )
) {
    /**
     * Both strings are empty.
     */
    override val defaultValue = LicenceLink()

    override fun values(value: LicenceLink): List<Any?> = listOf(value.text, value.url)

    /**
     * The indexes follow the element list; an entry that is not a String makes the cast throw
     * ClassCastException.
     */
    override fun create(values: List<Any?>) = LicenceLink(
        values[0] as String,
        values[1] as String
    )
}
