/*
 * Places orders end to end from the cart. openOrderCreation puts two units of one product in the
 * cart, records the cart's total in cartTotal and opens the order form, whose blocks live in a
 * RecyclerView. The helpers scroll a block into view before touching it, answer each choice from
 * the dialog it opens, and pick a payment from a radio group. Once the order is placed, the app
 * returns to the cart, whose recent-order card shows the server's status. Online payment goes
 * through the bank's page in a WebView, and Google Pay goes through TestWallet, whose static card
 * token is cleared after each test.
 */
package ru.syneren.eshop.ui.orderCreation

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Measure
import app.model.OrderDeliveryType
import app.model.PaymentType
import com.google.android.gms.wallet.TestWallet
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.orderCreation.blocks.Contacts
import ru.syneren.eshop.orderCreation.blocks.CourierDeliveryBlock
import ru.syneren.eshop.orderCreation.blocks.DeliveryConditions
import ru.syneren.eshop.orderCreation.blocks.LicenceAgreement
import ru.syneren.eshop.orderCreation.blocks.PickupAddress
import ru.syneren.eshop.orderCreation.blocks.PickupConditions
import ru.syneren.eshop.orderCreation.blocks.ReceivingTypes
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.ui.main.MainActivity
import ru.syneren.eshop.ui.shoppingCart.cart.ShoppingCartFragment
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderView
import ru.syneren.eshop.ui.shoppingCart.payment.PaymentFragment

@RunWith(RobolectricTestRunner::class)
class OrderCreationTest {
    /**
     * Read on each use, so it follows the container of the app launched within the test.
     */
    private val kodein get() = AppKodeinHolder.get().direct

    @After
    fun forgetTheCard() {
        TestWallet.cardToken = null
    }

    /**
     * Set by openOrderCreation while the cart is on screen, since the cart is left right after.
     */
    private var cartTotal = ""

    /**
     * Starts the app with two headphones in the cart (at their price, 29990; the catalog also has
     * a discount price for them) and checks out from the cart's tab.
     */
    private fun openOrderCreation(): Pair<MainActivity, OrderCreationFragment> {
        val activity = RunningApp.launch()
        kodein.instance<CatalogRepo>().save(CatalogItemWithRemains("hp-wh1000", null, null, "", emptyList(), "", null,
            Measure.U, "Наушники", 29990f, 1f, emptyList(), emptyList(), emptyList(), null, false, 0L))
        kodein.instance<ShoppingCartRepository>().updateQuantity("hp-wh1000", 2f)
        // Opens the cart tab through the presenter's router once the product and its quantity are
        // in place.
        activity.presenter.route("cart", "", emptyMap())
        RunningApp.idle()
        val cart = (activity.tabScreen(ScreenType.SHOPPING_CART) as ShoppingCartFragment).requireView()
        cartTotal = cart.findViewById<TextView>(ViewIds.orderView).text.toString()
        // Ordering asks for confirmation first, and the dialog's positive button goes on to the
        // form.
        cart.findViewById<View>(ViewIds.orderButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        RunningApp.idle()
        val screen = activity.tabScreen(ScreenType.SHOPPING_CART) as OrderCreationFragment
        // The form is used only once the pickup cities have loaded, since later choices list them.
        RunningApp.waitFor { screen.presenter.pickupCitiesPresenter.items.isNotEmpty() }
        return activity to screen
    }

    /**
     * Runs 100 ms of main-looper time so the RecyclerView lays out its pending changes.
     */
    private fun layOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Only attached children count, so rows off screen are not among them.
     */
    private fun RecyclerView.rows(): List<View> = layOut().let { (0 until childCount).map { getChildAt(it) } }

    /**
     * Throws NoSuchElementException when no visible row has the text.
     */
    private fun View.row(text: String) = (this as RecyclerView).rows().first { it.findViewById<TextView>(R.id.orderItemTextView).text == text }

    /**
     * The block of the given kind, scrolled into view.
     */
    private fun OrderCreationFragment.block(kind: Class<*>): View {
        // A block is found by its class, and the first block of that class is used.
        val position = blocksAdapter.blocks.indexOfFirst { kind.isInstance(it) }
        val list = requireView().findViewById<RecyclerView>(ViewIds.blocksView)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        layOut()
        // The !! fails the test if the block is not bound after the scroll.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Opens a choice and picks [item], or the first item.
     */
    private fun View.choose(id: Int, item: String? = null) {
        // With no item given, the first visible row is taken. Idling afterwards lets the choice
        // reach the presenter's state.
        findViewById<View>(id).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ViewIds.recyclerView)
        (if (item == null) list.rows().first() else list.row(item)).performClick()
        RunningApp.idle()
    }

    private fun OrderCreationFragment.receiveBy(type: String) = block(ReceivingTypes::class.java).findViewById<View>(ViewIds.receivingTypesView).row(type).performClick()

    private fun OrderCreationFragment.fillCourierOrder() {
        // The courier blocks are filled after the receiving type is set to courier, and the
        // licence is accepted last.
        receiveBy("Доставка курьером")
        block(Contacts::class.java).type(R.id.phoneEdit, "+79990000000")
        block(CourierDeliveryBlock::class.java).apply {
            choose(ViewIds.cityView, "Москва")
            type(R.id.addressEdit, "Тверская, 1")
            type(R.id.apartmentEdit, "5")
        }
        block(DeliveryConditions::class.java).choose(R.id.dayView, "По договорённости с курьером")
        block(LicenceAgreement::class.java).findViewById<View>(ViewIds.cart_order_license_approve).performClick()
    }

    private fun OrderCreationFragment.paymentMethods() =
        requireView().findViewById<RadioGroup>(ViewIds.paymentMethodsView).let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }

    private fun OrderCreationFragment.pay(method: String) = paymentMethods().first { it.text == method }.performClick()

    private fun OrderCreationFragment.order() = requireView().findViewById<View>(ViewIds.orderButton).performClick()

    private fun MainActivity.backInTheCart(): ShoppingCartFragment {
        RunningApp.waitFor { tabScreen(ScreenType.SHOPPING_CART) is ShoppingCartFragment }
        return tabScreen(ScreenType.SHOPPING_CART) as ShoppingCartFragment
    }

    /**
     * The recent order's card comes to show [status] from the server.
     */
    private fun ShoppingCartFragment.showsRecentOrder(status: String) {
        val card = requireView().findViewById<OrderView>(ViewIds.recentOrderView)
        RunningApp.waitFor { card.visibility == View.VISIBLE && card.statusText.text == status }
    }

    @Test
    fun aCourierOrderGoesToTheServerAndTheCartShowsIt() {
        val (activity, screen) = openOrderCreation()
        // The button stays disabled until the required fields and the licence are filled in.
        assertFalse(screen.requireView().findViewById<View>(ViewIds.orderButton).isEnabled)
        screen.fillCourierOrder()
        assertTrue(screen.requireView().findViewById<View>(ViewIds.orderButton).isEnabled)
        // With no card token in TestWallet, Google Pay is not offered.
        assertEquals(listOf("Наличными при получении", "Картой при получении", "Картой онлайн"), screen.paymentMethods().map { it.text })
        assertEquals("Вернётся бонусами: 2999 ₽", (screen.block(ru.syneren.eshop.orderCreation.blocks.CashBack::class.java) as TextView).text)

        screen.order()
        val cart = activity.backInTheCart()
        cart.showsRecentOrder("Создан")
        // The cart is emptied once the order is placed.
        assertEquals(emptyList<Any>(), kodein.instance<ShoppingCartRepository>().getAll())
        val order = kodein.instance<OrderRepository>().getRecentOrder()!!
        assertEquals("+79990000000", order.phone)
        // No payment method was picked, so cash is the default.
        assertEquals(PaymentType.CASH, order.paymentType)
        assertEquals(listOf("Москва", "Тверская, 1", "5", OrderDeliveryType.DELIVERY),
            order.delivery!!.run { listOf(city, address, apartment, typ) })
        assertEquals("По договорённости с курьером", order.receivingDate)
        // Both totals are 2 × 29990 = 59980, which is the item's own price, not its discount
        // price.
        assertEquals("Итого: 59980 ₽", cartTotal)
        assertEquals(59980f, order.totalAmount)
    }

    @Test
    fun aPickupWithoutADayShowsItsBlockThenGoesToTheChosenShop() {
        val (activity, screen) = openOrderCreation()
        screen.receiveBy("Самовывоз из магазина")
        screen.block(Contacts::class.java).type(R.id.phoneEdit, "+79990000000")
        screen.block(PickupAddress::class.java).apply {
            choose(ViewIds.cityView, "Москва")
            choose(R.id.shopView)
        }
        screen.block(LicenceAgreement::class.java).findViewById<View>(ViewIds.cart_order_license_approve).performClick()

        // Ordering without a pickup day is refused. The list scrolls to the conditions block, the
        // day shows the error "Дата", and no order is kept.
        screen.order()
        layOut()
        val list = screen.requireView().findViewById<RecyclerView>(ViewIds.blocksView)
        val conditions = screen.blocksAdapter.blocks.indexOfFirst { it is PickupConditions }
        assertEquals(conditions, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("Дата", list.findViewHolderForAdapterPosition(conditions)!!.itemView.findViewById<TextView>(R.id.dayView).error)
        assertNull(kodein.instance<OrderRepository>().getRecentOrder())

        screen.block(PickupConditions::class.java).apply {
            // With no item given, the first day and then the first time on offer are chosen.
            choose(R.id.dayView)
            choose(ViewIds.timeView)
        }
        // The chosen shop is read before ordering, so the order's address and each item's shop can
        // be checked against it.
        val shop = screen.presenter.state.selectedPickupShop!!
        screen.order()
        activity.backInTheCart()
        val order = kodein.instance<OrderRepository>().getRecentOrder()!!
        assertEquals(OrderDeliveryType.PICKUP, order.delivery!!.typ)
        assertEquals(shop.address, order.delivery!!.address)
        assertEquals(listOf(shop.id), order.items.map { it.shopId })
        // For a pickup, the receiving date carries the chosen time, here the first one offered.
        assertEquals("11:00 – 21:00", order.receivingDate)
    }

    @Test
    fun aNewChoiceMakesTheChoicesDependingOnItAgain() {
        val (_, screen) = openOrderCreation()
        screen.receiveBy("Самовывоз из магазина")
        screen.block(PickupAddress::class.java).apply {
            choose(ViewIds.cityView, "Москва")
            choose(R.id.shopView)
        }
        screen.block(PickupConditions::class.java).apply {
            choose(R.id.dayView)
            choose(ViewIds.timeView)
        }
        assertNotNull(screen.presenter.state.selectedPickupTime)

        // A new city clears the shop, day and time that depended on the old one.
        screen.block(PickupAddress::class.java).choose(ViewIds.cityView, "Санкт-Петербург")
        assertEquals(listOf(null, null, null), screen.presenter.state.run { listOf(selectedPickupShop, selectedPickupDate, selectedPickupTime) })

        screen.receiveBy("Доставка курьером")
        // Receiving by another person makes the receiver's name and phone required, but not the
        // email.
        screen.block(DeliveryConditions::class.java).findViewById<View>(ViewIds.receivingByAnotherPersonCheck).performClick()
        assertTrue(screen.presenter.state.requiredFieldNames.containsAll(listOf("receiverName", "receiverPhone")))
        assertFalse("receiverEmail" in screen.presenter.state.requiredFieldNames)
    }

    /**
     * Orders by courier, paid by card online: the bank's page opens, the buyer answers it with
     * [result], and the bank sends the page back to the app.
     */
    private fun payOnline(result: String): MainActivity {
        val (activity, screen) = openOrderCreation()
        screen.fillCourierOrder()
        screen.pay("Картой онлайн")
        screen.order()
        RunningApp.waitFor { activity.tabScreen(ScreenType.SHOPPING_CART) is PaymentFragment }
        val page = (activity.tabScreen(ScreenType.SHOPPING_CART) as PaymentFragment).requireView().findViewById<WebView>(ViewIds.webView)
        // The bank's form is served by the test server under /pay/form/, and trimEnd keeps the
        // joined path to one slash.
        val formUrl = shadowOf(page).lastLoadedUrl
        assertTrue(formUrl, formUrl.startsWith(RunningApp.server.baseUrl.trimEnd('/') + "/pay/form/"))

        // A real POST answers the form. With redirects off, the bank's Location header can be
        // read.
        val answer = URL("$formUrl?result=$result").openConnection() as HttpURLConnection
        answer.requestMethod = "POST"
        answer.instanceFollowRedirects = false
        // Handing that URL to the WebView's client must return true, meaning the app intercepts it
        // and comes back from the page.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, answer.getHeaderField("Location")))
        return activity
    }

    @Test
    fun anOrderPaidOnlineOpensTheBanksPageAndComesBackPaid() {
        // A successful payment leaves the recent order marked "Оплачен".
        payOnline("success").backInTheCart().showsRecentOrder("Оплачен")
    }

    @Test
    fun aDeclinedPaymentSaysSoAndLeavesTheOrderUnpaid() {
        val cart = payOnline("fail").backInTheCart()
        // A declined payment gives a toast and leaves the status at "Создан".
        assertEquals("Оплата не прошла", ShadowToast.getTextOfLatestToast())
        cart.showsRecentOrder("Создан")
    }

    @Test
    fun googlePayPaysWithTheCardItGives() {
        // The token is set before launch. The wait allows for Google Pay's availability to become
        // known asynchronously.
        TestWallet.cardToken = "card-token"
        val (activity, screen) = openOrderCreation()
        screen.fillCourierOrder()
        RunningApp.waitFor { screen.paymentMethods().any { it.text == "Google Pay" } }
        screen.pay("Google Pay")
        screen.order()

        activity.backInTheCart().showsRecentOrder("Оплачен")
        // The payment request JSON must carry the merchant id and the total with two decimals,
        // 59980.00.
        assertTrue(TestWallet.requests.last(), TestWallet.requests.last().contains(""""gatewayMerchantId":"eshop-merchant""""))
        assertTrue(TestWallet.requests.last(), TestWallet.requests.last().contains(""""totalPrice":"59980.00""""))
    }
}
