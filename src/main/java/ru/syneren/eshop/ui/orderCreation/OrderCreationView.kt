/*
 * Implements the presenter's view contract by applying each state change to the fragment's widgets
 * and caching the value so the matching getter can return it. Each setter does its UI work first
 * and then stores the value. Selection goes to blocksSelection and refreshes blocksAdapter, and
 * blocks go to blocksAdapter. Progress toggles a modal dialog kept on the fragment, and loading
 * toggles a ProgressBar in the fragment's view.
 */
package ru.syneren.eshop.ui.orderCreation

import android.app.ProgressDialog
import android.view.View
import android.widget.ProgressBar
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationPresenterView

class OrderCreationView internal constructor(private val fragment: OrderCreationFragment) : OrderCreationPresenterView {

    private var selected: OrderBlocksState? = null
    /**
     * Starts true, so isLoading reports true before the first setLoading call.
     */
    private var loading = true
    private var progressVisible = false
    private var blocks: List<OrderCreationBlock> = emptyList()

    override fun setSelected(selected: OrderBlocksState?) {
        // A null selection leaves the widgets untouched but is still stored, so getSelected then
        // returns null.
        if (selected != null) {
            fragment.blocksSelection.setSelected(selected)
            fragment.blocksAdapter.notifyDataSetChanged()
        }
        this.selected = selected
    }

    override fun getSelected(): OrderBlocksState? = selected

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            // Showing a dialog only when none is held keeps repeated true calls from stacking
            // dialogs.
            if (fragment.progressDialog == null) {
                fragment.progressDialog = ProgressDialog.show(fragment.context!!, "Подождите...", "Идёт оформление заказа")
            }
        } else {
            // Cancelling and clearing the reference lets a later true call show a fresh dialog.
            fragment.progressDialog?.cancel()
            fragment.progressDialog = null
        }
        progressVisible = visible
    }

    override fun isProgressVisible(): Boolean = progressVisible

    override fun setBlocks(blocks: List<OrderCreationBlock>) {
        fragment.blocksAdapter.setBlocks(blocks)
        this.blocks = blocks
    }

    override fun getBlocks(): List<OrderCreationBlock> = blocks

    override fun setLoading(loading: Boolean) {
        // requireView throws when the fragment has no view, so this works only while the view
        // exists.
        fragment.requireView().findViewById<ProgressBar>(ViewIds.loadingView).visibility = if (loading) {
            View.VISIBLE
        } else View.GONE
        this.loading = loading
    }

    override fun isLoading(): Boolean = loading

}
