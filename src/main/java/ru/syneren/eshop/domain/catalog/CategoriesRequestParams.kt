/*
 * Holds request parameters: an optional category group and a refresh flag. toString prints only
 * the group's id.
 */
package ru.syneren.eshop.domain.catalog

import app.model.GroupWithRelations

data class CategoriesRequestParams(val category: GroupWithRelations?, val refresh: Boolean) {
    override fun toString() = "Params(category=${category?.id}, refresh=$refresh)"
}
