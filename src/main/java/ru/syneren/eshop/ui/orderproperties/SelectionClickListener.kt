/*
 * Forwards a click on a receiving-field row to its adapter's onItemClick, passing the field's type
 * rather than the field.
 */
package ru.syneren.eshop.ui.orderproperties

import android.view.View
import ru.syneren.eshop.orderCreation.blocks.ReceivingField

internal class SelectionClickListener(
    private val holder: ReceivingAdapter.ViewHolder,
    private val item: ReceivingField
) : View.OnClickListener {

    override fun onClick(_v: View?) {
        holder.adapter.onItemClick(item.type)
    }
}
