/*
 * Forwards a click on a receiving-field row to its adapter's onItemClick, identifying the field
 * only by its type.
 */
package ru.syneren.eshop.ui.orderproperties

import android.view.View
import ru.syneren.eshop.orderCreation.blocks.ReceivingField

internal class DeselectionClickListener(
    private val holder: ReceivingAdapter.ViewHolder,
    private val item: ReceivingField
) : View.OnClickListener {

    override fun onClick(_v: View?) {
        holder.adapter.onItemClick(item.type)
    }
}
