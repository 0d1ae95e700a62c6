/*
 * Walks the catalog tab under Robolectric: the category tree down to a leaf's product list and its
 * details, a list of products given by ids with sorting and adding to the cart, search suggestions
 * timed by the main looper, and a price filter. Screens are reached either by clicking rendered
 * rows or by pushing args onto the catalog router, and each step polls the tab's current fragment
 * until its content has loaded. Results are checked through rendered texts, fragment args and the
 * shopping cart repository from the app's Kodein container.
 */
package ru.syneren.eshop.ui.catalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.category.CategoryArgs
import ru.syneren.eshop.ui.catalog.category.CategoryFragment
import ru.syneren.eshop.ui.catalog.products.ProductsArgs
import ru.syneren.eshop.ui.catalog.products.ProductsFragment
import ru.syneren.eshop.ui.filters.FiltersFragment
import ru.syneren.eshop.ui.filters.PriceRangeView
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment
import kotlinx.android.synthetic.main.fragment_catalog_item_details.nameText
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CatalogTest {
    private fun MainActivity.catalogScreen(): Fragment? = tabScreen(ScreenType.CATALOG)

    /**
     * apply hands back the same activity, so a launch can be chained straight into the tab switch.
     */
    private fun MainActivity.openCatalog(): MainActivity = apply {
        selectMenuTab(ScreenType.CATALOG)
        RunningApp.idle()
    }

    private fun Fragment.texts(id: Int) = requireView().textViews(id).map { it.text.toString() }


    /**
     * Clicks the first row whose category name matches; first throws NoSuchElementException when
     * there is none.
     */
    private fun Fragment.click(text: String) {
        requireView().textViews(R.id.categoryName).first { it.text == text }.performClick()
        RunningApp.idle()
    }

    /**
     * The wait passes only once the tab shows a products screen with at least one name.
     */
    private fun MainActivity.products(): ProductsFragment {
        RunningApp.waitFor { (catalogScreen() as? ProductsFragment)?.texts(R.id.productName)?.isNotEmpty() == true }
        return catalogScreen() as ProductsFragment
    }

    @Test
    fun theCategoryTreeLeadsToALeafsProducts() {
        val activity = RunningApp.launch().openCatalog()
        val root = activity.catalogScreen() as CategoryFragment
        // The root screen has both category args null.
        assertEquals(CategoryArgs(null, null), root.args)
        RunningApp.waitFor { root.texts(R.id.categoryName).isNotEmpty() }
        assertEquals(listOf("Телевизоры", "Аудио", "Фото и видео", "Игры"), root.texts(R.id.categoryName))

        root.click("Аудио")
        // A new CategoryFragment replaces the root, so the tab is read again.
        RunningApp.waitFor { (activity.catalogScreen() as CategoryFragment).texts(R.id.categoryName).isNotEmpty() }
        val audio = activity.catalogScreen() as CategoryFragment
        assertEquals(listOf("Наушники", "Колонки"), audio.texts(R.id.categoryName))

        // A category with nothing under it gives way to its products, cheapest first.
        audio.click("Наушники")
        // The list is expected cheapest first.
        val products = activity.products()
        // The args carry the title and the category id "headphones", with ids and the last field
        // null.
        assertEquals(ProductsArgs("Наушники", "headphones", null, null), products.args)
        assertEquals(
            listOf("Наушники MDR-ZX110", "Наушники WI-C200", "Наушники WF-1000XM3", "Наушники WH-1000XM3"),
            products.texts(R.id.productName)
        )

        // A product opens its details.
        products.requireView().findViewById<ViewGroup>(R.id.productsView)!!.getChildAt(0).performClick()
        RunningApp.waitFor { (activity.catalogScreen() as? CatalogItemDetailsFragment)?.nameText?.text?.isNotEmpty() == true }
        assertEquals("Наушники MDR-ZX110", (activity.catalogScreen() as CatalogItemDetailsFragment).nameText!!.text.toString())
    }

    @Test
    fun aListByIdsSortsByPriceAndPlusPutsTheProductIntoTheCart() {
        val activity = RunningApp.launch().openCatalog()
        val router = activity.navigationHolder.getNavigation(ScreenType.CATALOG).router
        // A list with neither a query, a category nor ids shows the error instead of loading.
        router.navigateTo(ScreenRequest(ProductsArgs("Подборка", null, null, null), true, true))
        RunningApp.idle()
        assertEquals(View.VISIBLE, (activity.catalogScreen() as ProductsFragment).requireView().findViewById<View>(R.id.errorView)!!.visibility)

        // The ids are given as tv, hp, sp but are listed hp, sp, tv, so the order is by price, not
        // by the ids' order.
        router.navigateTo(ScreenRequest(ProductsArgs("Подборка", null, listOf("tv-kd43", "hp-mdr", "sp-xb12"), null), true, true))
        val products = activity.products()
        assertEquals(listOf("Наушники MDR-ZX110", "Колонка SRS-XB12", "Телевизор BRAVIA KD-43XG7096"), products.texts(R.id.productName))

        // The sort order is set on the presenter directly, and the reload lands later, so the test
        // waits for the first name to change.
        products.presenter.setSortOrder(SortOrder.PRICE_MAX)
        RunningApp.waitFor { products.texts(R.id.productName).firstOrNull() == "Телевизор BRAVIA KD-43XG7096" }
        assertEquals(listOf("Телевизор BRAVIA KD-43XG7096", "Колонка SRS-XB12", "Наушники MDR-ZX110"), products.texts(R.id.productName))
        // The sort button's label follows the new order.
        assertEquals("Сначала дорогие", products.texts(R.id.sortButton).single())

        // After PRICE_MAX the first row is the TV, so its plus button adds tv-kd43.
        products.requireView().findViewById<View>(R.id.productsView)!!.let { it as ViewGroup }.getChildAt(0)
            .findViewById<View>(R.id.productAddButton)!!.performClick()
        RunningApp.waitFor { products.texts(R.id.productQuantity).first() == "1" }
        val cart = appKodein.direct.instance<ShoppingCartRepository>().getAll()
        // Quantities are Float, so one item reads 1f.
        assertEquals(listOf("tv-kd43" to 1f), cart.map { it.catalogItem.id to it.quantity })
    }

    @Test
    fun suggestionsComeAfterThreeCharactersAndThePause() {
        val activity = RunningApp.launch().openCatalog()
        val root = activity.catalogScreen() as CategoryFragment
        val search = root.requireView().findViewById<EditText>(R.id.catalog_categories_search)!!
        val suggestions = root.requireView().findViewById<View>(R.id.suggestionsRecyclerView)!!

        // With two characters, suggestions stay hidden even after 600 ms of main-looper time and
        // 300 ms of real time.
        search.setText("Ко")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The real sleep gives any work off the main thread time to finish, so a late answer would
        // still show up.
        Thread.sleep(300)
        RunningApp.idle()
        assertEquals(View.GONE, suggestions.visibility)

        // Three characters, but right after idle the looper clock has not passed the pause, so
        // nothing is shown yet.
        search.setText("Кол")
        // Nothing is asked before the pause is over.
        RunningApp.idle()
        assertEquals(View.GONE, suggestions.visibility)
        // Advancing the main looper by 600 ms lets the pause elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        RunningApp.waitFor { suggestions.visibility == View.VISIBLE }
        // Both suggestions match the typed prefix and use the categoryName row view.
        assertEquals(listOf("Колонка SRS-XB12", "Колонка SRS-XB32"), suggestions.textViews(R.id.categoryName).map { it.text.toString() })
    }

    @Test
    fun aPriceRangeFiltersTheList() {
        val activity = RunningApp.launch().openCatalog()
        // The headphones list is opened directly and its filter button pressed once the names are
        // shown.
        activity.navigationHolder.getNavigation(ScreenType.CATALOG).router
            .navigateTo(ScreenRequest(ProductsArgs("Наушники", "headphones", null, null), true, true))
        activity.products().requireView().findViewById<View>(R.id.filterButton)!!.performClick()
        RunningApp.idle()

        val filters = activity.catalogScreen() as FiltersFragment
        // The filter screen receives the category id "headphones", with its other two fields null.
        assertEquals(FiltersFragment.Args("headphones", null, null), filters.args)
        val content = filters.requireView().findViewById<View>(R.id.contentRoot)!!
        RunningApp.waitFor { content.visibility == View.VISIBLE }
        val range = filters.requireView().findViewById<PriceRangeView>(R.id.priceView)!!
        // The range starts at 1290 to 29990 for this category.
        assertEquals(1290 to 29990, range.minValue to range.maxValue)

        // Narrowing to 2000..20000 leaves two of the four headphones in the list.
        range.minValue = 2000
        range.maxValue = 20000
        filters.requireView().findViewById<View>(R.id.confirmFiltersButton)!!.performClick()
        RunningApp.idle()
        val products = activity.products()
        // The wait is on the count because the products screen can show the unfiltered list first.
        RunningApp.waitFor { products.texts(R.id.productName).size == 2 }
        assertEquals(listOf("Наушники WI-C200", "Наушники WF-1000XM3"), products.texts(R.id.productName))
        // Confirming closes the filter screen, so the tab ends on the product list.
        assertTrue(activity.catalogScreen() is ProductsFragment)
    }
}
