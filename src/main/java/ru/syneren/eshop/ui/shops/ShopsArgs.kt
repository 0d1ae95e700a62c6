/*
 * Declares the arguments of the two shop screens together with their serializers. CitiesArgs
 * carries nothing, and ShopsArgs carries a city id and an optional name. Each class is the
 * FragmentProvider for its fragment and hands out an OptionalFieldsSerializer object whose values
 * and create keep the same field order.
 */
package ru.syneren.eshop.ui.shops

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The cities with shops, the shops tab's root.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shops.CitiesFragment.Args")
class CitiesArgs : FragmentProvider<CitiesFragment>(::CitiesFragment) {
    companion object {
        fun serializer(): KSerializer<CitiesArgs> = CitiesArgsSerializer
    }
}

/**
 * The shops of the city [cityId], titled with its name.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shops.ShopsFragment.Args")
data class ShopsArgs(
    val cityId: String,
    val cityName: String?
) : FragmentProvider<ShopsFragment>(::ShopsFragment) {
    companion object {
        fun serializer(): KSerializer<ShopsArgs> = ShopsArgsSerializer
    }
}

/**
 * With no fields, values is always empty and create ignores its input, so every CitiesArgs read
 * back is the same fresh object.
 */
object CitiesArgsSerializer : OptionalFieldsSerializer<CitiesArgs>("ru.syneren.eshop.ui.shops.CitiesFragment.Args", emptyList()) {
    override fun values(obj: CitiesArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = CitiesArgs()
}

object ShopsArgsSerializer : OptionalFieldsSerializer<ShopsArgs>(
    "ru.syneren.eshop.ui.shops.ShopsFragment.Args",
    listOf("cityId" to StringSerializer, "cityName" to StringSerializer)
) {
    override fun values(obj: ShopsArgs) = listOf(obj.cityId, obj.cityName)

    /**
     * cityName is cast to String?, so a null name comes through as null and leaves the toolbar
     * untitled.
     */
    override fun create(values: List<Any?>) = ShopsArgs(values[0] as String, values[1] as String?)
}
