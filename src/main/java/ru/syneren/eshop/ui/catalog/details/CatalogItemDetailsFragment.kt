/*
 * Product details screen. initViews builds the DetailsViewImpl that createViewMethods returns and
 * createViewState passes to DetailsViewState; both use detailsView!! and throw if initViews has
 * not run. initViews also sets up the toolbar menu, the paging image slider, the properties list,
 * the scroll and layout listeners and the recommendations child screen. The favourite flag and the
 * properties adapter are fields of the fragment, so they outlive a view and are applied again when
 * a new one is built.
 */
package ru.syneren.eshop.ui.catalog.details

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.android.synthetic.main.fragment_catalog_item_details.*
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog.categories.CatalogDetailsViewState
import ru.syneren.eshop.presentation.catalog.CatalogDetailsPresenter
import ru.syneren.eshop.presentation.catalog.CatalogDetailsView
import ru.syneren.eshop.presentation.catalog.ProductActions
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.favorites.FavoritesArgs
import ru.syneren.eshop.ui.catalog.details.properties.SelectablePropertiesAdapter
import ru.syneren.eshop.ui.catalog.details.views.ImagesAdapter
import ru.syneren.eshop.ui.catalog.details.views.SelectableVariantDialog
import ru.syneren.eshop.ui.recommendations.Args as RecommendationsArgs

/**
 * A product's details: images, name, price, remains, selectable properties, body and attributes;
 * the toolbar shares the product and marks it as a favourite.
 */
class CatalogItemDetailsFragment :
    ScreenPresenterFragment<CatalogDetailsViewState, CatalogDetailsView, Unit, ProductActions, CatalogDetailsPresenter, Args>(),
    CatalogOwner {
    override val serializer: KSerializer<Args>
        get() = Args.serializer()

    var variantPanel: SelectableVariantDialog? = null
    var favoriteMenuItem: MenuItem? = null
    val cartSettings = CartSettings()
    val selectablePropertiesAdapter = SelectablePropertiesAdapter(PropertyClickHandler(this))
    private var detailsView: DetailsViewImpl? = null
    private var isFavorite = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_catalog_item_details, container, false)

    override fun createPresenter() = CatalogDetailsPresenter(args)

    override fun createViewState(): CatalogDetailsViewState = DetailsViewState(this, detailsView!!)

    override fun createViewMethods(): CatalogDetailsView = detailsView!!

    override fun createRouter(): ProductActions = ProductActionsCallbacks(this)

    override fun initViews() {
        detailsView = DetailsViewImpl(this)
        toolbar.inflateMenu(R.menu.catalog_item_details)
        toolbar.setNavigationOnClickListener { CloseHandler(this).invoke() }
        toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        favoriteMenuItem = toolbar.menu.findItem(R.id.catalog_item_favorite_menu_item)
        // Applies the kept flag to the new menu so a rebuilt view shows the same state.
        favoriteMenuItem?.let { setFavoriteIcon(it, isFavoriteIcon()) }

        imageSlider.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Snapping makes the slider stop on whole images, one per page.
        PagerSnapHelper().attachToRecyclerView(imageSlider)
        imageSlider.addOnScrollListener(PageScrollListener(this))

        selectablePropertiesView.layoutManager = LinearLayoutManager(context)
        selectablePropertiesView.adapter = selectablePropertiesAdapter

        mainScrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        mainScrollView.addOnLayoutChangeListener(LayoutChangeListener(this))

        // A restored child fragment is already in the container, so a new one is added only the
        // first time.
        if (childFragmentManager.findFragmentById(R.id.recommendationsContainer) == null) {
            val recommendations = RecommendationsArgs(isFromShoppingCart = false)
            val fragment = recommendations.factory().apply { applyArgs(recommendations) }
            childFragmentManager.beginTransaction().replace(R.id.recommendationsContainer, fragment).commit()
        }
    }

    fun setImages(images: List<String>) {
        imageSlider.adapter = ImagesAdapter(images, SliderPageHandler(this))
        // The indicator is reset to images.size entries with the first selected for each new list.
        sliderIndicator.setCount(images.size)
        sliderIndicator.setSelection(0)
    }

    fun setRemains(description: String?, label: String?) {
        descriptionText.text = description
        descriptionText.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The label sets the badge's text; its visibility and colour come from setBadge.
        badgeText.text = label
    }

    /**
     * The badge shows its text on its colour, given as hex digits; an empty text hides it.
     */
    fun setBadge(text: String?, color: String?) {
        // Only visibility comes from text here; the shown text is the label from setRemains.
        badgeText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The hash plus value must form #RRGGBB or #AARRGGBB; anything else makes parseColor
        // throw, which runCatching turns into null, leaving the background as it was, as a null
        // colour does too.
        color?.let { runCatching { Color.parseColor("#$it") }.getOrNull() }?.let { badgeText.setBackgroundColor(it) }
    }

    /**
     * While the price scrolls out of sight, the toolbar shows it.
     */
    fun updatePriceVisibility(scrollY: Int, isPriceVisible: Boolean) {
        // At scroll 0 the subtitle is cleared even if the price is hidden; with scrollY 400 and
        // the price off screen, the subtitle shows the price text.
        toolbar.subtitle = if (isPriceVisible || scrollY == 0) null else priceText.text
    }

    fun updateFavoriteMenu(isFavorite: Boolean) {
        // Only stores the flag; the menu icon changes when setFavoriteIcon is called with it.
        this.isFavorite = isFavorite
    }

    fun isFavoriteIcon(): Boolean = isFavorite

    fun setFavoriteIcon(item: MenuItem, isFavorite: Boolean) {
        item.isChecked = isFavorite
        item.setIcon(if (isFavorite) R.drawable.catalog_details_favorite_on else R.drawable.catalog_details_favorite_off)
        item.setTitle(if (isFavorite) R.string.catalog_details_favorite_remove else R.string.catalog_details_favorite_add)
    }

    /**
     * Returns true for the three handled items so the click is consumed; others return false.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.catalog_item_favorite_menu_item -> {
            // Only tells the presenter; the icon is not changed here.
            presenter.onFavoriteClick()
            true
        }
        R.id.catalog_item_share_menu_item -> {
            share()
            true
        }
        R.id.catalog_favorites_menu_item -> {
            router.navigateTo(ScreenRequest(FavoritesArgs(), true, false))
            true
        }
        else -> false
    }

    private fun share() {
        // Does nothing until a product is loaded.
        val product = detailsView?.product ?: return
        // Name and price go on separate lines with nulls skipped; with no name the text is just
        // the price.
        val text = listOfNotNull(product.name, priceText.text?.toString()).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The chooser lets the user pick the app every time.
        startActivity(Intent.createChooser(intent, getString(R.string.catalog_details_share)))
    }
}
