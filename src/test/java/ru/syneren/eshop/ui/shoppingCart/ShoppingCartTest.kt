/*
 * Drives the whole app under Robolectric through the cart tab, checking both the screen and the
 * stored data. Each test launches the app, fills the catalog and cart repositories straight from
 * the DI container, opens the cart by its deep link, then clicks, swipes or refreshes. openCart is
 * the shared entry point. Its setUp hook runs after the cart is filled and before the screen
 * opens, so anything stored there is in place on the first load. Recent-order tests also call
 * ApiClient, so their order states come from the server. RunningApp.idle or waitFor follows each
 * action, because results land on the main looper or after network calls.
 */
package ru.syneren.eshop.ui.shoppingCart

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.Measure
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.ktor.http.HttpMethod
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.api.client.generated.model.OrderResponseSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.domain.entity.toEntity
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.ui.catalog.products.adapters.ListProductsAdapter
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.orderCreation.OrderCreationFragment
import ru.syneren.eshop.ui.shoppingCart.cart.RefreshListener
import ru.syneren.eshop.ui.shoppingCart.cart.ShoppingCartFragment
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderView
import ru.syneren.eshop.ui.shoppingCart.recentOrder.RecentOrderFragment
import ru.syneren.summer.api.client.ApiClient

@RunWith(RobolectricTestRunner::class)
class ShoppingCartTest {
    /**
     * A getter, not a stored value: the holder is read on every use, so calls made after
     * RunningApp.launch see the container held at that moment.
     */
    private val kodein get() = AppKodeinHolder.get().direct

    /**
     * Only id, name and price vary; every other constructor argument is fixed, so row order and
     * totals depend only on these three.
     */
    private fun product(id: String, name: String, price: Float) = CatalogItemWithRemains(id, null, null, "", emptyList(), "",
        null, Measure.U, name, price, 1f, emptyList(), emptyList(), emptyList(), null, false, 0L)

    /**
     * Starts the app, puts [quantities] of [products] into the cart, runs [setUp], and opens the
     * cart tab as its deep link does.
     */
    private fun openCart(products: List<CatalogItemWithRemains>, vararg quantities: Float, setUp: () -> Unit = {}):
            Pair<MainActivity, ShoppingCartFragment> {
        // Launch comes first, so the repositories below are the running app's own.
        val activity = RunningApp.launch()
        // zip pairs by position and stops at the shorter list, so a product with no matching
        // quantity is never put in the cart.
        products.zip(quantities.toList()).forEach { (product, quantity) ->
            kodein.instance<CatalogRepo>().save(product)
            // The product is saved to the catalog before its quantity is set, so the cart can
            // refer to an item the catalog already holds.
            kodein.instance<ShoppingCartRepository>().updateQuantity(product.id, quantity)
        }
        // Runs after the cart is filled but before the screen is routed, so a recent order saved
        // here is what the cart shows when it first loads.
        setUp()
        // Goes through the presenter's deep-link routing rather than a tab click, so the cart
        // opens as a link would open it.
        activity.presenter.route("cart", "", emptyMap())
        RunningApp.idle()
        // The cast throws ClassCastException if routing left any other screen on the cart tab.
        return activity to activity.tabScreen(ScreenType.SHOPPING_CART) as ShoppingCartFragment
    }

    /**
     * A row of the product list, once the list has been laid out.
     */
    private fun ShoppingCartFragment.row(position: Int): ListProductsAdapter.ViewHolder =
        requireView().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }.findViewById<RecyclerView>(ViewIds.productsView).findViewHolderForAdapterPosition(position)
                as ListProductsAdapter.ViewHolder

    /**
     * Reads a TextView's current text as a String; findViewById gives null if the id is absent,
     * and reading text on it then throws.
     */
    private fun ShoppingCartFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Pairs each item's id with its quantity, in the order getAll returns them, so assertions also
     * check that order.
     */
    private fun cartIds() = kodein.instance<ShoppingCartRepository>().getAll().map { it.catalogItem.id to it.quantity }

    /**
     * Robolectric's most recently shown dialog; the cast fails if that dialog is not an appcompat
     * AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun quantitiesChangeBySwipeAndButtonsWithTheTotalAndTheBadge() {
        // Total 1990 × 2 + 4990 × 1 = 3980 + 4990 = 8970, the figure checked next.
        val (activity, cart) = openCart(listOf(product("p1", "Наушники", 1990f), product("p2", "Колонка", 4990f)), 2f, 1f)
        assertEquals("Итого: 8970 ₽", cart.text(ViewIds.orderView))
        // Rows follow the order the products were added, so row 1 is the second product.
        assertEquals("Колонка", cart.row(1).name.text.toString())

        cart.row(1).increase.performClick()
        cart.row(0).reduce.performClick()
        RunningApp.idle()
        // After p2 goes up to 2 and p1 down to 1, the total is 1990 + 4990 × 2 = 11970.
        assertEquals(listOf("p1" to 1f, "p2" to 2f), cartIds())
        assertEquals("Итого: 11970 ₽", cart.text(ViewIds.orderView))
        assertEquals("2 шт", cart.row(1).count.text.toString())

        // The empty cart asserted at the end holds only if this reduce at quantity 1 takes p1 out,
        // leaving p2 as row 0 for the swipe.
        cart.row(0).reduce.performClick()
        RunningApp.idle()
        val products = cart.requireView().findViewById<RecyclerView>(ViewIds.productsView)
        // Reads ItemTouchHelper's private callback by reflection, taking decoration 0 to be the
        // ItemTouchHelper. Calling onSwiped directly skips simulating a touch gesture.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(products.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        swipe.onSwiped(cart.row(0), ItemTouchHelper.LEFT)
        RunningApp.idle()

        assertEquals(emptyList<Pair<String, Float>>(), cartIds())
        assertEquals(View.VISIBLE, cart.requireView().findViewById<View>(ViewIds.emptyShoppingCartView).visibility)
        assertEquals(View.GONE, cart.requireView().findViewById<View>(ViewIds.orderRootView).visibility)
        // getBadge gives null when no badge exists; takeIf makes a badge showing zero count as
        // none, so either passes.
        assertNull(activity.findViewById<BottomNavigationView>(ViewIds.menu_view).getBadge(2)?.takeIf { it.number > 0 })
    }

    @Test
    fun clearingAsksFirstAndNoKeepsTheCart() {
        val (_, cart) = openCart(listOf(product("p1", "Наушники", 1990f)), 1f)
        cart.requireView().findViewById<View>(R.id.clearButton).performClick()
        // Pressing "no" changes nothing, so the cart is checked without idling.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf("p1" to 1f), cartIds())

        cart.requireView().findViewById<View>(R.id.clearButton).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        RunningApp.idle()
        assertEquals(emptyList<Pair<String, Float>>(), cartIds())
        assertEquals(View.VISIBLE, cart.requireView().findViewById<View>(ViewIds.emptyShoppingCartView).visibility)
    }

    @Test
    fun checkoutShowsTheAlertThenOpensOrderCreationWithTheCart() {
        val (activity, cart) = openCart(listOf(product("p1", "Наушники", 1990f)), 3f)
        cart.requireView().findViewById<View>(ViewIds.orderButton).performClick()
        val alert = latestDialog()
        // The message says the shop confirms availability and prices after the order is placed.
        assertEquals("Наличие и цены товаров подтвердит магазин после оформления заказа.",
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        RunningApp.idle()
        // Order creation replaces the cart inside the same tab, so it is fetched from the
        // SHOPPING_CART slot.
        val orderCreation = activity.tabScreen(ScreenType.SHOPPING_CART) as OrderCreationFragment
        assertEquals(listOf("p1" to 3f), orderCreation.args.products.map { it.catalogItem.id to it.quantity })
    }

    /**
     * An order made on the server, kept as the recent one the way order creation keeps it.
     */
    private fun makeOrder(): String = runBlocking {
        // runBlocking lets the suspending request run from this plain helper.
        val client = kodein.instance<ApiClient>()
        val body = """{"phone":"+79990000000","items":[{"catalogItemId":"hp-wh1000","quantity":2}]}"""
        // The server's response, not the request body, becomes the saved entity, so id, number and
        // total are the server's.
        val order = client.json.parse(OrderResponseSerializer, client.request(HttpMethod.Post, "orders", body)).toEntity()
        kodein.instance<OrderRepository>().saveRecentOrder(order)
        // Throws NullPointerException if the server's order has no id.
        order.id!!
    }

    @Test
    fun theRecentOrderShowsItsStatusFromTheServerAndOpensInFull() {
        // A var, because the setUp lambda returns Unit and can only pass the id out through
        // capture.
        var id = ""
        val (activity, cart) = openCart(emptyList()) { id = makeOrder() }
        val card = cart.requireView().findViewById<OrderView>(ViewIds.recentOrderView)
        // The card's status loads asynchronously from the server, so the test polls until it reads
        // "Создан" (created).
        RunningApp.waitFor { card.visibility == View.VISIBLE && card.statusText.text == "Создан" }
        // 59980 is the server's total for the two hp-wh1000 ordered in makeOrder.
        assertEquals("Сумма: 59980 ₽", card.totalText.text.toString())

        // Registering a payment changes the order's state on the server. The cart only shows that
        // change after the refresh below.
        runBlocking { kodein.instance<ApiClient>().request(HttpMethod.Post, "pay/register/sberbank", """{"orderId":"$id"}""") }
        // Calls the swipe-to-refresh listener directly instead of performing a pull gesture.
        RefreshListener(cart).onRefresh()
        RunningApp.waitFor { card.statusText.text == "Ожидает оплаты" }

        card.performClick()
        RunningApp.idle()
        val full = activity.tabScreen(ScreenType.SHOPPING_CART) as RecentOrderFragment
        // The full view groups digits ("59 980") while the card above does not ("59980").
        assertEquals(listOf("Наушники WH-1000XM3, 2 шт: 59 980 ₽"),
            full.requireView().findViewById<View>(R.id.recentOrderItems).textViews(View.NO_ID).map { it.text.toString() })
    }

    @Test
    fun anOrderTheServerDoesNotKnowStaysAsKept() {
        val (_, cart) = openCart(emptyList()) {
            val orders = kodein.instance<OrderRepository>()
            val id = makeOrder()
            // Saves the kept order again with an id the server never issued and its own number, so
            // the refresh cannot replace it.
            orders.saveRecentOrder(orders.getRecentOrder()!!.copy(id = "$id-gone", number = "999"))
        }
        val card = cart.requireView().findViewById<OrderView>(ViewIds.recentOrderView)
        // Waits for the refresh to finish, so the checks below see the state the failed server
        // lookup left.
        RunningApp.waitFor { !cart.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing }
        assertEquals("Заказ № 999", card.numberText.text.toString())
        assertEquals(View.VISIBLE, card.visibility)
    }
}
