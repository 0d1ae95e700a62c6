/*
 * Reads cart items together with their catalog data and updates or removes single cart entries by
 * catalog item id. getAll maps each AllWithCatalogItems row, which carries both the catalog
 * columns and the cart quantity, into a ShoppingCartItem; updateQuantity writes the new quantity
 * for one id.
 */
package ru.syneren.eshop.local

import app.model.CatalogItemRemains
import app.api.client.data.model.Measure
import kotlinx.serialization.json.Json
import kotlinx.serialization.list
import kotlinx.serialization.serializer
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog2.CatalogAttribute
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CompetitorsInfo
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.catalog.AllWithCatalogItems

internal class ShoppingCartStore(
    private val database: AppDatabase,
    private val json: Json
) : ShoppingCartRepository {

    override fun getAll(): List<ShoppingCartItem> {
        return database.cartItemQueries().selectAll().executeAsList()
            .map { it.toShoppingCartItem() }
    }

    override fun remove(catalogItemId: String) {
        database.cartItemQueries().deleteById(catalogItemId)
    }

    /**
     * The quantity is stored as a Double and read back with toFloat in toShoppingCartItem.
     */
    override fun updateQuantity(catalogItemId: String, quantity: Float) {
        database.cartItemQueries().updateQuantity(catalogItemId, quantity.toDouble())
    }

    /**
     * Builds the catalog item the same way as the other stores in this package, except that the
     * hidden flag comes from the hidden column. Measure.valueOf throws on a measure text that is
     * not an exact constant name, and json.parse throws on malformed JSON, failing the whole
     * getAll.
     */
    private fun AllWithCatalogItems.toShoppingCartItem(): ShoppingCartItem {
        val catalogItem = CatalogItemWithRemains(
            id = id,
            description = description,
            measure = Measure.valueOf(measure),
            name = name,
            price = price.toFloat(),
            unit = unit.toFloat(),
            remains = json.parse(CatalogItemRemains.serializer().list, remains),
            attributes = json.parse(CatalogAttribute.serializer().list, attributes),
            selectablePropertyEntries = json.parse(SelectablePropertyEntry.serializer().list, selectableProperties),
            isHidden = hidden == 1L,
            body = body,
            competitorsInfo = competitorsInfo?.let { json.parse(CompetitorsInfo.serializer(), it)},
            updatedAt = updatedAt ?: 0L,
            badgeText = badgeText,
            badgeColor = badgeColor,
            image = imageUrl,
            detailImages = json.parse(String.serializer().list, detailImageUrls)
        )

        // The stored Double quantity is narrowed back to Float, so 2.5 becomes 2.5f.
        return ShoppingCartItem(catalogItem, quantity = quantity.toFloat())
    }
}
