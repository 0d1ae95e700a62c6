/*
 * Screen arguments for the category screen, serialized by a hand-made OptionalFieldsSerializer
 * under the same name as the @SerialName, with both fields nullable.
 */
package ru.syneren.eshop.ui.catalog.category

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The categories under [categoryId], or the top-level ones when it is null.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.catalog.category.CategoryFragment.Args")
data class CategoryArgs(
    val title: String?,
    val categoryId: String?
) : FragmentProvider<CategoryFragment>(::CategoryFragment) {
    companion object {
        fun serializer(): KSerializer<CategoryArgs> = CategoryArgsSerializer
    }
}

object CategoryArgsSerializer : OptionalFieldsSerializer<CategoryArgs>(
    "ru.syneren.eshop.ui.catalog.category.CategoryFragment.Args",
    listOf("title" to StringSerializer, "categoryId" to StringSerializer)
) {
    /**
     * Order here must match the field list above and the indices read in create: 0 is title, 1 is
     * categoryId.
     */
    override fun values(obj: CategoryArgs) = listOf(obj.title, obj.categoryId)

    /**
     * Both casts accept null, so either value may come back null.
     */
    override fun create(values: List<Any?>) = CategoryArgs(values[0] as String?, values[1] as String?)
}
