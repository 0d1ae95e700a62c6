/*
 * Holds a list of product ids and prints them with a short Params label.
 */
package ru.syneren.eshop.domain.catalog

data class ProductIdsParams(
    val productIds: List<String>
) {
    override fun toString(): String = "Params(productIds=$productIds)"
}
