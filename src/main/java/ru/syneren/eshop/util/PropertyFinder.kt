package ru.syneren.eshop.util

import app.model.Property
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull

/**
 * The values of a property.
 */
val Property.values: List<JsonElement>?
    get() = value

/**
 * Finds a property by its key and reads its first value; null when either is absent.
 */
object PropertyFinder {
    fun findValue(properties: List<Property>, name: String): JsonElement? =
        properties.firstOrNull { it.key == name }?.values?.firstOrNull()

    fun findString(properties: List<Property>, name: String): String? =
        findValue(properties, name)?.contentOrNull
}
