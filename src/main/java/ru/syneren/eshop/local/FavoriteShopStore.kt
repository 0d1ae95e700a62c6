/*
 * Keeps favorite shop ids in their own table: add and remove write single ids, and getAll reads
 * each row back through ShopIdFunction, which keeps only the shop id column.
 */
package ru.syneren.eshop.local

import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.di.shop.repository.FavoriteShopsRepository

class FavoriteShopStore(private val database: AppDatabase) : FavoriteShopsRepository {

    override fun add(shopId: String) {
        database.favoriteShopQueries().insertOrReplace(shopId)
    }

    override fun remove(shopId: String) {
        database.favoriteShopQueries().delete(shopId)
    }

    override fun getAll(): List<String> = database.favoriteShopQueries().selectWith(ShopIdFunction).executeAsList()
}
