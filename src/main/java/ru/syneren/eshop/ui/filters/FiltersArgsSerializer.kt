/*
 * Maps FiltersFragment.Args to three named optional fields by position. The order of the field
 * list, of values and of the indices in create must stay the same: 0 is categoryId, 1 is
 * productsIds, 2 is query.
 */
package ru.syneren.eshop.ui.filters

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

@Suppress("UNCHECKED_CAST")
object FiltersArgsSerializer : OptionalFieldsSerializer<FiltersFragment.Args>(
    "ru.syneren.eshop.ui.filters.FiltersFragment.Args",
    listOf("categoryId" to StringSerializer, "productsIds" to ArrayListSerializer(StringSerializer), "query" to StringSerializer)
) {
    override fun values(obj: FiltersFragment.Args) = listOf(obj.categoryId, obj.productsIds, obj.query)

    /**
     * Any field may be null, and the casts accept that.
     */
    override fun create(values: List<Any?>) =
        FiltersFragment.Args(values[0] as String?, values[1] as List<String>?, values[2] as String?)
}
