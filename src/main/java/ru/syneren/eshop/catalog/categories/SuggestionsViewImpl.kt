/*
 * Routes the suggestions property through the search presenter's stateProperty, starting from an
 * empty list.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains

class SuggestionsViewImpl(
    presenter: CatalogSearchPresenter,
    viewState: SuggestionsView
) : SuggestionsView {

    override var suggestions: List<CatalogItemWithRemains> by presenter.stateProperty(viewState::suggestions, listOf())

}
