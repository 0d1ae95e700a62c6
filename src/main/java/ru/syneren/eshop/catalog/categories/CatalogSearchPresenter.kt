/*
 * Turns typed search text into suggestion requests. Each call to search, setQuery or
 * selectSuggestion first cancels the pending suggestion executor. search then clears the
 * suggestions, ignores text that is too short, or schedules a lookup on the debouncer view. The
 * executor, built from the injected GetSuggestionsUseCase, writes the awaited list into viewState,
 * which createViewStateProxy wraps in SuggestionsViewImpl. Chosen queries and products are handed
 * to the listener.
 */
package ru.syneren.eshop.catalog.categories

import kotlinx.coroutines.Deferred
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.domain.catalog.GetSuggestionsUseCase
import ru.syneren.eshop.domain.catalog.SearchQuery
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.presentation.BasePresenter

class CatalogSearchPresenter :
    BasePresenter<SuggestionsView, Debouncer, CatalogSearchRouter, SuggestionListener>() {

    companion object {

        private const val SEARCH_DEBOUNCE_TIME = 500L

        private const val MINIMAL_SEARCH_QUERY_LENGTH = 3

    }

    override val router = CatalogSearchRouter()

    private val suggestionsExecutor = createExecutor(appKodein.direct.instance<GetSuggestionsUseCase>()) {
        deferred: Deferred<List<CatalogItemWithRemains>>,
        _: SearchQuery ->
        viewState.suggestions = deferred.await()
    }

    private fun cancelPending() {
        suggestionsExecutor.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelPending()
    }

    fun setQuery(query: String) {
        cancelPending()
        listener.onQuerySelected(query)

    }

    fun search(query: String) {
        cancelPending()

        if (query.isNotEmpty()) {
            // Only the trimmed length is checked, so " ab " (2 characters after trimming) returns
            // without a request, while the untrimmed query is what gets sent.
            if (query.trim().length < MINIMAL_SEARCH_QUERY_LENGTH) {
                return
            }
            view.postDelayed(
                timeout = SEARCH_DEBOUNCE_TIME
            ) {
                suggestionsExecutor.execute(SearchQuery(query))
            }
        } else {
            viewState.suggestions = listOf()
        }
    }

    fun selectSuggestion(item: CatalogItemWithRemains) {
        cancelPending()
        listener
            .onProductSelected(item)
    }

    override fun createViewStateProxy(viewState: SuggestionsView): SuggestionsView {
        return SuggestionsViewImpl(this, viewState)
    }

    /**
     * Cancels the debouncer view and rethrows, so the error still propagates.
     */
    override fun onError(e: Throwable) {
        view.cancel()
        throw e
    }

}
