package ru.syneren.eshop.presentation.shoppingCart

import com.squareup.sqldelight.Query
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.domain.order.GetRecentOrderUseCase
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The shopping cart: its products, kept on the device and shown again whenever they change, with
 * their total; quantities change by the product's unit, and none left takes the product out. The
 * most recent order is shown with its status from the server.
 */
class ShoppingCartPresenter :
    BasePresenter<ShoppingCartViewContract, CartAlertsContract, Unit, ShoppingCartNavigation>() {

    override val initialState: Unit = Unit

    private val kodein = AppKodeinHolder.getKodein().direct
    private val cart = kodein.instance<ShoppingCartRepository>()
    private val cartItems = kodein.instance<AppDatabase>().cartItemQueries().selectAll()
    private val cartListener = object : Query.Listener {
        override fun queryResultsChanged() {
            showCart()
        }
    }

    private val recentOrderExecutor = createExecutor(
        GetRecentOrderUseCase(kodein.instance<OrderRepository>(), kodein.instance()),
        { viewState::isRefreshing },
        handler = { deferred, _ -> viewState.recentOrder = deferred.await() }
    )

    /**
     * While the screen is resumed, the cart shows every change, wherever it is made, and the
     * recent order's status is asked for each time it resumes.
     */
    override fun onResume() {
        super.onResume()
        cartItems.addListener(cartListener)
        showCart()
        refresh()
    }

    /**
     * The view may go next: nothing is shown on it after this.
     */
    override fun onPause() {
        super.onPause()
        cartItems.removeListener(cartListener)
        recentOrderExecutor.cancel()
    }

    /**
     * Shows the recent order as kept, then asks the server for its status.
     */
    fun refresh() {
        viewState.recentOrder = kodein.instance<OrderRepository>().getRecentOrder()
        recentOrderExecutor.execute(Unit)
    }

    fun increaseItemQuantity(item: ShoppingCart.Item) {
        setQuantity(item, item.quantity + item.catalogItem.unit)
    }

    fun reduceItemQuantity(item: ShoppingCart.Item) {
        setQuantity(item, item.quantity - item.catalogItem.unit)
    }

    fun swipeToDelete(item: ShoppingCart.Item) {
        cart.remove(item.catalogItem.id)
    }

    fun onProductPressed(item: ShoppingCart.Item) {
        listener.showProductDetails(item.catalogItem.id, emptyList())
    }

    /**
     * Order creation opens after the alert, when the app has one.
     */
    fun checkout() {
        if (view.hasOrderCreationAlert()) {
            view.showOrderCreationAlert()
        } else {
            onAlertOk()
        }
    }

    fun onAlertOk() {
        listener.showOrderCreation(cart.getAll())
    }

    fun onClearClicked() {
        view.showClearDialog()
    }

    fun onClearConfirmed() {
        cart.getAll().forEach { cart.remove(it.catalogItem.id) }
    }

    fun onRecentOrderPressed() {
        viewState.recentOrder?.let { listener.showRecentOrder(it) }
    }

    private fun setQuantity(item: ShoppingCart.Item, quantity: Float) {
        if (quantity > 0) {
            cart.updateQuantity(item.catalogItem.id, quantity)
        } else {
            cart.remove(item.catalogItem.id)
        }
    }

    private fun showCart() {
        val items = cart.getAll()
        viewState.products = items
        viewState.totalPrice = ShoppingCart(items).total
    }
}
