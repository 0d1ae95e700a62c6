package ru.syneren.eshop.ui.recommendations

import android.content.Intent
import android.view.View
import app.screen.args.ArgsJson
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import kotlinx.android.synthetic.main.recommendations_fragment.*
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.recommendations.adapter.RecommendationsAdapter

@RunWith(RobolectricTestRunner::class)
class RecommendationsTest {
    private val kodein get() = AppKodeinHolder.get().direct

    /**
     * Eleven products, one more than the ten that the strip and the viewed list keep.
     */
    private val ids = listOf("tv-kd43", "tv-kd49", "tv-kd55", "tv-kd65", "hp-wh1000", "hp-wf1000",
        "hp-mdr", "hp-wi", "sp-xb12", "sp-xb32", "sp-ht")

    /**
     * Opens the product through its deep link, waits for it, and gives its details screen and the
     * strip under it.
     */
    private fun open(id: String): Pair<MainActivity, CatalogItemDetailsFragment> {
        val activity = RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("u", "eshop://item/$id/"))
        val details = activity.tabScreen(ScreenType.CATALOG) as CatalogItemDetailsFragment
        // A filled name marks the product as loaded.
        RunningApp.waitFor { details.nameText.text.isNotEmpty() }
        return activity to details
    }

    private fun CatalogItemDetailsFragment.strip() =
        childFragmentManager.fragments.filterIsInstance<RecommendationsFragment>().single()

    @Test
    fun theStripShowsTheTenLastViewedNewestFirstAndItsButtonsWork() {
        val (_, first) = open(ids[0])
        assertEquals("nothing viewed before: no strip", View.GONE, first.strip().requireView().visibility)

        // Opens ids[1] to ids[9], so that ids[10] is opened last with ten products viewed before
        // it.
        ids.drop(1).dropLast(1).forEach { open(it) }
        val (activity, details) = open(ids.last())
        val strip = details.strip()
        val list = strip.recommendationsView
        val adapter = list.adapter as RecommendationsAdapter
        RunningApp.idle()

        // The strip shows the ten products viewed before the current one, newest first: ids[9]
        // down to ids[0], without ids[10].
        assertEquals(ids.take(10).reversed(), adapter.recommendations.map { it.id })
        assertEquals(View.VISIBLE, strip.requireView().visibility)
        // The viewed list keeps ten, oldest first, so adding ids[10] dropped ids[0].
        assertEquals(ids.drop(1), kodein.instance<RecentlyViewedRepository>().getAll().map { it.id })

        // The holder for the first position, ids[9], is built and bound by hand instead of waiting
        // for layout.
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Колонка SRS-XB32", holder.nameText.text.toString())
        assertEquals("9 990 ₽", holder.priceText.text.toString())
        // An adapter built with false as its third argument hides the add button.
        val noCart = RecommendationsAdapter({}, {}, false).apply { setRecommendations(adapter.recommendations) }
        assertEquals("no cart tab: no \"+\"", View.GONE, noCart.createViewHolder(list, 0).also { noCart.bindViewHolder(it, 0) }.addButton.visibility)
        assertEquals(View.VISIBLE, holder.addButton.visibility)
        holder.addButton.performClick()
        val cart = kodein.instance<ShoppingCartRepository>()
        RunningApp.waitFor { cart.getAll().isNotEmpty() }
        // One tap adds a single unit of that product.
        assertEquals(listOf("sp-xb32" to 1F), cart.getAll().map { it.catalogItem.id to it.quantity })

        // A tap on the card opens that product in the catalog tab, with its id in the args.
        holder.itemView.performClick()
        RunningApp.idle()
        val opened = activity.tabScreen(ScreenType.CATALOG) as CatalogItemDetailsFragment
        assertEquals("sp-xb32", opened.args.catalogItemId)
        RunningApp.waitFor { opened.nameText.text.isNotEmpty() }
        assertEquals("Колонка SRS-XB32", opened.nameText.text.toString())
        // Viewed again, the product comes to the front, and the strip keeps ten.
        assertEquals(ids.drop(1) - "sp-xb32" + "sp-xb32", kodein.instance<RecentlyViewedRepository>().getAll().map { it.id })
    }

    @Test
    fun argsSayWhetherTheStripIsInTheCart() {
        val json = ArgsJson.json.stringify(Args.serializer(), Args(true))
        assertEquals(Args(true), ArgsJson.json.parse(Args.serializer(), json))
        // Parsing "{}" must throw MissingFieldException, and reaching the empty catch means the
        // test passes.
        try {
            ArgsJson.json.parse(Args.serializer(), "{}")
            throw AssertionError("isFromShoppingCart is required")
        } catch (e: MissingFieldException) {
        }
    }
}
