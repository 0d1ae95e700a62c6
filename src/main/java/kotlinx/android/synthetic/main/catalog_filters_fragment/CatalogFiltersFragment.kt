/*
 * Typed lookups of the catalog filters screen's views, found anew on each read.
 */
package kotlinx.android.synthetic.main.catalog_filters_fragment

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import android.widget.Button
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.filters.PriceRangeView

/**
 * Null without a view, unlike the lookups below.
 */
val Fragment.toolbar: Toolbar?
    get() = view?.findViewById<Toolbar>(R.id.toolbar)

/**
 * Each !! throws a NullPointerException when the fragment has no view or has no view with that id.
 */
val Fragment.priceView: PriceRangeView
    get() = view!!.findViewById<PriceRangeView>(R.id.priceView)!!

val Fragment.confirmFiltersButton: Button
    get() = view!!.findViewById<Button>(R.id.confirmFiltersButton)!!

val Fragment.loadingView: View
    get() = view!!.findViewById<View>(R.id.loadingView)!!

val Fragment.contentRoot: View
    get() = view!!.findViewById<View>(R.id.contentRoot)!!
