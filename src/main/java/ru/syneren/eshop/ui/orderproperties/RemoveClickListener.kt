/*
 * Forwards a click on an order property row to its adapter's onRemove, passing the whole property.
 */
package ru.syneren.eshop.ui.orderproperties

import android.view.View
import ru.syneren.eshop.domain.entity.OrderProperty

internal class RemoveClickListener(
    private val holder: OrderItemsAdapter.ViewHolder,
    private val item: OrderProperty
) : View.OnClickListener {

    override fun onClick(_v: View?) {
        holder.adapter.onRemove(item)
    }
}
