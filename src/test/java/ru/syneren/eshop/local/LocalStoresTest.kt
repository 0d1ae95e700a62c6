/*
 * Exercises the SQLDelight-backed local stores against a fresh in-memory database for each test,
 * using the plain Android Application. It checks the schema's version and its migration from a
 * hand-built version-1 file, then the cart, item favourites, recently viewed items, city shops
 * with shop favourites and the loyalty card. Catalog items are saved with CatalogItemWriter first,
 * because the cart, favourites and recently viewed lists return full items. The driver is closed
 * after each test.
 */
package ru.syneren.eshop.local

import android.database.sqlite.SQLiteDatabase
import app.model.Measure
import com.squareup.sqldelight.android.AndroidSqliteDriver
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.createDatabase
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.entity.ShopWithRelations
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.eshop.model.shop.CityShop

@RunWith(RobolectricTestRunner::class)
// The app's own Application joins the build with the start issue.
@Config(application = android.app.Application::class)
class LocalStoresTest {
    private val json = Json(JsonConfiguration.Stable)
    // A null name keeps the database in memory.
    private val driver = AndroidSqliteDriver(AppDatabase.Schema, RuntimeEnvironment.getApplication(), null)
    /**
     * createDatabase builds AppDatabase on the driver, and every store in a test shares this one
     * database.
     */
    private val database: AppDatabase = createDatabase(driver)

    @After
    fun close() = driver.close()

    /**
     * Fixed field values make two calls with the same id equal, which the read-back assertions
     * depend on.
     */
    private fun item(id: String) = CatalogItemWithRemains(
        id = id, badgeColor = "ff0000", badgeText = "new", description = "about $id", detailImages = listOf("d.png"),
        image = "$id.png", body = null, measure = Measure.KG, name = "Item $id", price = 200f, unit = 1000f,
        remains = emptyList(), attributes = emptyList(), selectablePropertyEntries = emptyList(),
        competitorsInfo = null, isHidden = false, updatedAt = 7L
    )

    private fun shop(id: String, cityId: String, isFavorite: Boolean = false) = CityShop(
        ShopWithRelations(
            id = id, address = "Street $id", group = null, location = null, name = "Shop $id",
            phones = listOf("+7 495 000-00-00"), workTimes = null, pickupTime = emptyList(), isWarehouse = false, isVisible = true
        ),
        cityId, isFavorite
    )

    @Test
    fun schemaCreatesAtItsVersionAndMigratesFromVersion1() {
        // Bumping the schema version changes this expected number.
        assertEquals(4, AppDatabase.Schema.version)
        // The driver opens lazily: the first statement creates the tables.
        assertEquals(0L, database.recentlyViewedQueries().count().executeAsOne())

        // A version-1 file: catalog_items and shops without the later columns, dc_card instead of loyalty_card.
        val context = RuntimeEnvironment.getApplication()
        // The file sits where the driver below opens v1.db by name, and its folder may not exist
        // yet.
        val file = context.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE catalog_items (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE, name TEXT NOT NULL, body TEXT, description TEXT NOT NULL, price REAL NOT NULL, image_url TEXT NOT NULL, badge_text TEXT NOT NULL, badge_color TEXT NOT NULL, unit REAL NOT NULL, attributes TEXT NOT NULL, detail_image_urls TEXT NOT NULL, remains TEXT NOT NULL, competitors_info TEXT, measure TEXT NOT NULL)")
            execSQL("CREATE TABLE shops (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL UNIQUE, city_id TEXT NOT NULL, name TEXT NOT NULL, address TEXT, work_times TEXT, phones TEXT NOT NULL, pick_up_times TEXT NOT NULL, lat REAL, lon REAL)")
            execSQL("CREATE TABLE dc_card (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, number TEXT)")
            execSQL("CREATE TABLE recommendations (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, catalog_item_id TEXT NOT NULL UNIQUE, created_at INTEGER NOT NULL)")
            execSQL("CREATE TABLE catalog_favorites (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, catalog_item_id TEXT NOT NULL UNIQUE)")
            execSQL("CREATE TABLE shopping_cart_items (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, catalog_item_id TEXT NOT NULL UNIQUE, quantity REAL NOT NULL)")
            execSQL("CREATE TABLE shop_favorites (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, shop_id TEXT NOT NULL UNIQUE)")
            // Setting user_version to 1 makes the helper run the schema's migrations from 1 up to
            // the current version when the driver opens the file.
            version = 1
            close()
        }
        val upgradedDriver = AndroidSqliteDriver(AppDatabase.Schema, context, "v1.db")
        val upgraded = createDatabase(upgradedDriver)
        // Each store then writes and reads back, which fails if a migrated table lacks a column
        // its queries use.
        CatalogItemWriter(upgraded, json).save(item("a"))
        RecentlyViewedStore(upgraded, json).add("a", 1L)
        assertEquals(listOf(item("a")), RecentlyViewedStore(upgraded, json).getAll())
        CityShopStore(upgraded, json).replaceShops(listOf(shop("s1", "msk")))
        assertEquals(listOf(shop("s1", "msk")), CityShopStore(upgraded, json).getAllShops())
        // The card is read back from the migrated database with its phone intact.
        LoyaltyCardStore(upgraded).save(LoyaltyCard(LoyaltyCardType.DC, phone = "+79990001122"))
        assertEquals("+79990001122", LoyaltyCardStore(upgraded).get().phone)
        upgradedDriver.close()
    }

    @Test
    fun cartAddsChangesQuantityAndRemoves() {
        val cart = ShoppingCartStore(database, json)
        CatalogItemWriter(database, json).save(item("a"))
        cart.updateQuantity("a", 2f)
        // Updating an item already in the cart sets its quantity to 3 instead of adding 2 + 3.
        cart.updateQuantity("a", 3f)
        assertEquals(listOf(item("a")), cart.getAll().map { it.catalogItem })
        assertEquals(3f, cart.getAll().single().quantity)
        cart.remove("a")
        assertTrue(cart.getAll().isEmpty())
    }

    @Test
    fun favouriteTogglesAndLists() {
        val favorites = FavoritesStore(database, json)
        listOf("a", "b").forEach { CatalogItemWriter(database, json).save(item(it)) }
        database.favoriteItemQueries().insert("a")
        database.favoriteItemQueries().insert("b")
        // Inserting a again still leaves a listed once.
        database.favoriteItemQueries().insert("a")
        assertEquals(listOf("a", "b"), favorites.getAll().map { it.id })
        favorites.remove("a")
        assertEquals(listOf(item("b")), favorites.getAll())
        favorites.removeAll()
        assertTrue(favorites.getAll().isEmpty())
    }

    @Test
    fun recentlyViewedKeepsTheTenNewest() {
        val viewed = RecentlyViewedStore(database, json)
        (1..11).forEach {
            CatalogItemWriter(database, json).save(item("i$it"))
            // viewedAt rises with each item, so i1 at 1001 is the oldest. The eleventh add drops
            // it, leaving i2 to i11.
            viewed.add("i$it", viewedAt = 1000L + it)
        }
        assertEquals((2..11).map { "i$it" }, viewed.getAll().map { it.id })
        viewed.remove("i5")
        // Removing one of the ten leaves nine, and i1 does not come back.
        assertEquals(9, viewed.getAll().size)
    }

    @Test
    fun shopsByCityAndFavourites() {
        val shops = CityShopStore(database, json)
        val favorites = FavoriteShopStore(database)
        shops.replaceShops(listOf(shop("s1", "msk", isFavorite = true), shop("s2", "msk"), shop("s3", "spb")))
        // getShops filters by city id, so s3 in spb is left out.
        assertEquals(listOf("s1", "s2"), shops.getShops("msk").map { it.shop.id })
        // The isFavorite flag passed to replaceShops comes back in each CityShop.
        assertEquals(listOf(shop("s1", "msk", isFavorite = true), shop("s2", "msk")), shops.getShops("msk"))
        shops.replaceCityShops("spb", listOf(shop("s4", "spb")))
        // replaceCityShops swaps only spb's shops: s3 goes, s4 comes in and the msk shops stay.
        assertEquals(listOf("s1", "s2", "s4"), shops.getAllShops().map { it.shop.id })

        favorites.add("s2")
        // s1's flag from replaceShops shows up in FavoriteShopStore, so the two stores read the
        // same favourite state.
        assertEquals(listOf("s1", "s2"), favorites.getAll())
        assertTrue(shops.isFavorite("s2"))
        favorites.remove("s1")
        assertFalse(shops.isFavorite("s1"))
        assertEquals(listOf("s2"), favorites.getAll())
    }

    @Test
    fun loyaltyCardIsSavedAndReadBack() {
        val store = LoyaltyCardStore(database)
        val card = LoyaltyCard(
            type = LoyaltyCardType.CLOUD_LOYALTY, phone = "+79990001122", number = "2000123", cardId = 2000123L,
            ownerName = "Ivanov Ivan", balance = 150.5, bonusBalance = 20.0, limit = 5.0, cardSeries = "ext-1",
            email = "ivan@example.com", firstName = "Ivan", lastName = "Ivanov", middleName = "Ivanovich",
            birthDate = "1990-01-02", createdAt = 1L, updatedAt = 2L, name = "Gold", kind = LoyaltyCardKind.BONUS
        )
        store.save(card)
        assertEquals(card, store.get())
        // Saving under the same phone replaces the card.
        store.save(card.copy(type = LoyaltyCardType.DC, kind = null))
        assertEquals(card.copy(type = LoyaltyCardType.DC, kind = null), store.get())
        store.remove()
        // Counts rows with a raw query on the shared driver, so remove must delete the row itself.
        assertEquals(0, driver.executeQuery(null, "SELECT * FROM loyalty_card", 0).use { var n = 0; while (it.next()) n++; n })
    }
}
