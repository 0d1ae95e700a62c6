/*
 * Carries a category id and a refresh flag; toString prints it as Params.
 */
package ru.syneren.eshop.domain.catalog

data class CategoriesParams(val categoryId: String?, val isRefresh: Boolean) {
    override fun toString() = "Params(categoryId=$categoryId, isRefresh=$isRefresh)"
}
