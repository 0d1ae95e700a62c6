/*
 * Part of the stand-in for the shop's HTTP server (the real one can't be had here): the shop's
 * data from stubs/data/shop.json and the static endpoints over it (catalog groups, catalog
 * search, shops, shop groups, info systems, documents).
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class Shop(data: JsonObject, baseUrl: () -> String, log: (String) -> Unit) {
    private val catalog = data.getObject("catalog")
    private val groups = catalog.getArray("groups").map { it as JsonObject }
    private val items = catalog.getArray("items").map { it as JsonObject }
    private val shopGroups = data.getArray("shopGroups").map { it as JsonObject }
    private val shops = data.getArray("shops").map { it as JsonObject }
    private val infosystems = data.getArray("infosystems").map { it as JsonObject }
    private val documents = data.getObject("documents")
    private val links = Links(baseUrl)

    val loyalty = Loyalty(data.getArray("loyaltyCards").map { it as JsonObject }, log)
    val orders = Orders(items, links, log)

    /** The catalog groups by weight, filtered by name; a JSON list. */
    fun catalogGroups(query: JsonObject): Answer {
        val name = query.string("name")?.lowercase()
        val found = groups.filter { name == null || it.string("name")!!.lowercase().contains(name) }
            .sortedBy { it.number("weight") ?: Double.MAX_VALUE }
            .drop(query.number("offset")?.toInt() ?: 0)
            .take(query.number("limit")?.toInt() ?: Int.MAX_VALUE)
        return Answer.json(JsonArray(found))
    }

    /** SLCatalogResponse: {count, aggregations, results}. */
    fun catalog(request: JsonObject): Answer {
        val result = Search.run(items, request, listOf("name", "aliases"))
        return Answer.json(JsonObject(mapOf(
            "count" to JsonPrimitive(result.count),
            "aggregations" to result.aggregations,
            "results" to JsonArray(result.items.map { links.absolute(it) })
        )))
    }

    /** SLShopsResponse: the shops found and their groups. */
    fun shops(request: JsonObject): Answer {
        val result = Search.run(shops, request)
        val groupIds = result.items.mapNotNull { it.string("group") }.toSet()
        return Answer.json(JsonObject(mapOf(
            "items" to JsonArray(result.items),
            "groups" to JsonArray(shopGroups.filter { it.string("id") in groupIds })
        )))
    }

    fun shopGroups(): Answer = Answer.json(JsonObject(mapOf("items" to JsonArray(shopGroups))))

    /** SLInfosystem {id, name}. */
    fun infosystem(name: String): Answer {
        val found = infosystems.find { it.string("name") == name } ?: throw ApiError(404, "no info system named $name")
        return Answer.json(JsonObject(found.content.filterKeys { it != "items" }))
    }

    /** SLInfoItemsResponse: {total, aggregations, results}. */
    fun infoItems(id: String, request: JsonObject): Answer {
        val found = infosystems.find { it.string("id") == id } ?: throw ApiError(404, "no info system $id")
        val result = Search.run(found.getArray("items").map { it as JsonObject }, request)
        return Answer.json(JsonObject(mapOf(
            "total" to JsonPrimitive(result.count),
            "aggregations" to result.aggregations,
            "results" to JsonArray(result.items.map { links.absolute(it) })
        )))
    }

    /** The document's body: its JSON as text, image paths made absolute. */
    fun document(name: String): Answer {
        val found = documents[name] ?: throw ApiError(404, "no document named $name")
        return Answer.text(links.absolute(found).toString())
    }
}

/** Turns the data's paths on this server ("/images/...") into absolute URLs. */
class Links(private val baseUrl: () -> String) {
    fun url(path: String): String = baseUrl().trimEnd('/') + path

    @Suppress("UNCHECKED_CAST")
    fun <T : JsonElement> absolute(element: T): T = when (element) {
        is JsonObject -> JsonObject(element.content.mapValues { absolute(it.value) })
        is JsonArray -> JsonArray(element.content.map { absolute(it) })
        is JsonPrimitive -> element.text()?.takeIf { it.startsWith("/images/") && element.number() == null }?.let { JsonPrimitive(url(it)) } ?: element
        else -> element
    } as T
}
