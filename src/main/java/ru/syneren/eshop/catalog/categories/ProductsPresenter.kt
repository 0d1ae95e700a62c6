/*
 * Presents a product list chosen by a search query, a category id or a list of product ids,
 * filtered by a price range and sorted by the view state's order. The first view attach loads
 * products when the price range from resultFiltersHolder differs from the stored one, or when no
 * items are shown. Retry, refresh and a changed sort order also reload. loadProducts builds the
 * search and hands it to productsLoader, whose result fills viewState.shoppingCartItems and the
 * filter-bar visibility. Cart updates change quantities on the loaded list only, and failures or a
 * missing search source call errorHandler.onError().
 */
package ru.syneren.eshop.catalog.categories

import app.core.domain.model.catalog.Category
import app.core.screen.presenter.Executor
import app.core.screen.presenter.StatefulExecutor
import app.core.screen.presenter.state
import org.kodein.di.direct
import org.kodein.di.generic.instance
import java.util.concurrent.CancellationException
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.kodein
import ru.syneren.eshop.domain.catalog.CategoryIdParams
import ru.syneren.eshop.domain.catalog.GetCategoryUseCase
import ru.syneren.eshop.domain.catalog.GetSortedProductsUseCase
import ru.syneren.eshop.domain.catalog.SortFilterParams
import ru.syneren.eshop.domain.catalog.data.FiltersDao
import ru.syneren.eshop.entity.cart.CartQuantities
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.CategorySearch
import ru.syneren.eshop.catalog2.PriceRange
import ru.syneren.eshop.catalog2.ProductsIdsSearch
import ru.syneren.eshop.catalog2.QuerySearch
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.interactor.cart.ItemSelectedEvent
import ru.syneren.eshop.interactor.cart.UpdateParams
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase
import ru.syneren.eshop.presentation.LoadingAwarePresenter

class ProductsPresenter constructor(private val title: String?, private val categoryId: String?, private val productsIds: List<String>?, private val query: String?) : LoadingAwarePresenter<ProductsView, ErrorHandler, InitialState, ProductsRouter>() {
    private val resultFiltersHolder: ResultPriceRangeHolder by kodein.instance()
    val filtersDao: FiltersDao by kodein.instance()
    private val analyticsSender: ProductsAnalytics by kodein.instance()
    private val configuration: Configuration by kodein.instance()
    override val initialState: InitialState
    private val productsLoader: Executor<List<ShoppingCartItem>, SortFilterParams>
    private val categoryLoader: Executor<Category?, CategoryIdParams>
    private val updateShoppingCartExecutor: StatefulExecutor<CartQuantities, UpdateParams>

    val categoryTitle: String?
        get() = title

    /**
     * Every read resets filtersDao before returning the inherited value, so merely checking this
     * flag has a side effect.
     */
    override val isLoadingAllowed: Boolean
        get() {
            filtersDao.reset()
            return super.isLoadingAllowed
        }

    fun openFilters() {
        view.openFilters(categoryId, productsIds, query)
    }

    fun onRetry() {
        loadProducts()
    }

    fun onRefresh() {
        loadProducts()
    }

    fun onItemClick(catalogItem: CatalogItemWithRemains) {
        analyticsSender.reportProductOpened(catalogItem.body!!)
        this.view.openCatalogItem(catalogItem.id)
    }

    fun setSortOrder(order: SortOrder) {
        // Choosing the order already in effect does nothing: it sends no analytics and starts no
        // reload.
        if (order != viewState.sortOrder) {
            analyticsSender.reportSortSelected(
                    when (order) {
                        SortOrder.ABC -> "По алфавиту"
                        SortOrder.PRICE_MIN -> "Сначала дешовые"
                        SortOrder.PRICE_MAX -> "Сначала дорогие"
                    }
            )
            viewState.sortOrder = order
            // Clearing the list drops items in the old order while the reload runs, and cart
            // updates leave a null list null.
            viewState.shoppingCartItems = null
            loadProducts()
        }
    }


    fun addToCart(catalogItem: CatalogItemWithRemains) {
        this.updateShoppingCartExecutor.execute(ItemSelectedEvent(catalogItem, "catalog_category"))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Reload when the price filter has changed or nothing is loaded yet
        val priceRange = resultFiltersHolder.priceRange
        // For example, if both the stored and the holder ranges are null, this is false and a load
        // happens only if nothing is loaded yet.
        val priceRangeUpdated = priceRange != this.priceRange
        this.priceRange = priceRange

        if (priceRangeUpdated || viewState.shoppingCartItems.isNullOrEmpty()) {
            loadProducts()
        }
    }

    override fun createViewState(viewState: ProductsView): ProductsView {
        return ProductsStateImpl(this, viewState)
    }

    private fun loadProducts() {
        // Precedence is query, then categoryId, then productsIds.
        val searchParams = when {
            query != null -> QuerySearch(query, priceRange, viewState.sortOrder)
            categoryId != null -> {
                // Only category searches also fetch the category, and its executor just awaits the
                // result without storing it.
                categoryLoader.execute(CategoryIdParams(categoryId))
                CategorySearch(categoryId, priceRange, viewState.sortOrder)
            }
            productsIds != null -> ProductsIdsSearch(productsIds, priceRange, viewState.sortOrder)
            else -> null
        }
        // With query, categoryId and productsIds all null, nothing is loaded and only the error
        // callback runs.
        if (searchParams == null) {
            errorHandler.onError()
            return
        }

        this.productsLoader.execute(SortFilterParams(searchParams))
    }

    init {

        // The cart is treated as enabled only when the configured screens contain a SHOPPING_CART
        // key.
        this.initialState = InitialState(configuration.catalog.isOnlyOneItemAdd, configuration.screens.containsKey(ScreenType.SHOPPING_CART), configuration.catalog.catalogMode)

        // The first lambda reruns loadProducts and the second clears the loaded items.
        this.productsLoader = loadingExecutor(kodein.direct.instance<GetSortedProductsUseCase>(),
                {
                    loadProducts()
                }, {
            this.viewState.shoppingCartItems = null
        }, false) { deferred, _ ->
            try {
                val items = deferred.await()
                viewState.shoppingCartItems = items
                // With no items and no price range, the filter bar is hidden. With no items but a
                // price range set, it stays visible so the range can be changed. Both cases also
                // need filters enabled in configuration.
                viewState.isSortAndFiltersVisible = !(items.isEmpty() && priceRange == null) && configuration.catalog.isFiltersEnabled
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                errorHandler.onError()
                // Rethrowing after onError lets the executor see the failure as well.
                throw e
            }
        }


        this.categoryLoader = executor(kodein.direct.instance<GetCategoryUseCase>()) { deferred, _ ->
            deferred.await()
        }

        this.updateShoppingCartExecutor = executor(kodein.direct.instance<UpdateShoppingCartUseCase>()) { deferred, _ ->
            val quantities: CartQuantities = deferred.await()
            // Cart quantities apply only to items already loaded, and a null list stays null. An id
            // missing from quantities gets 0f.
            viewState.shoppingCartItems = viewState.shoppingCartItems?.map {
                it.copy(quantity = quantities.quantityOf(it.catalogItem.id) ?: 0f)
            }
        }
    }

    /**
     * This delegate is created after the init block runs, so it must not be read in init itself;
     * the init lambdas read it only when they execute later.
     */
    private var priceRange: PriceRange? by state(initialValue = null)

}
