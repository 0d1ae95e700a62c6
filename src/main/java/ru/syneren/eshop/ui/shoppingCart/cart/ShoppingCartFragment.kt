/*
 * Wires the cart screen to ShoppingCartPresenter. initView builds the product list with an adapter
 * whose quantity and press callbacks are presenter references, and turns a swipe into a delete of
 * the swiped item. It also hooks the refresh, scroll, checkout, clear and recent-order actions,
 * and adds the recommendations strip as a child fragment. The alerts, navigation and view objects
 * are all created around this fragment.
 */
package ru.syneren.eshop.ui.shoppingCart.cart

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.presentation.shoppingCart.CartAlertsContract
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartNavigation
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartPresenter
import ru.syneren.eshop.presentation.shoppingCart.ShoppingCartViewContract
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.catalog.products.adapters.ListProductsAdapter
import ru.syneren.eshop.ui.swipe.ProductsSwipeCallback
import ru.syneren.eshop.ui.recommendations.Args as RecommendationsArgs

/**
 * The cart tab: its products with their quantities, swiped left to delete; the total with
 * checkout; the most recent order above; the recently viewed products below.
 */
class ShoppingCartFragment : MvpFragment<ShoppingCartViewContract, CartAlertsContract, Unit, ShoppingCartNavigation,
        ShoppingCartPresenter, ShoppingCartArgs>() {
    override val layoutId: Int = R.layout.shopping_cart_fragment
    override val serializer: KSerializer<ShoppingCartArgs> = ShoppingCartArgsSerializer
    /**
     * A new CartAlerts is made on each read, and likewise a new ShoppingCartRouter below.
     */
    override val viewMethods: CartAlertsContract
        get() = CartAlerts(this)
    override val navigation: ShoppingCartNavigation
        get() = ShoppingCartRouter(this)

    /**
     * Set only in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ListProductsAdapter
        private set
    /**
     * False until setScrolled changes it.
     */
    private var isScrolled = false

    override fun createPresenter() = ShoppingCartPresenter()

    override fun createView(): ShoppingCartViewContract = ShoppingCartView(this)

    override fun initView() {
        adapter = ListProductsAdapter(IncreaseQuantityRef(presenter), ReduceQuantityRef(presenter), ProductPressedRef(presenter))
        val products = requireView().findViewById<RecyclerView>(ViewIds.productsView)
        products.layoutManager = LinearLayoutManager(context)
        products.adapter = adapter
        // The swiped row's adapter position picks the item that is handed to the presenter's
        // delete reference.
        ItemTouchHelper(object : ProductsSwipeCallback() {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                SwipeDeleteRef(presenter).invoke(adapter.getItem(viewHolder.adapterPosition))
            }
        }).attachToRecyclerView(products)

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener(RefreshListener(this))
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView).setOnScrollChangeListener(ScrollListener(this))
        requireView().findViewById<View>(ViewIds.orderButton).setOnClickListener(CheckoutClickListener(this))
        requireView().findViewById<View>(R.id.clearButton).setOnClickListener(ClearClickListener(this))
        requireView().findViewById<View>(ViewIds.recentOrderView).setOnClickListener { presenter.onRecentOrderPressed() }

        // The fragment manager restores child fragments after recreation. Checking the container
        // first keeps the restored strip instead of replacing it with a new one.
        if (childFragmentManager.findFragmentById(R.id.recommendationsContainer) == null) {
            // The strip's args mark it as opened from the cart. The factory builds the fragment,
            // and applyArgs hands it these same args.
            val recommendations = RecommendationsArgs(isFromShoppingCart = true)
            val fragment = recommendations.factory().apply { applyArgs(recommendations) }
            childFragmentManager.beginTransaction().replace(R.id.recommendationsContainer, fragment).commit()
        }
    }

    /**
     * Stores the flag that isRecentOrderShown returns.
     */
    fun setScrolled(isScrolled: Boolean) {
        this.isScrolled = isScrolled
    }

    /**
     * Once the cart has been scrolled, a recent order no longer brings the screen to the top.
     */
    fun isRecentOrderShown(): Boolean = isScrolled
}
