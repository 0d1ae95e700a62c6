/*
 * Function object that forwards each search string to the presenter's search, one call per
 * invocation.
 */
package ru.syneren.eshop.ui.orderCreation

internal class SearchChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onSearchChanged(it)

    fun onSearchChanged(it: String) {
        fragment.presenter.search(it)
    }
}
