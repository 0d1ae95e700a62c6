/*
 * Builds a catalog query for a category or a set of product ids and asks for the minimum and
 * maximum price in one request. It combines that range with the bounds stored in FiltersDao to
 * make a PriceRange. The first two fields are the range from the response, and the last two are
 * the stored bounds.
 */
package ru.syneren.eshop.domain.catalog

import app.api.PostCatalogQueryRequest
import app.api.PostStaticCatalogRequest
import app.base.PresenterScreen
import app.model.Aggregation
import app.model.AggregationMode
import app.model.FilterCondition
import app.model.FilterOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.query.CatalogQueryBuilders
import ru.syneren.eshop.catalog2.CatalogMapper
import ru.syneren.eshop.catalog2.PriceRange
import ru.syneren.eshop.domain.catalog.data.FiltersDao
import ru.syneren.summer.api.JsonConverter
import ru.syneren.summer.api.UseCase

class GetPriceRangeUseCase(
        private val postStaticCatalogRequest: PostStaticCatalogRequest,
        private val filtersDao: FiltersDao
): UseCase<PriceRange, CatalogFilter> {

    companion object : PresenterScreen()

    override fun execute(params: CatalogFilter, scope: CoroutineScope): Deferred<PriceRange> = scope.async {


        /**
         * Because the when is used as a value over a sealed class, adding a CatalogFilter subclass
         * fails to compile here until a branch for it is added.
         */
        val filterCondition = when(params) {
            is CategoryIdFilter -> {
                // The category id is sent as a one-element JSON array in the groups filter.
                FilterCondition(
                        property = "groups",
                        expression = FilterOperator.AND,
                        subFilters = listOf(CatalogGroupFilter.all()),
                        value = JsonConverter.toJson(listOf(params.categoryId))
                )
            }
            is ProductsIdsFilter -> {
                // Product ids are sent as a JSON array and matched on the id property.
                FilterCondition(
                        property = "id",
                        value = JsonConverter.toJson(params.productsIds)
                )
            }
        }

        val response = postStaticCatalogRequest.send(PostCatalogQueryRequest(CatalogQueryBuilders.build {
            query(params.query)
            filter(filterCondition)
            // Asks for the minimum and maximum of price, named min and max.
            aggregations(listOf(
                    Aggregation("price", null, AggregationMode.MIN, "min", null),
                    Aggregation("price", null, AggregationMode.MAX, "max", null)
            ))
            offset(0)
        }), scope).await().run { CatalogMapper.map(this) }

        with(response.aggregations) {
            // A negative stored bound falls back to the range from the response
            val (minBound, maxBound) = filtersDao.getRange()
            // Example: the response gives 100 and 900, and the stored bounds are -1 and 500. That
            // makes PriceRange(100, 900, 100, 500). Null aggregations turn each response value,
            // and each fallback, into 0.
            PriceRange(this?.minValue ?: 0, this?.maxValue ?: 0, minBound.let { if (it < 0) this?.minValue ?: 0 else it }, maxBound.let { if (it < 0) this?.maxValue ?: 0 else it })
        }
    }
}
