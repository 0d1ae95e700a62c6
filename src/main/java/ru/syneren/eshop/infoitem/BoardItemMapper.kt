/*
 * Turns a server info item into the app's board item. Identity and text fields are copied as they
 * are. Title, kinds, dates, ordering and banner data are looked up by key in the item's key/value
 * properties. A missing property becomes null, 0 or an empty list, and enum values are matched to
 * constant names ignoring case.
 */
package ru.syneren.eshop.infoitem

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import ru.syneren.eshop.util.PropertyFinder
import ru.syneren.eshop.util.values

/**
 * Reads an info item of the board: what it is, where it goes and what it opens come from its
 * properties by key; an absent list is empty, an absent number 0 (sectionIndex stays null).
 */
object BoardItemMapper {
    fun map(item: app.model.InfoItemWithRelations): InfoItemWithRelations {
        // A null property list is treated like an empty one, so every lookup below misses and
        // takes its fallback.
        val properties = item.properties.orEmpty()
        fun string(key: String) = PropertyFinder.findString(properties, key)
        // Only the first property with the key is used, and entries with no content are dropped
        // from its values.
        fun strings(key: String) =
            properties.firstOrNull { it.key == key }?.values.orEmpty().mapNotNull { it.contentOrNull }
        return InfoItemWithRelations(
            id = item.id,
            body = item.body,
            createdAt = item.createdAt,
            creator = item.creator,
            description = item.description,
            image = item.image,
            name = item.name,
            title = string("title"),
            bannerType = enumOf<BannerLayout>(string("bannerType")),
            type = enumOf<ItemType>(string("type")),
            sectionType = enumOf<BoardImage>(string("sectionType")),
            actionType = enumOf<ActionType>(string("actionType")),
            detailImages = strings("detailImages"),
            startDate = PropertyFinder.findValue(properties, "begin")?.longOrNull ?: 0L,
            endDate = PropertyFinder.findValue(properties, "end")?.longOrNull ?: 0L,
            index = PropertyFinder.findValue(properties, "index")?.intOrNull ?: 0,
            sectionName = string("sectionName"),
            sectionIndex = PropertyFinder.findValue(properties, "sectionIndex")?.intOrNull,
            bannerValues = strings("bannerValues"),
            canAddToCart = string("canAddToCart").let { it == "true" || it == "1" }
        )
    }

    /**
     * A null or unknown name gives null. For example, "hlong" gives HLONG and "square" gives null
     * for BoardImage.
     */
    private inline fun <reified E : Enum<E>> enumOf(name: String?): E? =
        enumValues<E>().firstOrNull { it.name.equals(name, ignoreCase = true) }
}
