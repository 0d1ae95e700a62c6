/*
 * AppDatabase exposes each table's queries twice: as a property typed by its implementing class,
 * and as an accessor function returning that same object upcast to a narrower interface from the
 * catalog package. The companion lets callers build it with AppDatabase(driver), and its Schema
 * belongs to the same database. The properties and accessors read no extra state, so every
 * accessor returns whatever object the property holds at that moment.
 */
package ru.syneren.eshop

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.catalog.CartItemQueries
import ru.syneren.eshop.catalog.CatalogItemQueries
import ru.syneren.eshop.catalog.FavoriteItemQueries
import ru.syneren.eshop.catalog.FavoriteShopQueries
import ru.syneren.eshop.catalog.LoyaltyCardsQueries
import ru.syneren.eshop.catalog.RecentlyViewedQueries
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

    /**
     * Each accessor only widens the type. The caller then sees just that interface's methods; for
     * CartItemQueries these are updateQuantity, selectAll and deleteById.
     */
    fun catalogItemQueries(): CatalogItemQueries = catalogQueries

    fun loyaltyCardQueries(): LoyaltyCardsQueries = loyaltyQueries

    /**
     * The recommendation queries object is handed out as RecentlyViewedQueries, so
     * RecommendationQueries must keep implementing that interface for this to compile.
     */
    fun recentlyViewedQueries(): RecentlyViewedQueries = recommendationQueries

    fun favoriteItemQueries(): FavoriteItemQueries = favoriteQueries

    fun cartItemQueries(): CartItemQueries = cartQueries

    /**
     * The property and this function share a name: shopQueries without parentheses is typed
     * ShopQueries, while shopQueries() is typed ShopDao.
     */
    fun shopQueries(): ShopDao = shopQueries

    fun favoriteShopQueries(): FavoriteShopQueries = shopFavoritesQueries

    companion object {
        /**
         * The getter calls schema() on every read instead of caching it. A SqlDriver.Schema is
         * what creates or migrates this database's tables on a driver.
         */
        val Schema: SqlDriver.Schema
            get() = AppDatabase::class.schema()

        /**
         * This operator makes AppDatabase(driver) read like a constructor call. The work is done
         * by newInstance from the queries package.
         */
        operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabase::class.newInstance(driver)
    }
}
