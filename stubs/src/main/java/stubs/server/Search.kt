/*
 * Part of the stand-in for the shop's HTTP server (the real one can't be had here): the search
 * that the catalog, shops and info systems answer with. A search is an SLSearchRequest:
 * filter, query, order/orderBy, limit/offset and aggregations.
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Items found, before paging ([count]), with the aggregations asked for.
 */
class SearchResult(val items: List<JsonObject>, val count: Int, val aggregations: JsonObject)

object Search {

    fun run(items: List<JsonObject>, request: JsonObject, queryFields: List<String> = listOf("name")): SearchResult {
        val filter = request["filter"] as? JsonObject
        val words = request.string("query")?.lowercase()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() } ?: emptyList()
        val found = items.filter { item ->
            matches(item, filter) && words.all { word -> queryFields.any { field -> values(item, field).any { it.text()?.lowercase()?.contains(word) == true } } }
        }
        val sorted = sort(found, request.string("orderBy"), request.string("order"))
        val offset = request.number("offset")?.toInt() ?: 0
        val limit = request.number("limit")?.toInt() ?: Int.MAX_VALUE
        val page = sorted.drop(offset).take(limit)
        return SearchResult(page, found.size, aggregate(found, request["aggregations"] as? JsonArray))
    }

    /**
     * A filter node: its own test (field against value), if any, and its sub-filters, joined by
     * its mode ("and" unless "or"). An "and" of tests on the fields of one list of objects, such as
     * properties.key and properties.value, must hold on one element of that list.
     */
    fun matches(item: JsonObject, filter: JsonObject?): Boolean {
        if (filter == null) return true
        val tests = mutableListOf<JsonObject>()
        filter.string("field")?.let { tests += JsonObject(mapOf("field" to JsonPrimitive(it), "value" to (filter["value"] ?: JsonNull))) }
        (filter["subFilter"] as? JsonArray)?.forEach { tests += it as JsonObject }
        val or = filter.string("mode").equals("or", ignoreCase = true)
        if (!or && tests.size > 1) {
            val prefixes = tests.map { it.string("field")?.takeIf { _ -> it["subFilter"] !is JsonArray }?.substringBefore('.', "") }
            val prefix = prefixes.first()
            if (!prefix.isNullOrEmpty() && prefixes.all { it == prefix } && item[prefix] is JsonArray) {
                return (item[prefix] as JsonArray).filterIsInstance<JsonObject>().any { element ->
                    tests.all { test(element, it.string("field")!!.removePrefix("$prefix."), it["value"]) }
                }
            }
        }
        val results = tests.asSequence().map { if (it["subFilter"] !is JsonArray && it.string("field") != null) test(item, it.string("field")!!, it["value"]) else matches(item, it) }
        return if (or) results.any { it } else results.all { it }
    }

    /**
     * A list value is a range when it holds two numbers and the field is numeric (0 leaves that
     * end open), else any of its values; a single value must equal one of the field's values. A
     * missing field equals false and null.
     */
    private fun test(item: JsonObject, field: String, value: JsonElement?): Boolean {
        val numeric = field.endsWith(".number")
        val found = values(item, field.removeSuffix(".number"))
        if (found.isEmpty()) return value == null || value is JsonNull || (value as? JsonPrimitive)?.booleanOrNull() == false
        return when {
            value is JsonArray && value.size == 2 && value.all { it.number() != null } && (numeric || found.all { it.number() != null }) -> {
                val low = value[0].number()!!
                val high = value[1].number()!!
                found.mapNotNull { it.text()?.toDoubleOrNull() }.any { (low == 0.0 || it >= low) && (high == 0.0 || it <= high) }
            }
            value is JsonArray -> found.any { v -> value.any { same(v, it) } }
            value == null || value is JsonNull -> false
            else -> found.any { same(it, value) }
        }
    }

    private fun same(a: JsonElement, b: JsonElement): Boolean {
        val x = a.number()
        val y = b.number()
        return if (x != null && y != null) x == y else a.text() == b.text()
    }

    /** The primitive values at a dotted path, lists flattened. */
    fun values(element: JsonElement?, path: String): List<JsonElement> {
        if (element == null || element is JsonNull) return emptyList()
        if (element is JsonArray) return element.flatMap { values(it, path) }
        if (path.isEmpty()) return listOf(element)
        val obj = element as? JsonObject ?: return emptyList()
        return values(obj[path.substringBefore('.')], path.substringAfter('.', ""))
    }

    private fun sort(items: List<JsonObject>, orderBy: String?, order: String?): List<JsonObject> {
        if (orderBy == null) return items
        val comparator = Comparator<JsonObject> { a, b ->
            val x = values(a, orderBy).firstOrNull()
            val y = values(b, orderBy).firstOrNull()
            when {
                x == null && y == null -> 0
                x == null -> 1
                y == null -> -1
                x.number() != null && y.number() != null -> x.number()!!.compareTo(y.number()!!)
                else -> x.text().orEmpty().compareTo(y.text().orEmpty(), ignoreCase = true)
            }
        }
        return items.sortedWith(if (order.equals("DESC", ignoreCase = true)) comparator.reversed() else comparator)
    }

    /**
     * Each aggregation under its name (its mode when unnamed): min and max as {"value": x} (null
     * over no values).
     */
    private fun aggregate(items: List<JsonObject>, aggregations: JsonArray?): JsonObject {
        val result = LinkedHashMap<String, JsonElement>()
        aggregations?.filterIsInstance<JsonObject>()?.forEach { aggregation ->
            val field = aggregation.string("field") ?: throw ApiError(400, "aggregation without field")
            val mode = aggregation.string("mode") ?: throw ApiError(400, "aggregation without mode")
            val numbers = items.flatMap { values(it, field) }.mapNotNull { it.number() }
            result[aggregation.string("name") ?: mode] = when (mode) {
                "min" -> valueOf(numbers.minOrNull())
                "max" -> valueOf(numbers.maxOrNull())
                else -> throw ApiError(400, "unknown aggregation mode $mode")
            }
        }
        return JsonObject(result)
    }

    private fun valueOf(number: Double?): JsonObject =
        JsonObject(mapOf("value" to (number?.let { if (it == Math.floor(it)) JsonPrimitive(it.toLong()) else JsonPrimitive(it) } ?: JsonNull)))
}

fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun JsonObject.number(key: String): Double? = this[key]?.number()

fun JsonElement.number(): Double? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let { if (it is JsonLiteral && it.isString) null else it.content.toDoubleOrNull() }

fun JsonElement.text(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun JsonPrimitive.booleanOrNull(): Boolean? = content.toBooleanStrictOrNull()?.takeIf { !(this is JsonLiteral && isString) }
