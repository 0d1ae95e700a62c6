/*
 * Typed lookups of the catalog item details screen's views, each found with findViewById on every
 * read through the private find helper.
 */
package kotlinx.android.synthetic.main.fragment_catalog_item_details

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.catalog.details.views.AddToCartButton
import ru.syneren.eshop.ui.catalog.details.views.SliderIndicator

/**
 * Null while the fragment has no view, as the synthetic views were.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.find(id: Int): T = view?.findViewById<T>(id) as T

/**
 * Unlike the toolbar properties in the other screens' files, this one is declared non-null.
 */
val Fragment.toolbar: Toolbar get() = find(R.id.toolbar)
val Fragment.mainScrollView: NestedScrollView get() = find(R.id.mainScrollView)
val Fragment.imageSlider: RecyclerView get() = find(R.id.imageSlider)
/**
 * Reading a custom view type such as SliderIndicator fails the cast if the layout holds another
 * class at that id.
 */
val Fragment.sliderIndicator: SliderIndicator get() = find(R.id.sliderIndicator)
val Fragment.nameText: TextView get() = find(R.id.nameText)
val Fragment.badgeText: TextView get() = find(R.id.badgeText)
val Fragment.defaultPriceContainer: View get() = find(R.id.defaultPriceContainer)
val Fragment.priceText: TextView get() = find(R.id.priceText)
val Fragment.volumeText: TextView get() = find(R.id.volumeText)
val Fragment.descriptionText: TextView get() = find(R.id.descriptionText)
val Fragment.selectablePropertiesView: RecyclerView get() = find(R.id.selectablePropertiesView)
val Fragment.checkAvailabilityButton: View get() = find(R.id.checkAvailabilityButton)
val Fragment.emptySpaceForPriceContainer: View get() = find(R.id.emptySpaceForPriceContainer)
val Fragment.bodyContainer: View get() = find(R.id.bodyContainer)
val Fragment.bodyText: TextView get() = find(R.id.bodyText)
val Fragment.propertiesContainer: View get() = find(R.id.propertiesContainer)
val Fragment.propertiesList: RecyclerView get() = find(R.id.propertiesList)
/**
 * Each read searches the view tree again, so a loop that reads it pays for the lookup every time.
 */
val Fragment.loadingIndicator: View get() = find(R.id.loadingIndicator)
val Fragment.addToCartButton: AddToCartButton get() = find(R.id.addToCartButton)
