/*
 * Callback that passes a selected slider page index to the presenter's onSliderPageSelected.
 */
package ru.syneren.eshop.ui.catalog.details

class SliderPageHandler(private val fragment: CatalogItemDetailsFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.presenter.onSliderPageSelected(it)
    }
}
