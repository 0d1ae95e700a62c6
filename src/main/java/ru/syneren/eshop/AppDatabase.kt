package ru.syneren.eshop

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.catalog.AllWithCatalogItemsQueries
import ru.syneren.eshop.catalog.CartQueries
import ru.syneren.eshop.catalog.CatalogItemQueries
import ru.syneren.eshop.catalog.ItemQueries
import ru.syneren.eshop.catalog.KeyValueQueries
import ru.syneren.eshop.catalog.LoyaltyCardsQueries
import ru.syneren.eshop.catalog.ShopDao
import ru.syneren.eshop.queries.CartQueriesImpl
import ru.syneren.eshop.queries.FavoriteQueriesImpl
import ru.syneren.eshop.queries.RecommendationQueries
import ru.syneren.eshop.queries.ShopFavoritesQueries
import ru.syneren.eshop.queries.ShopQueries
import ru.syneren.eshop.queries.newInstance
import ru.syneren.eshop.queries.schema

/**
 * The app's database: one queries object per table, all on the driver it was created with.
 * The stores in local reach them through the accessor functions.
 */
interface AppDatabase : Transacter {
    val catalogQueries: CatalogItemQueries

    val loyaltyQueries: LoyaltyCardsQueries

    val recommendationQueries: RecommendationQueries

    val favoriteQueries: FavoriteQueriesImpl

    val cartQueries: CartQueriesImpl

    val shopQueries: ShopQueries

    val shopFavoritesQueries: ShopFavoritesQueries

    fun catalogItemQueries(): CatalogItemQueries = catalogQueries

    fun loyaltyCardQueries(): LoyaltyCardsQueries = loyaltyQueries

    fun recentlyViewedQueries(): KeyValueQueries = recommendationQueries

    fun favoriteItemQueries(): CartQueries = favoriteQueries

    fun cartItemQueries(): AllWithCatalogItemsQueries = cartQueries

    fun shopQueries(): ShopDao = shopQueries

    fun favoriteShopQueries(): ItemQueries = shopFavoritesQueries

    companion object {
        val Schema: SqlDriver.Schema
            get() = AppDatabase::class.schema()

        operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabase::class.newInstance(driver)
    }
}
