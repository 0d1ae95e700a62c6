/*
 * Serializable navigation arguments for the product details screen: the item id, the property
 * entries already chosen and whether the screen was opened from the shopping cart. As a
 * FragmentProvider it builds a CatalogItemDetailsFragment.
 */
package ru.syneren.eshop.ui.catalog.details

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.catalog2.SelectablePropertyEntry
import ru.syneren.eshop.catalog2.SelectablePropertyEntrySerializer
import ru.syneren.eshop.ui.FragmentProvider

@Serializable
@SerialName("ru.syneren.eshop.ui.catalog.details.CatalogItemDetailsFragment.Args")
data class Args(
    val catalogItemId: String,
    val selectedEntries: List<@Serializable(with = SelectablePropertyEntrySerializer::class) SelectablePropertyEntry>,
    val isFromShoppingCart: Boolean
) : FragmentProvider<CatalogItemDetailsFragment>(::CatalogItemDetailsFragment) {
    companion object {
        /**
         * Callers that fetch the serializer through this companion get ArgsSerializer.
         */
        fun serializer(): KSerializer<Args> = ArgsSerializer
    }
}
