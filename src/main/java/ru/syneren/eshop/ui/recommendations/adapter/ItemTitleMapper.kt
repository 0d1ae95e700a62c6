/*
 * Returns the title of the entry's value, letting the mapping be passed as a plain one-argument
 * function.
 */
package ru.syneren.eshop.ui.recommendations.adapter

import ru.syneren.eshop.catalog2.SelectablePropertyEntry

internal object ItemTitleMapper : Function1<SelectablePropertyEntry, String> {

    override fun invoke(entry: SelectablePropertyEntry): String {
        return entry.value.title
    }
}
