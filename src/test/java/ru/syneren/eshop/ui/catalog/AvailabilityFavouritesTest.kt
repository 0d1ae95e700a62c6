/*
 * Covers product availability, shop visibility mapping and the favourites list in the catalog tab.
 * The helpers launch the app on the catalog tab, push screens straight onto that tab's router, and
 * poll the tab's current fragment until its content appears. The availability tests check the rows
 * per city and the not-found state. The visibility test calls toShop on hand-built shop records
 * with no UI. The favourites test marks products from their details, then checks both the rendered
 * list and the FavoritesRepository after each removal, after opening a row and after clearing, so
 * its steps depend on one another in order.
 */
package ru.syneren.eshop.ui.catalog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.Property
import app.model.PropertyType
import app.model.ShopWithRelations
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository
import ru.syneren.eshop.model.location.toShop
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.availability.AvailabilityArgs
import ru.syneren.eshop.ui.catalog.availability.AvailabilityFragment
import ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment
import ru.syneren.eshop.ui.catalog.favorites.FavoritesFragment
import ru.syneren.eshop.ui.catalog.products.catalogItemArgs
import ru.syneren.eshop.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AvailabilityFavouritesTest {
    /**
     * This returns null when the catalog tab has no current screen, which is why the polling
     * lambdas use safe casts.
     */
    private fun MainActivity.catalogScreen(): Fragment? = tabScreen(ScreenType.CATALOG)

    private fun Fragment.texts(id: Int) = requireView().textViews(id).map { it.text.toString() }

    /**
     * Each call launches a new app and switches to the catalog tab before returning.
     */
    private fun launchCatalog(): MainActivity = RunningApp.launch().apply {
        selectMenuTab(ScreenType.CATALOG)
        RunningApp.idle()
    }

    /**
     * The details screen is pushed on the catalog router directly, so the test skips the category
     * tree.
     */
    private fun MainActivity.openDetails(id: String): CatalogItemDetailsFragment {
        navigationHolder.getNavigation(ScreenType.CATALOG).router.navigateTo(ScreenRequest(catalogItemArgs(id), true, false))
        RunningApp.idle()
        // Loading ends once the product name is non-empty.
        RunningApp.waitFor { (catalogScreen() as? CatalogItemDetailsFragment)?.nameText?.text?.isNotEmpty() == true }
        return catalogScreen() as CatalogItemDetailsFragment
    }

    /**
     * The wait ends on either outcome, city rows shown or noRemainsView visible, so both the found
     * and the not-found tests can share this helper.
     */
    private fun MainActivity.availability(): AvailabilityFragment {
        RunningApp.waitFor {
            (catalogScreen() as? AvailabilityFragment)?.let {
                // The !! makes the check fail if the layout lacks noRemainsView.
                it.texts(R.id.cityNameView).isNotEmpty() || it.requireView().findViewById<View>(R.id.noRemainsView)!!.visibility == View.VISIBLE
            } == true
        }
        return catalogScreen() as AvailabilityFragment
    }

    @Test
    fun availabilityShowsTheCitiesAndTheirShopsThatHaveTheProduct() {
        val activity = launchCatalog()
        activity.openDetails("hp-wh1000").checkAvailabilityButton.performClick()
        RunningApp.idle()

        val screen = activity.availability()
        // The two cities are shown in this order, each followed by its shops.
        assertEquals(listOf("Москва", "Санкт-Петербург"), screen.texts(R.id.cityNameView))
        // Four shop rows follow in city order, two for each city, each as "name: count шт".
        assertEquals(
            listOf("Sony Centre Тверская: 10 шт", "Sony Centre Кутузовский: 5 шт", "Sony Centre Невский: 7 шт", "Sony Centre Московский: 2 шт"),
            screen.texts(R.id.remainView)
        )
        // With stock found, the empty-state view is hidden.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.noRemainsView)!!.visibility)
    }

    @Test
    fun anUnknownProductIsShownAsNotFound() {
        val activity = launchCatalog()
        // An availability screen is opened for an id with no product behind it.
        activity.navigationHolder.getNavigation(ScreenType.CATALOG).router
            .navigateTo(ScreenRequest(AvailabilityArgs("no-such-product"), true, false))
        RunningApp.idle()

        val screen = activity.availability()
        assertEquals("Товар не найден", screen.requireView().findViewById<TextView>(R.id.noRemainsView)!!.text.toString())
        assertTrue(screen.texts(R.id.cityNameView).isEmpty())
    }

    @Test
    fun hiddenShopsAreLeftOutAndAShopWithoutTheFlagIsShown() {
        // Builds one shop record with a "visible" IPSTRING property for each given string, or none
        // when called with no arguments.
        fun shop(vararg visible: String) = ShopWithRelations(
            id = "msk-3", group = "msk", name = "Склад Москва",
            properties = visible.map { Property(key = "visible", type = PropertyType.IPSTRING, value = listOf(JsonPrimitive(it))) }
        )
        // "0" hides a shop, "1" shows it, and a shop with no flag at all is shown.
        assertFalse(toShop(shop("0")).isVisible)
        assertTrue(toShop(shop("1")).isVisible)
        assertTrue(toShop(shop()).isVisible)
        // The group id is copied unchanged from the record.
        assertEquals("msk", toShop(shop("1")).group)
    }

    @Test
    fun favouritesListTheMarkedProductsAndRemoveOneOrAll() {
        val activity = launchCatalog()
        // The repository comes from the app's Kodein container, so stored favourites can be
        // checked without the UI.
        val favorites = AppKodeinHolder.get().direct.instance<FavoritesRepository>()
        lateinit var details: CatalogItemDetailsFragment
        // Each product is opened in turn and its favourite item pressed once; details keeps the
        // last screen, whose toolbar opens the list below.
        for (id in listOf("gm-ds4", "sp-xb12")) {
            details = activity.openDetails(id)
            details.toolbar.menu.performIdentifierAction(R.id.catalog_item_favorite_menu_item, 0)
        }
        // Sets are compared because the order of stored favourites is not asserted.
        assertEquals(setOf("gm-ds4", "sp-xb12"), favorites.getAll().map { it.id }.toSet())

        // The details' toolbar opens the list.
        val router = activity.navigationHolder.getNavigation(ScreenType.CATALOG).router
        details.toolbar.menu.performIdentifierAction(R.id.catalog_favorites_menu_item, 0)
        RunningApp.idle()
        val list = activity.catalogScreen() as FavoritesFragment
        // Only the set of names is checked here, not the row order.
        assertEquals(setOf("Геймпад DualShock 4", "Колонка SRS-XB12"), list.texts(R.id.favoriteNameView).toSet())

        val rows = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.favoritesView)!!
        // Only rows the RecyclerView currently has attached are searched; first throws
        // NoSuchElementException if no row has that name.
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.favoriteNameView)!!.text == name }
        // Pressing a row's icon removes the product from both the list and the repository.
        row("Геймпад DualShock 4").findViewById<View>(R.id.favoriteIconView)!!.performClick()
        RunningApp.idle()
        assertEquals(listOf("Колонка SRS-XB12"), list.texts(R.id.favoriteNameView))
        assertEquals(listOf("sp-xb12"), favorites.getAll().map { it.id })

        // A row opens its product.
        row("Колонка SRS-XB12").performClick()
        // A row click opens that product's details on the same tab.
        RunningApp.waitFor { (activity.catalogScreen() as? CatalogItemDetailsFragment)?.nameText?.text?.isNotEmpty() == true }
        assertEquals("Колонка SRS-XB12", (activity.catalogScreen() as CatalogItemDetailsFragment).nameText.text.toString())
        // exit pops the details screen, returning to the favourites list.
        router.exit()
        RunningApp.idle()

        // The list is fetched again from the tab, not taken from the earlier reference.
        val back = activity.catalogScreen() as FavoritesFragment
        assertEquals(listOf("Колонка SRS-XB12"), back.texts(R.id.favoriteNameView))
        // The clear item in the list's own toolbar empties the whole list.
        back.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
            .performIdentifierAction(R.id.catalog_product_clear_favorites, 0)
        RunningApp.idle()
        assertTrue(back.texts(R.id.favoriteNameView).isEmpty())
        // Clearing also empties the repository, not only the screen.
        assertTrue(favorites.getAll().isEmpty())
    }
}
