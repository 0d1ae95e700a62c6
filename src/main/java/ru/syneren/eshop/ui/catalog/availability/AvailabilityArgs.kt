/*
 * Screen arguments for the availability screen, written and read by a hand-made
 * OptionalFieldsSerializer whose name matches the @SerialName on the class.
 */
package ru.syneren.eshop.ui.catalog.availability

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The shops that have the product [productId], city by city.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.catalog.availability.AvailabilityFragment.Args")
data class AvailabilityArgs(
    val productId: String
) : FragmentProvider<AvailabilityFragment>(::AvailabilityFragment) {
    companion object {
        fun serializer(): KSerializer<AvailabilityArgs> = AvailabilityArgsSerializer
    }
}

object AvailabilityArgsSerializer : OptionalFieldsSerializer<AvailabilityArgs>(
    "ru.syneren.eshop.ui.catalog.availability.AvailabilityFragment.Args",
    listOf("productId" to StringSerializer)
) {
    /**
     * values and create must list fields in the same order as the names above: index 0 is
     * productId.
     */
    override fun values(obj: AvailabilityArgs) = listOf(obj.productId)

    /**
     * A null productId here makes the non-null cast throw.
     */
    override fun create(values: List<Any?>) = AvailabilityArgs(values[0] as String)
}
