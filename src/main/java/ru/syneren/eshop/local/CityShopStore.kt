/*
 * Stores shops per city in the shop queries and keeps favorites in a separate favorite shop table.
 * Writes go through saveShop, which flattens a CityShop into columns, JSON-encodes its work times
 * and lists, and adds a favorite row when the shop is marked favorite. Reads map each row back
 * through toShop, which decodes the JSON and asks the favorite table again, so the favorite flag
 * read back comes from that table, not from the shop row.
 */
package ru.syneren.eshop.local

import app.model.GeoPoint
import app.api.client.data.model.WorkTimes
import kotlinx.serialization.json.Json
import kotlinx.serialization.list
import kotlinx.serialization.serializer
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.Shop
import ru.syneren.eshop.model.shop.CityShop
import ru.syneren.eshop.model.shop.PickupTime
import ru.syneren.eshop.di.shop.repository.CityShopsRepository
import ru.syneren.eshop.domain.entity.ShopWithRelations

internal class CityShopStore(
    private val database: AppDatabase,
    private val json: Json
) : CityShopsRepository {

    override fun getShops(cityId: String): List<CityShop> {
        // The city id, not a shop id, is what gets passed to selectById here.
        return database.shopQueries().selectById(cityId).executeAsList()
            .map { it.toShop() }
    }

    override fun isFavorite(shopId: String): Boolean {
        return database.favoriteShopQueries().countBy(shopId).executeAsOne() != 0L
    }

    override fun getAllShops(): List<CityShop> {
        return database.shopQueries().selectAll().executeAsList()
            .map { it.toShop() }
    }

    override fun replaceShops(shops: List<CityShop>) {
        // The delete and all inserts run in one transaction, so a failing insert leaves the
        // earlier shop rows in place; favorite rows are not deleted, so favorites survive a full
        // replace.
        database.shopQueries().transaction {
            database.shopQueries().deleteAll()
            shops.forEach { shop ->
                saveShop(shop)
            }
        }
    }

    override fun replaceCityShops(cityId: String, shops: List<CityShop>) {
        database.shopQueries().transaction {
            // Only rows matched by this city id are removed before the new list is inserted.
            database.shopQueries().deleteById(cityId)
            shops.forEach {
                saveShop(it)
            }
        }
    }

    private fun saveShop(cityShop: CityShop) {
        // A null phone list is stored as "[]", so it reads back as an empty list, not null; lat
        // and lon are stored as null when the location is missing.
        database.shopQueries().insert(
            id = cityShop.shop.id,
            city_id = cityShop.cityId,
            name = cityShop.shop.name,
            address = cityShop.shop.address,
            work_times = cityShop.shop.workTimes?.let { json.stringify(WorkTimes.serializer(), it) },
            phones = json.stringify(String.serializer().list, cityShop.shop.phones.orEmpty()),
            pick_up_times = json.stringify(PickupTime.serializer().list, cityShop.shop.pickupTime),
            lat = cityShop.shop.location?.lat?.toDouble(),
            lon = cityShop.shop.location?.lon?.toDouble(),
            is_warehouse = if (cityShop.shop.isWarehouse) 1 else 0,
            is_visible = if (cityShop.shop.isVisible) 1 else 0
        )
        // Favorites are only added here, never cleared, so a shop saved with isFavorite false
        // keeps an existing favorite row.
        if (cityShop.isFavorite) {
            database.favoriteShopQueries().insertOrReplace(cityShop.shop.id)
        }
    }

    /**
     * isFavorite is recomputed with one count query per shop. group is never stored and always
     * reads back as null.
     */
    private fun Shop.toShop(): CityShop {
        return CityShop(
            shop = ShopWithRelations(
                id = id,
                address = address,
                group = null,
                location = if (lat != null && lon != null) {
                    GeoPoint(
                        lat!!.toFloat(),
                        lon!!.toFloat()
                    )
                } else {
                    null
                },
                name = name,
                phones = json.parse(String.serializer().list, phones),
                workTimes = workTimes?.let { json.parse(WorkTimes.serializer(), it) },
                pickupTime = json.parse(PickupTime.serializer().list, pickUpTimes),
                isWarehouse = isWarehouse == 1L,
                isVisible = isVisible == 1L
            ),
            cityId = cityId,
            isFavorite = database.favoriteShopQueries().countBy(id).executeAsOne() != 0L
        )
    }
}
