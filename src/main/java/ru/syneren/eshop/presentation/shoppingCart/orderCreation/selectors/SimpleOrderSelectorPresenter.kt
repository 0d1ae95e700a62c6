package ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors

/**
 * One choice of the order form (a shop, a date, a time): the items to choose from and the chosen
 * one, both read from the order's state, which [onSelect] changes. After a change [onChange] runs,
 * so that the choices depending on this one are made again.
 */
open class SimpleOrderSelectorPresenter<T>(
    private val allItems: () -> List<T>,
    private val selected: () -> T?,
    private val onSelect: (T?) -> Unit,
    val format: (T) -> String
) {
    var onChange: () -> Unit = {}

    open val items: List<T>
        get() = allItems()

    val selectedItem: T?
        get() = selected()

    fun select(item: T) {
        if (item != selected()) {
            onSelect(item)
            onChange()
        }
    }

    fun reset() {
        if (selected() != null) {
            onSelect(null)
            onChange()
        }
    }
}
