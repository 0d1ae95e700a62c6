/*
 * Base swipe callback for the product list that allows left swipes and no dragging, and leaves
 * onSwiped to subclasses. Each drawing, selection and reset callback casts the holder to
 * ListProductsAdapter.ViewHolder and hands its layout, not the whole item view, to
 * ItemTouchHelper's default UI util. As a result, only that inner layout moves and is restored.
 * Every holder that reaches these callbacks must therefore be of that type.
 */
package ru.syneren.eshop.ui.swipe

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ru.syneren.eshop.ui.catalog.products.adapters.ListProductsAdapter

/**
 * Zero drag directions and LEFT as the only swipe direction; getMovementFlags falls back to these.
 */
abstract class ProductsSwipeCallback: ItemTouchHelper.SimpleCallback(0,
    ItemTouchHelper.LEFT){
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes null when the selection ends, and then there is no layout to
        // select.
        if (viewHolder != null) {
            val viewH = viewHolder as ListProductsAdapter.ViewHolder
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(viewH.layout)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val viewH = viewHolder as ListProductsAdapter.ViewHolder
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            viewH.layout,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Reordering is never accepted; with no drag directions set, this is not expected to be
        // reached.
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Items of view type 10 can be neither dragged nor swiped
        if(viewHolder.itemViewType == 10){
            return 0
        }
        // For other view types, super builds the flags from the constructor's directions, meaning
        // left swipe only.
        return super.getMovementFlags(recyclerView, viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the inner layout after a swipe ends or is cancelled, so a recycled holder does
        // not keep its offset.
        val viewH = viewHolder as ListProductsAdapter.ViewHolder
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(
            viewH.layout
        )
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Drawing over the item uses the same inner layout as onChildDraw.
        val viewH = viewHolder as ListProductsAdapter.ViewHolder
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
            c,
            recyclerView,
            viewH.layout,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
