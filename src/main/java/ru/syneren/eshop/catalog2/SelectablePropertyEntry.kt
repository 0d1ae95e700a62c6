package ru.syneren.eshop.catalog2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * One selectable value of a property, e.g. a size or a colour.
 */
@Serializable(with = SelectablePropertyEntrySerializer::class)
data class SelectablePropertyEntry(
    val name: String,
    val label: String,
    val selectType: SelectType,
    val value: PropertyValue
) {
    companion object {
        fun serializer(): KSerializer<SelectablePropertyEntry> = SelectablePropertyEntrySerializer
    }
}
