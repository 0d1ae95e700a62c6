package ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors

import ru.syneren.eshop.domain.city.City

/**
 * The choice of a city, searched by a part of its name.
 */
class CityOrderSelectorPresenter(
    allItems: () -> List<City>,
    selected: () -> City?,
    onSelect: (City?) -> Unit
) : SimpleOrderSelectorPresenter<City>(allItems, selected, onSelect, { it.name.orEmpty() }) {
    private var query = ""

    override val items: List<City>
        get() = super.items.filter { it.name.orEmpty().contains(query.trim(), ignoreCase = true) }

    fun search(query: String) {
        this.query = query
    }
}
