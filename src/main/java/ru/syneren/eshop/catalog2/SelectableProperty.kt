package ru.syneren.eshop.catalog2

/**
 * A property whose value the user selects, with the values it may take.
 */
data class SelectableProperty(
    val name: String,
    val label: String,
    val selectType: SelectType,
    val values: List<PropertyValue>
)
