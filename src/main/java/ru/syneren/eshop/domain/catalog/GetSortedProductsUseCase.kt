/*
 * Builds one catalog search from a SearchParams subtype and an optional price range, then fetches
 * up to 10000 products. It then reads the shopping cart and pairs each product with its cart
 * quantity. Query and category searches both extend baseCondition() with the price filter, and the
 * category search also nests that inside a "groups" condition. A search by product ids uses only
 * the price filter under an "id" condition. Search text is sent only for a query search, and the
 * cart is read only after the catalog response has arrived.
 */
package ru.syneren.eshop.domain.catalog

import api.generated.shop.client.model.FilterCondition
import app.model.FilterOperator
import api.generated.shop.client.request.CatalogRequestBody
import api.generated.shop.client.request.PostStaticCatalogRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.catalog2.CategorySearch
import ru.syneren.eshop.catalog2.ProductsIdsSearch
import ru.syneren.eshop.catalog2.QuerySearch
import ru.syneren.eshop.model.catalog.toEntity
import ru.syneren.eshop.domain.entity.ShoppingCartItem
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase
import ru.syneren.eshop.query.searchConfig
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.toJsonList
import ru.syneren.summer.api.toJsonNumbers
import ru.syneren.summer.api.toJsonValue

class GetSortedProductsUseCase(
    private val postStaticCatalogRequest: PostStaticCatalogRequest,
    private val updateShoppingCartUseCase: UpdateShoppingCartUseCase
) : UseCase<List<ShoppingCartItem>, SortFilterParams> {
    override fun execute(
        params: SortFilterParams,
        scope: CoroutineScope
    ): Deferred<List<ShoppingCartItem>> {
        return scope.async {
            val sortFilterParams = params.sortFilterParams

            // Caps the result count, so products beyond the first 10000 in the requested order are
            // not returned.
            val limit = 10000L
            // Null when there is no price range. Otherwise min and max are sent as a two-number
            // JSON list on "price".
            val priceFilter = sortFilterParams.priceRange?.let {
                val priceRangeValues = toJsonNumbers(listOf(it.minPrice, it.maxPrice))
                FilterCondition(field = "price", operator = FilterOperator.AND, value = priceRangeValues)
            }

            // Set only by the QuerySearch branch, so the other searches pass query(null).
            var search: String? = null
            // This when is used as an expression and has no else branch, so it compiles only if
            // these three types cover every SearchParams subtype.
            val filterExpression = when (sortFilterParams) {
                is QuerySearch -> {
                    search = sortFilterParams.query
                    // The copy keeps the base fields and appends the price filter to its
                    // conditions. For example, base conditions [a] become [a, price], or stay [a]
                    // when there is no range. Null base conditions count as empty.
                    baseCondition().copy(
                        conditions = (baseCondition().conditions
                            ?: listOf()) + (priceFilter?.let { listOf(it) }
                            ?: emptyList())
                    )
                }
                is CategorySearch -> {
                    val categoryValues = toJsonValue(sortFilterParams.categoryId)
                    // The category id goes in the value of a "groups" condition, which wraps the
                    // extended base condition.
                    FilterCondition(
                        field = "groups", operator = FilterOperator.AND,
                        conditions = listOf(
                            baseCondition().copy(
                                conditions = (baseCondition().conditions
                                    ?: listOf()) + (priceFilter?.let { listOf(it) }
                                    ?: emptyList())
                            )
                        ),
                        value = categoryValues
                    )
                }
                is ProductsIdsSearch -> {
                    val productIdsValues = toJsonList(sortFilterParams.productsIds)
                    // baseCondition() is not applied here, so only the id list and the optional
                    // price filter restrict the results.
                    FilterCondition(
                        field = "id",
                        operator = FilterOperator.AND,
                        value = productIdsValues,
                        conditions = priceFilter?.let { listOf(it) } ?: emptyList()
                    )
                }
            }
            val config = searchConfig {
                query(search)
                equals(filterExpression)
                order(sortFilterParams.order)
                count(limit)
            }

            val stockPricesData =
                postStaticCatalogRequest.call(CatalogRequestBody(config), scope).await().items ?: emptyList()

            val shoppingCart = updateShoppingCartUseCase.getShoppingCart().await()

            // Products missing from the cart get quantity 0F.
            return@async stockPricesData.map(::toEntity)
                .map { stockPriceData ->
                    ShoppingCartItem(stockPriceData, shoppingCart.quantityOf(stockPriceData.id) ?: 0F)
                }
        }
    }
}
