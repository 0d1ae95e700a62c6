/*
 * Builds the concrete database for one driver, passing that driver and itself to each of the seven
 * query groups it creates at construction. Groups get the database object so they can reach query
 * groups' statement lists when notifying listeners, as LoyaltyCardQueries does.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class AppDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver),
    ru.syneren.eshop.AppDatabase {
    override val catalogQueries: CatalogQueriesImpl = CatalogQueriesImpl(this, driver)

    override val loyaltyQueries: LoyaltyCardQueries = LoyaltyCardQueries(this, driver)

    override val recommendationQueries: RecommendationQueries = RecommendationQueries(this, driver)

    override val favoriteQueries: FavoriteQueriesImpl = FavoriteQueriesImpl(this, driver)

    override val cartQueries: CartQueriesImpl = CartQueriesImpl(this, driver)

    override val shopQueries: ShopQueries = ShopQueries(this, driver)

    override val shopFavoritesQueries: ShopFavoritesQueries = ShopFavoritesQueries(this, driver)
}
