/*
 * A property value holding only its title, with a plugin-generated serializer.
 */
package ru.syneren.eshop.catalog2

import kotlinx.serialization.Serializable

@Serializable
data class PropertyValue(
    val title: String
)
