/*
 * Carries a product list screen's four optional arguments and serializes them through the shared
 * optional-fields serializer, so any of them may be absent on decode.
 */
package ru.syneren.eshop.ui.catalog.products

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.FragmentProvider

/**
 * A product list: a category's products, the products with the given ids, or those a query
 * finds (in that order of precedence: query, category, ids).
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.catalog.products.ProductsFragment.Args")
data class ProductsArgs(
    val title: String?,
    val categoryId: String?,
    val productsIds: List<String>?,
    val query: String?
) : FragmentProvider<ProductsFragment>(::ProductsFragment) {
    companion object {
        fun serializer(): KSerializer<ProductsArgs> = ProductsArgsSerializer
    }
}

/**
 * The suppression covers the unchecked List<String> cast in create. The field order here fixes the
 * element indices that values and create must follow.
 */
@Suppress("UNCHECKED_CAST")
object ProductsArgsSerializer : OptionalFieldsSerializer<ProductsArgs>(
    "ru.syneren.eshop.ui.catalog.products.ProductsFragment.Args",
    listOf("title" to StringSerializer, "categoryId" to StringSerializer, "productsIds" to ArrayListSerializer(StringSerializer), "query" to StringSerializer)
) {
    override fun values(obj: ProductsArgs) = listOf(obj.title, obj.categoryId, obj.productsIds, obj.query)

    /**
     * Casts back by position: 0 is title, 1 is categoryId, 2 is productsIds and 3 is query. Absent
     * elements arrive as null.
     */
    override fun create(values: List<Any?>) =
        ProductsArgs(values[0] as String?, values[1] as String?, values[2] as List<String>?, values[3] as String?)
}
