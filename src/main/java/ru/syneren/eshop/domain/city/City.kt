/*
 * A city with a required id and a nullable name. Both the annotation and serializer() route to
 * CitySerializer.
 */
package ru.syneren.eshop.domain.city

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CitySerializer::class)
data class City(
    val id: String,
    val name: String?
) {
    companion object {
        fun serializer(): KSerializer<City> = CitySerializer
    }
}
