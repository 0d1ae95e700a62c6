package ru.syneren.eshop.catalog.categories

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.catalog2.PriceRange
import ru.syneren.eshop.domain.catalog.CategoryIdFilter
import ru.syneren.eshop.domain.catalog.GetPriceRangeUseCase
import ru.syneren.eshop.domain.catalog.ProductsIdsFilter
import ru.syneren.eshop.domain.catalog.data.FiltersDao
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The price filter of a product list (by category, by ids, with an optional query): shows the
 * prices the list spans and hands the chosen range to the list through [ResultPriceRangeHolder].
 */
class FiltersPresenter(
    private val categoryId: String?,
    private val productsIds: List<String>?,
    private val query: String?
) : BasePresenter<FiltersViewState, FiltersView, FiltersInitialState, FiltersRouter>() {
    private val resultHolder = appKodein.direct.instance<ResultPriceRangeHolder>()
    private val filtersDao = appKodein.direct.instance<FiltersDao>()

    override val initialState = FiltersInitialState()

    private val priceRangeExecutor = createExecutor(appKodein.direct.instance<GetPriceRangeUseCase>(), { viewState::isLoadingShowed }) { deferred, _ ->
        viewState.priceRange = deferred.await()
    }

    override fun onFirstViewAttach() {
        val filter = when {
            categoryId != null -> CategoryIdFilter(categoryId, query)
            else -> ProductsIdsFilter(productsIds.orEmpty(), query)
        }
        priceRangeExecutor.execute(filter)
    }

    /**
     * Keeps [min]..[max] for the list, within the prices it spans.
     */
    fun confirmFilters(min: Int, max: Int) {
        val range = viewState.priceRange ?: return
        filtersDao.setRange(min, max)
        resultHolder.priceRange = PriceRange(min, max, range.minPrice, range.maxPrice)
        listener.onConfirm()
    }

    /**
     * Drops the price filter.
     */
    fun cancelFilters() {
        filtersDao.reset()
        resultHolder.priceRange = null
        listener.onConfirm()
    }
}
