/*
 * Writes one catalog item as a single database row through the catalogItem queries, flattening the
 * domain object into column values: nullable texts become empty strings, numbers become Doubles,
 * the boolean becomes 1 or 0, and each list is stored as a JSON string. The stores in this package
 * that read items back use the same serializers, so these column formats must stay in step with
 * them.
 */
package ru.syneren.eshop.local

import app.model.CatalogItemRemains
import kotlinx.serialization.json.Json
import kotlinx.serialization.list
import kotlinx.serialization.serializer
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog2.CatalogAttribute
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CompetitorsInfo
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo

class CatalogItemWriter internal constructor(
    private val database: AppDatabase,
    private val json: Json
) : CatalogRepo {

    override fun save(catalogItem: CatalogItemWithRemains) {
        // Nothing is returned; a null badge color is stored as "ffffff", and a null
        // competitorsInfo stays null rather than becoming JSON.
        database.catalogItemQueries().insert(
            id = catalogItem.id,
            name = catalogItem.name.orEmpty(),
            body = catalogItem.body,
            description = catalogItem.description.orEmpty(),
            price = catalogItem.price.toDouble(),
            imageUrl = catalogItem.image.orEmpty(),
            badgeText = catalogItem.badgeText.orEmpty(),
            badgeColor = catalogItem.badgeColor ?: "ffffff",
            unit = catalogItem.unit.toDouble(),
            measure = catalogItem.measure.toString(),
            detailImageUrls = json.stringify(String.serializer().list, catalogItem.detailImages),
            attributes = json.stringify(CatalogAttribute.serializer().list, catalogItem.attributes),
            remains = json.stringify(CatalogItemRemains.serializer().list, catalogItem.remains),
            selectableProperties = json.stringify(SelectablePropertyEntry.serializer().list, catalogItem.selectablePropertyEntries),
            competitorsInfo = catalogItem.competitorsInfo?.let { json.stringify(CompetitorsInfo.serializer(), it)},
            isHidden = if (catalogItem.isHidden) 1 else 0,
            updatedAt = catalogItem.updatedAt
        )
    }
}
