/*
 * Reads and deletes favorite catalog items held in the favoriteItem queries. getAll maps each row
 * to a CatalogItemWithRemains through toCatalogItem, decoding the JSON list columns with the same
 * serializers used when items are written. remove and removeProduct both delete by product id, and
 * removeAll empties the table.
 */
package ru.syneren.eshop.local

import app.model.CatalogItemRemains
import app.api.client.data.model.Measure
import kotlinx.serialization.json.Json
import kotlinx.serialization.list
import kotlinx.serialization.serializer
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.FavoriteItem
import ru.syneren.eshop.catalog2.CatalogAttribute
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CompetitorsInfo
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository

class FavoritesStore internal constructor(
    private val database: AppDatabase,
    private val json: Json
) : FavoritesRepository {

    override fun getAll(): List<CatalogItemWithRemains> =
        database.favoriteItemQueries().selectAll()
            .executeAsList()
            .map { it.toCatalogItem() }

    override fun remove(productId: String) {
        database.favoriteItemQueries().deleteById(productId)
    }

    override fun removeAll() {
        database.favoriteItemQueries().deleteAll()
    }

    override fun removeProduct(productId: String) {
        database.favoriteItemQueries().deleteById(productId)
    }

    /**
     * Measure.valueOf needs the stored text to be an exact constant name and throws otherwise, as
     * json.parse does on malformed JSON, so one bad row makes getAll fail. A null updatedAt reads
     * back as 0, and a null competitorsInfo stays null. Numbers stored as Doubles are narrowed to
     * Float, so 19.99 becomes 19.99f.
     */
    private fun FavoriteItem.toCatalogItem(): CatalogItemWithRemains {
        return CatalogItemWithRemains(
            id = id,
            description = description,
            measure = Measure.valueOf(measure),
            name = name,
            price = price.toFloat(),
            unit = unit.toFloat(),
            remains = json.parse(CatalogItemRemains.serializer().list, remains),
            attributes = json.parse(CatalogAttribute.serializer().list, attributes),
            selectablePropertyEntries = json.parse(
                SelectablePropertyEntry.serializer().list,
                selectableProperties
            ),
            isHidden = isHidden == 1L,
            body = body,
            competitorsInfo = competitorsInfo?.let { json.parse(CompetitorsInfo.serializer(), it)},
            updatedAt = updatedAt ?: 0L,
            badgeText = badgeText,
            badgeColor = badgeColor,
            image = imageUrl,
            detailImages = json.parse(String.serializer().list, detailImageUrls)
        )
    }
}
