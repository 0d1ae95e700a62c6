package ru.syneren.eshop.entity.catalog

import ru.syneren.eshop.catalog2.PropertyValue
import ru.syneren.eshop.catalog2.SelectableProperty

/**
 * A selectable property of a product with the value chosen for it; null while none is chosen.
 */
data class SelectablePropertyWithSelected(
    val body: SelectableProperty,
    val selected: PropertyValue?
)
