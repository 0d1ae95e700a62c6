/*
 * Builds a single-choice dialog from a property's values. The setters must be called before the
 * dialog is created, because onCreateDialog reads the fields only at that point.
 */
package ru.syneren.eshop.ui.catalog.details.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.syneren.eshop.catalog2.PropertyValue
import ru.syneren.eshop.domain.catalog.SelectableProperty
import ru.syneren.eshop.domain.catalog.SelectablePropertyVariant

/**
 * Lists the values of a selectable property, the chosen one checked; a tap reports the value.
 */
class SelectableVariantDialog : DialogFragment() {
    private var title: String? = null
    private var variant: SelectablePropertyVariant? = null
    private var onPropertySelected: ((SelectableProperty, PropertyValue) -> Unit)? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setVariant(variant: SelectablePropertyVariant) {
        this.variant = variant
    }

    fun setOnPropertySelected(listener: (SelectableProperty, PropertyValue) -> Unit) {
        onPropertySelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A local copy gives the lambda and the smart casts one stable value.
        val variant = variant
        val values = variant?.body?.values.orEmpty()
        // indexOf gives -1 when nothing is chosen, which checks no row. With no variant the value
        // list is empty, so no row can be tapped and the !! in the callback is never reached.
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(values.map { it.title }.toTypedArray(), values.indexOf(variant?.selected)) { _, which ->
                onPropertySelected?.invoke(variant!!.body, values[which])
            }
            .create()
    }
}
