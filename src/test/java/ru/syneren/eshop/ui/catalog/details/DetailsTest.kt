/*
 * Tests the product details screen under Robolectric: content loaded through a deep link, the cart
 * buttons, the favourite toggle, choosing a variant and sharing, serialization of the details
 * args, price formatting and closing without a router. open launches the app with an item link and
 * finds the single details fragment inside the catalog tab's child fragments. Repositories are
 * read from the app's Kodein container after each action, so the stored state and the UI are
 * checked together. The last two tests call classes and functions directly with no UI.
 */
package ru.syneren.eshop.ui.catalog.details

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.Measure
import app.screen.args.ArgsJson
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.catalog2.PropertyValue
import ru.syneren.eshop.catalog2.SelectType
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository
import ru.syneren.eshop.ui.catalog.item.CatalogItemArgs
import ru.syneren.eshop.ui.catalog.productDetails.ProductDetailsArgs
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.utils.price.formatPrice
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * The getter reads the holder on each access, so it returns whatever container is current when
     * the test body runs.
     */
    private val kodein get() = AppKodeinHolder.get().direct

    /**
     * Opens the product through its deep link and waits for the stub server's answer.
     */
    private fun open(id: String): CatalogItemDetailsFragment {
        val activity = RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("u", "eshop://item/$id/"))
        // single() fails when the catalog tab holds no details fragment or more than one.
        val fragment = activity.supportFragmentManager.findFragmentByTag("CATALOG")!!
            .childFragmentManager.fragments.filterIsInstance<CatalogItemDetailsFragment>().single()
        RunningApp.waitFor { fragment.nameText.text.isNotEmpty() }
        return fragment
    }

    @Test
    fun aProductShowsItsNamePriceAndPictureAndIsRecordedAsViewed() {
        Glide.tearDown() // its memory cache outlives the app between tests
        // The log size before opening marks where this test's requests start, so drop(sent) skips
        // earlier entries.
        val sent = RunningApp.server.log.size
        val fragment = open("hp-wh1000")
        // The picture loads once the slider is laid out, on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Log lines have the form "METHOD path -> status"; a 200 for the image shows the picture
        // was fetched.
        RunningApp.waitFor { "GET /images/hp-wh1000.png -> 200" in RunningApp.server.log.drop(sent) }

        assertEquals("Наушники WH-1000XM3", fragment.nameText.text.toString())
        // Prices use a space between thousands and the ruble sign.
        assertEquals("29 990 ₽", fragment.priceText.text.toString())
        assertEquals("24 шт", fragment.volumeText.text.toString())
        assertEquals(View.GONE, fragment.loadingIndicator.visibility)
        assertEquals(listOf("hp-wh1000"), kodein.instance<RecentlyViewedRepository>().getAll().map { it.id })
    }

    @Test
    fun plusAndMinusChangeTheCart() {
        val fragment = open("sp-xb12")
        val button = fragment.addToCartButton
        val cart = kodein.instance<ShoppingCartRepository>()

        // The cart button adds 1 and increase makes it 2.
        button.pushcartButton.performClick()
        button.increaseButton.performClick()
        assertEquals(listOf("sp-xb12" to 2F), cart.getAll().map { it.catalogItem.id to it.quantity })
        assertEquals("2 шт", button.counterText.text.toString())

        // Two decreases go 2 to 1 to 0; at 0 the product leaves the cart and the add button shows
        // again.
        button.decreaseButton.performClick()
        button.decreaseButton.performClick()
        assertTrue(cart.getAll().isEmpty())
        assertEquals(View.VISIBLE, button.pushcartButton.visibility)
    }

    @Test
    fun theFavouriteMenuItemToggles() {
        val fragment = open("gm-ds4")
        val favorites = kodein.instance<FavoritesRepository>()
        val item = fragment.toolbar.menu.findItem(R.id.catalog_item_favorite_menu_item)

        // Each press flips both the stored favourite and the checked state of the menu item.
        fragment.toolbar.menu.performIdentifierAction(R.id.catalog_item_favorite_menu_item, 0)
        assertEquals(listOf("gm-ds4"), favorites.getAll().map { it.id })
        assertTrue(item.isChecked)

        fragment.toolbar.menu.performIdentifierAction(R.id.catalog_item_favorite_menu_item, 0)
        assertTrue(favorites.getAll().isEmpty())
        assertFalse(item.isChecked)
    }

    @Test
    fun aChosenVariantShowsAndSharingSendsTheProduct() {
        val fragment = open("hp-wf1000")
        val list = fragment.selectablePropertiesView
        // Each call creates and binds a fresh holder for row 0, so its text follows the adapter's
        // data with no layout pass.
        fun row() = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView as TextView
        assertEquals("Цвет: не выбрано", row().text.toString())

        row().performClick()
        RunningApp.idle()
        // The row opens an AlertDialog on variantPanel; clicking item 0 picks "black".
        val dialog = fragment.variantPanel!!.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.listView.performItemClick(null, 0, 0)
        RunningApp.idle()
        assertEquals("Цвет: black", row().text.toString())

        // Share starts a chooser, and the actual send intent is in its EXTRA_INTENT.
        fragment.toolbar.menu.performIdentifierAction(R.id.catalog_item_share_menu_item, 0)
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text is the name, then a line break, then the formatted price.
        assertEquals("Наушники WF-1000XM3\n19 990 ₽", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun argsKeepTheChosenEntriesAndAllDetailsArgsAreOne() {
        val args = ProductDetailsArgs("hp-wh1000", listOf(SelectablePropertyEntry("color", "Цвет", SelectType.CHECK, PropertyValue("black"))), true)
        // A JSON round trip must give back an equal args object, chosen entries included.
        val json = ArgsJson.json.stringify(Args.serializer(), args)
        assertEquals(args, ArgsJson.json.parse(Args.serializer(), json))
        // Args and CatalogItemArgs are the same class.
        assertEquals(Args::class, CatalogItemArgs::class)
        // Parsing without isFromShoppingCart must throw MissingFieldException; if it parses, the
        // AssertionError is not caught by this catch and fails the test.
        try {
            ArgsJson.json.parse(Args.serializer(), """{"catalogItemId":"hp-wh1000","selectedEntries":[]}""")
            throw AssertionError("isFromShoppingCart is required")
        } catch (e: MissingFieldException) {
        }
    }

    @Test
    fun pricesPerMeasureAndClosingWithoutARouterDoesNothing() {
        val context = RuntimeEnvironment.getApplication()
        // KG appends "/кг", and a fraction is shown with a decimal comma.
        assertEquals("1 250,5 ₽/кг", 1250.5F.formatPrice(null, Measure.KG, context).toString())
        // With an old price of 1000, both prices appear, the current one first.
        assertEquals("900 ₽ 1 000 ₽", 900F.formatPrice(1000F, Measure.U, context).toString())

        // invoke with a null router must return without throwing.
        CloseHandler(object : CatalogOwner {
            override val router = null
        }).invoke()
    }
}
