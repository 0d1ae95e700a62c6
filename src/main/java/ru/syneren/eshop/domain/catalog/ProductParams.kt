/*
 * Carries the single product id that GetRemainsInCityUseCase looks up.
 */
package ru.syneren.eshop.domain.catalog

data class ProductParams constructor(
    val productId: String
) {
    override fun toString(): String = "Params(productId=$productId)"
}
