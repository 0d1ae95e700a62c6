/*
 * Holds the selected category's id, which toString prints as Params(id=...).
 */
package ru.syneren.eshop.domain.catalog

data class SelectCategoryParams(val id: String) {
    override fun toString() = "Params(id=$id)"
}
