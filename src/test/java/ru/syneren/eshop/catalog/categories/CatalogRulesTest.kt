/*
 * Checks catalog rules under Robolectric. It covers each SortOrder's label and the server field
 * and direction it maps to, and when the search presenter schedules a suggestions request. It also
 * checks how the price range view and the stored price filter clamp and narrow a range. Two tests
 * launch the app first so that the stores and use cases held by the container exist.
 */
package ru.syneren.eshop.catalog.categories

import app.model.SearchOrder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.PriceRange
import ru.syneren.eshop.domain.catalog.CategoryIdFilter
import ru.syneren.eshop.domain.catalog.GetPriceRangeUseCase
import ru.syneren.eshop.domain.catalog.data.FiltersDao
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.query.searchConfig
import ru.syneren.eshop.ui.catalog.products.ProductsFragment
import ru.syneren.eshop.ui.filters.PriceRangeView

@RunWith(RobolectricTestRunner::class)
class CatalogRulesTest {
    @Test
    fun sortOrdersHaveTheirLabelsAndServerOrder() {
        val context = RuntimeEnvironment.getApplication()
        // Both lists follow SortOrder.values() order, so reordering the enum changes what is
        // expected here.
        assertEquals(
            listOf("По алфавиту", "Сначала дешёвые", "Сначала дорогие"),
            SortOrder.values().map { context.getString(ProductsFragment.sortLabel(it)) }
        )
        assertEquals(
            listOf("name" to SearchOrder.ASC, "price" to SearchOrder.ASC, "price" to SearchOrder.DESC),
            SortOrder.values().map { order -> searchConfig { order(order) }.let { it.orderBy to it.order } }
        )
    }

    @Test
    fun suggestionsAreAskedForFromThreeCharactersAfterThePause() {
        RunningApp.launch()
        val posted = mutableListOf<Long>()
        // The fakes only record what the presenter does. The debouncer collects timeouts and never
        // runs the task, so no request is sent.
        val view = object : SuggestionsView {
            override var suggestions: List<CatalogItemWithRemains> = emptyList()
        }
        val debouncer = object : Debouncer {
            override fun cancel() {}

            override fun postDelayed(timeout: Long, task: () -> Unit) {
                posted += timeout
            }
        }
        val listener = object : SuggestionListener {
            override fun onQuerySelected(query: String) {}

            override fun onProductSelected(product: CatalogItemWithRemains) {}
        }
        val presenter = CatalogSearchPresenter()
        presenter.attach(view, debouncer, listener, this)

        presenter.search("Ко")
        // Surrounding spaces are not counted, so " Ко " still has two characters and schedules
        // nothing.
        presenter.search(" Ко ")
        assertEquals(emptyList<Long>(), posted)
        presenter.search("Кол")
        // The third character schedules one request, delayed by 500 ms.
        assertEquals(listOf(500L), posted)
        presenter.search("")
        // An empty query clears the suggestions at once, without going through the debouncer.
        assertEquals(emptyList<CatalogItemWithRemains>(), view.suggestions)
        presenter.destroy()
    }

    @Test
    fun thePriceRangeKeepsItsEndsInOrderAndWithinTheBounds() {
        val range = PriceRangeView(RuntimeEnvironment.getApplication())
        range.setValues(1290, 29990, 1290, 20000)
        assertEquals(1290 to 20000, range.minValue to range.maxValue)
        range.minValue = 25000
        // Raising the minimum above the maximum pulls the maximum up with it, so 25000 gives a
        // range of 25000 to 25000.
        assertEquals(25000 to 25000, range.minValue to range.maxValue)
        range.maxValue = 40000
        // A maximum beyond the upper bound of 29990 is clamped to it.
        assertEquals(29990, range.maxValue)

        // A stored bound narrows the range offered; a missing one (-1) leaves the server's.
        RunningApp.launch()
        val filters = appKodein.direct.instance<FiltersDao>()
        val useCase = appKodein.direct.instance<GetPriceRangeUseCase>()
        assertEquals(-1 to -1, filters.getRange())
        filters.setRange(-1, 20000)
        val found = runBlocking { useCase.execute(CategoryIdFilter("headphones", null), this).await() }
        // With the stored minimum at -1 and the maximum at 20000, the result keeps the server's
        // bounds of 1290 to 29990. It selects 1290 as the minimum and narrows the maximum to
        // 20000.
        assertEquals(PriceRange(1290, 29990, 1290, 20000), found)
        filters.reset()
        assertEquals(-1 to -1, filters.getRange())
    }
}
