/*
 * Click callback for a selectable property that passes the tapped property to
 * fragment.presenter.onPropertyClick.
 */
package ru.syneren.eshop.ui.catalog.details

import ru.syneren.eshop.domain.catalog.SelectableProperty

class PropertyClickHandler(private val fragment: CatalogItemDetailsFragment) : (SelectableProperty) -> Unit {
    override fun invoke(it: SelectableProperty) {
        fragment.presenter.onPropertyClick(it)
    }
}
