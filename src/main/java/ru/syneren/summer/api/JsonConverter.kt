/*
 * Wraps strings and numbers as kotlinx JSON elements. Single values become a JsonPrimitive and
 * lists become a JsonArray of primitives; JsonConverter.toJson and jsonNumberArray only delegate
 * to the list helpers.
 */
package ru.syneren.summer.api

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Filter values as JSON.
 */
object JsonConverter {
    fun toJson(values: List<String>): JsonElement = toJsonList(values)
}

fun jsonString(value: String): JsonElement = JsonPrimitive(value)

fun jsonNumberArray(values: List<Long>): JsonElement = toJsonNumbers(values)

fun toJsonList(values: List<String>): JsonElement = JsonArray(values.map { JsonPrimitive(it) })

fun toJsonNumbers(values: List<Number>): JsonElement = JsonArray(values.map { JsonPrimitive(it) })

fun toJsonValue(value: String): JsonElement = JsonPrimitive(value)
