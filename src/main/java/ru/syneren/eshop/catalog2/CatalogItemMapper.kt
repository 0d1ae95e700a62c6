/*
 * Converts an API CatalogItem into a CatalogItemWithRemains, filling defaults for missing fields.
 * It also derives three values from the item's properties: typed attributes, selectable entries
 * and competitor prices. Every property is tested against flags kept in its meta element through
 * isFlagSet.
 */
package ru.syneren.eshop.catalog2

import app.api.client.core.model.CatalogItem
import app.api.client.core.model.Measure
import app.model.Property
import app.api.client.core.model.PropertyType
import app.api.client.core.model.ViewType
import ru.syneren.eshop.util.PropertyFinder
import ru.syneren.eshop.util.values
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Throws NullPointerException when id is null; a null properties list yields empty attribute and
 * selectable lists and null competitorsInfo.
 */
fun CatalogItem.toEntity(): CatalogItemWithRemains {
    // A property becomes an attribute only when its isAttribute flag is set and its type is
    // string, integer or float; such a property must have a title, and a missing first value
    // becomes "".
    val attributes = properties?.mapNotNull {
        val isAttribute = it.isFlagSet("isAttribute")
        val type = when (it.type) {
            PropertyType.IPSTRING -> AttributeType.STRING
            PropertyType.IPINTEGER -> AttributeType.INT
            PropertyType.IPFLOAT -> AttributeType.FLOAT
            else -> null
        }
        if (!isAttribute || type == null) {
            null
        } else {
            CatalogAttribute(
                name = it.key,
                label = it.title!!,
                isFilter = it.isFlagSet("isFilter"),
                value = it.values?.firstOrNull()?.contentOrNull ?: "",
                type = type
            )
        }
    }.orEmpty()

    // VSELECT maps to CHECK and every other view type to RADIO; a selectable property with no
    // first value content is dropped.
    val selectablePropertyEntries = properties?.mapNotNull {
        if (!it.isFlagSet("isSelectable")) return@mapNotNull null
        val viewType = when (it.viewType) {
            ViewType.VSELECT -> SelectType.CHECK
            else -> SelectType.RADIO
        }
        val value = it.values?.firstOrNull()?.contentOrNull ?: return@mapNotNull null

        SelectablePropertyEntry(
            name = it.key,
            label = it.title!!,
            selectType = viewType,
            value = PropertyValue(value)
        )
    } ?: emptyList()

    // Yields null when there is no competitorPrices value or it has no prices array; jsonObject
    // throws if the value or an array entry is not a JSON object.
    val competitorsInfo = properties?.let { properties ->
        val competitorPricesProperty = PropertyFinder.findValue(properties, "competitorPrices") ?: return@let null
        val objectInfo = competitorPricesProperty.jsonObject

        val prices = objectInfo["prices"]?.jsonArray ?: return@let null

        val parsedPrices = buildList {
            for (jsonElement in prices) {
                val jsonObject = jsonElement.jsonObject

                val price = jsonObject["price"]?.floatOrNull
                val color = jsonObject["color"]?.contentOrNull

                // Entries lacking a numeric price or a color are skipped, so {"price": 10} adds
                // nothing.
                if (price == null || color == null) continue

                add(CompetitorPrice(price = price, color = color))
            }
        }

        val relevantDate = objectInfo["relevantDate"]?.longOrNull ?: 0L

        CompetitorsInfo(
            relevantDate = relevantDate,
            parsedPrices
        )
    }

    // Badge fields fall back to the same-named property, then to "ffffff" or ""; price defaults to
    // 0 and unit to 1, and updatedAt is scaled by 1000, so 1700 becomes 1700000.
    return CatalogItemWithRemains(
        id = id!!,
        badgeColor = badgeColor ?: properties?.let { PropertyFinder.findString(it, "badgeColor") } ?: badgeColor ?: "ffffff",
        badgeText = badgeText ?: properties?.let { PropertyFinder.findString(it, "badgeText") } ?: badgeText ?: "",
        description = description,
        detailImages = detailImages ?: emptyList(),
        image = image,
        body = body,
        measure = measure ?: Measure.U,
        name = name,
        price = price?.toFloat() ?: 0F,
        unit = unit?.toFloat() ?: 1F,
        remains = remains ?: emptyList(),
        attributes = attributes,
        selectablePropertyEntries = selectablePropertyEntries,
        competitorsInfo = competitorsInfo,
        isHidden = hidden == true,
        updatedAt = (updatedAt ?: 0L) * 1000L
    )
}

// A flag is set when the meta element itself is true or holds the flag with the value true
private fun Property.isFlagSet(flagName: String): Boolean {
    // A meta whose text is "true" makes every flag count as set.
    if (meta?.toString() == "true")
        return true
    val flags = meta ?: return false
    // A meta that is not a JSON object makes jsonObject throw, which runCatching turns into false;
    // both a boolean true and the string "true" count as set.
    return kotlin.runCatching {
        when(val field = flags.jsonObject[flagName]) {
            null -> false
            is JsonPrimitive -> field.content == "true"
            else -> field.toString() == "true"
        }
    }.getOrElse { false }
}
