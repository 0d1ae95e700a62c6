/*
 * Keeps a short history of viewed catalog item ids with their view times and reads it back as full
 * catalog items. add removes any earlier entry for the id, trims the oldest once the history is
 * full and then inserts, so add never grows a history that is already at 10 ids. getAll maps each
 * selected row to a CatalogItemWithRemains through toCatalogItem.
 */
package ru.syneren.eshop.local

import app.model.CatalogItemRemains
import app.api.client.data.model.Measure
import kotlinx.serialization.json.Json
import kotlinx.serialization.list
import kotlinx.serialization.serializer
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.CatalogItem
import ru.syneren.eshop.catalog2.CatalogAttribute
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CompetitorsInfo
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository

internal class RecentlyViewedStore(
    private val database: AppDatabase,
    private val json: Json
) : RecentlyViewedRepository {

    override fun add(catalogItemId: String, viewedAt: Long) {
        // An item viewed again leaves its old place first, so it comes back as the newest.
        database.recentlyViewedQueries().deleteById(catalogItemId)
        // Drops the oldest entry once the history has reached 10 items.
        if (database.recentlyViewedQueries().count().executeAsOne() >= 10) {
            database.recentlyViewedQueries().deleteOldest()
        }
        // For example, with 10 entries and a new id, count is 10, so the oldest goes and the
        // insert brings it back to 10; with an id already among them, deleteById leaves 9 and
        // nothing else is dropped.
        database.recentlyViewedQueries().insert(
            catalogItemId = catalogItemId,
            viewedAt = viewedAt
        )
    }

    override fun remove(catalogItemId: String) {
        database.recentlyViewedQueries().deleteById(catalogItemId)
    }

    override fun getAll(): List<CatalogItemWithRemains> {
        return database.recentlyViewedQueries().selectAll().executeAsList().map { it.toCatalogItem() }
    }

    private fun CatalogItem.toCatalogItem(): CatalogItemWithRemains {
        // An unreadable measure text falls back to Measure.U instead of throwing, but malformed
        // JSON in any list column still makes json.parse throw; a null updatedAt reads back as 0.
        return CatalogItemWithRemains(
            id = id,
            description = description,
            measure = try { Measure.valueOf(measure) } catch (e: Exception) { Measure.U },
            name = name,
            price = price.toFloat(),
            unit = unit.toFloat(),
            remains = json.parse(CatalogItemRemains.serializer().list, remains),
            attributes = json.parse(CatalogAttribute.serializer().list, attributes),
            selectablePropertyEntries = json.parse(SelectablePropertyEntry.serializer().list, selectableProperties),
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
