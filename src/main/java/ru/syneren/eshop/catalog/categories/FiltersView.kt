package ru.syneren.eshop.catalog.categories

/**
 * What the filters screen does on the presenter's behalf besides showing its state; nothing yet.
 */
interface FiltersView

/**
 * The filters screen's initial state; it has nothing to configure.
 */
class FiltersInitialState

/**
 * Where the filters screen leads: back to the product list once the filter is confirmed or
 * cancelled.
 */
interface FiltersRouter {
    fun onConfirm()
}
