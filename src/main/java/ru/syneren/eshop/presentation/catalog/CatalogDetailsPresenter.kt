/*
 * Drives a product screen. On first attach, GetCatalogItemUseCase loads the product, and show()
 * saves it, records the viewing time and fills the view state. Cart changes step by item.unit and
 * remove the product at zero or below. Favourites are toggled, then re-read from
 * FavoritesRepository. The chosen property values live in selectedEntries and are turned into view
 * state by variants().
 */
package ru.syneren.eshop.presentation.catalog

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.catalog.categories.CatalogDetailsStateImpl
import ru.syneren.eshop.catalog.categories.CatalogDetailsViewState
import ru.syneren.eshop.catalog.categories.StateStore
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.catalog2.PropertyValue
import ru.syneren.eshop.catalog2.SelectableProperty
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository
import ru.syneren.eshop.domain.catalog.GetCatalogItemUseCase
import ru.syneren.eshop.domain.catalog.ProductParams
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
import ru.syneren.eshop.presentation.BasePresenter
import ru.syneren.eshop.ui.catalog.details.Args

/**
 * A product's details: the product from the server, its quantity in the cart, whether it is a
 * favourite, and the values chosen for its selectable properties. An opened product is recorded
 * as recently viewed.
 */
class CatalogDetailsPresenter(private val args: Args) :
    BasePresenter<CatalogDetailsViewState, CatalogDetailsView, Unit, ProductActions>(), StateStore {

    /**
     * The presenter takes no initial state.
     */
    override val initialState: Unit = Unit

    /**
     * A direct Kodein handle, so the repositories below are resolved once, when the presenter is
     * built.
     */
    private val kodein = AppKodeinHolder.getKodein().direct
    private val cart = kodein.instance<ShoppingCartRepository>()
    private val favorites = kodein.instance<FavoritesRepository>()
    private val catalogItems = kodein.instance<CatalogRepo>()
    private val recentlyViewed = kodein.instance<RecentlyViewedRepository>()
    /**
     * Starts from the values chosen before the screen opened. Each selection replaces this list
     * rather than changing it in place.
     */
    private var selectedEntries = args.selectedEntries

    /**
     * Only onSliderPageSelected changes it; others can only read it.
     */
    var sliderPage = 0
        private set

    /**
     * The handler passes the awaited product to show; a failure rethrown by await skips show.
     */
    private val getCatalogItemExecutor = createExecutor(
        GetCatalogItemUseCase(kodein.instance()),
        { viewState::isLoadingShowed },
        handler = { deferred, _ -> show(deferred.await()) }
    )

    /**
     * Wraps the view state in CatalogDetailsStateImpl, bound to this presenter.
     */
    override fun getViewState(viewState: CatalogDetailsViewState): CatalogDetailsViewState =
        CatalogDetailsStateImpl(this, viewState)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getCatalogItemExecutor.execute(ProductParams(args.catalogItemId))
    }

    override fun onDispose() {
        super.onDispose()
        getCatalogItemExecutor.cancel()
    }

    fun onIncreaseClick() {
        val item = viewState.catalogItem ?: return
        // For example, a cart quantity of 2 and a unit of 0.5 give 2.5. With no cart item, the
        // step starts from 0.
        setQuantity(item, quantity() + item.unit)
    }

    fun onDecreaseClick() {
        val item = viewState.catalogItem ?: return
        // For example, 0.5 − 0.5 gives 0, which takes the product out of the cart through
        // setQuantity.
        setQuantity(item, quantity() - item.unit)
    }

    fun onFavoriteClick() {
        val item = viewState.catalogItem ?: return
        // Branches on the flag shown, not on the repository's current contents.
        if (viewState.isInFavorites) {
            favorites.remove(item.id)
        } else {
            // Inserts straight through AppDatabase's favourite queries, while removal goes through
            // FavoritesRepository.
            kodein.instance<AppDatabase>().favoriteItemQueries().insert(item.id)
        }
        // Re-reads the repository, so the flag shows what was actually stored.
        viewState.isInFavorites = isFavorite(item)
    }

    fun onCheckAvailabilityClick() {
        val item = viewState.catalogItem ?: return
        // Does nothing until a product has loaded.
        listener.openAvailability(item.id)
    }

    fun onPropertyClick(property: SelectableProperty) {
        // Matches by property name; with no match the opened property becomes null.
        viewState.openedSelectableProperty = viewState.selectablePropertiesWithSelected.find { it.body.name == property.name }
    }

    fun onPropertySelected(property: SelectableProperty, value: PropertyValue) {
        // The filter drops every earlier entry with the same name before appending the new one.
        // For example, entries [size=S, colour=red] plus size=M give [colour=red, size=M].
        selectedEntries = selectedEntries.filter { it.name != property.name } +
                SelectablePropertyEntry(property.name, property.label, property.selectType, value)
        // Closes the property picker once a value is chosen.
        viewState.openedSelectableProperty = null
        // The view's properties are recomputed only if a product has loaded.
        viewState.catalogItem?.let { viewState.selectablePropertiesWithSelected = variants(it) }
    }

    fun onSliderPageSelected(position: Int) {
        sliderPage = position
    }

    private fun show(item: CatalogItemWithRemains) {
        // The product is saved and recorded as viewed before the view state changes.
        catalogItems.save(item)
        recentlyViewed.add(item.id, System.currentTimeMillis())
        viewState.catalogItem = item
        // Finds the cart line by product id; a product not in the cart shows a quantity of 0.
        viewState.shoppingCartItem = ShoppingCartItem(item, cart.getAll().find { it.catalogItem.id == item.id }?.quantity ?: 0F)
        viewState.isInFavorites = isFavorite(item)
        // Called last, so the selections are matched against the product just shown.
        viewState.selectablePropertiesWithSelected = variants(item)
    }

    /**
     * Returns 0 when no cart item is set.
     */
    private fun quantity() = viewState.shoppingCartItem?.quantity ?: 0F

    /**
     * A quantity of zero or less takes the product out of the cart.
     */
    private fun setQuantity(item: CatalogItemWithRemains, quantity: Float) {
        // A positive quantity updates the cart; 0 or a negative value removes the product.
        if (quantity > 0) {
            cart.updateQuantity(item.id, quantity)
        } else {
            cart.remove(item.id)
        }
        // Clamps to 0, so a quantity of −0.5 is shown as 0.
        viewState.shoppingCartItem = ShoppingCartItem(item, maxOf(quantity, 0F))
    }

    /**
     * Scans every favourite on each call.
     */
    private fun isFavorite(item: CatalogItemWithRemains) = favorites.getAll().any { it.id == item.id }

    /**
     * Each entry becomes a property offering only its own value, paired with the value chosen
     * under the same name, or null if none was chosen.
     */
    private fun variants(item: CatalogItemWithRemains) = item.selectablePropertyEntries.map { entry ->
        SelectablePropertyWithSelected(
            SelectableProperty(entry.name, entry.label, entry.selectType, listOf(entry.value)),
            selectedEntries.find { it.name == entry.name }?.value
        )
    }
}
