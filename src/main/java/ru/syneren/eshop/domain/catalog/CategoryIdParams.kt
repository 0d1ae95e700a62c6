/*
 * Wraps a single category id; toString prints it under the name Params.
 */
package ru.syneren.eshop.domain.catalog

data class CategoryIdParams(val categoryId: String) {
    override fun toString() = "Params(categoryId=$categoryId)"
}
