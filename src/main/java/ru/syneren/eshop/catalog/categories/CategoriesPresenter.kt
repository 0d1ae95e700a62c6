/*
 * Runs the categories screen. load picks one of two executors by whether categoryId is null: the
 * top-level request goes through the categories executor and GetCategoriesCoroutine, and one
 * category goes through the category executor and GetCategoryByIdCoroutine. The screen's values
 * are read and written through state, which forwards to viewState, and Loader lets helpers turn
 * the loading indicator off. onFirstViewAttach loads once, and onRefresh loads again with the
 * refresh flag set.
 */
package ru.syneren.eshop.catalog.categories

import app.core.domain.model.catalog.Category
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.domain.catalog.CategoriesParams
import ru.syneren.eshop.domain.catalog.CategoriesRequestParams
import ru.syneren.eshop.domain.catalog.GetCategoriesUseCase
import ru.syneren.eshop.domain.catalog.GetCategoryByIdUseCase
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The catalog's categories: the top-level groups when [categoryId] is null, else the groups under
 * that one; a category with nothing under it leaves for its products.
 */
class CategoriesPresenter(private val categoryId: String?) :
    BasePresenter<CategoriesView, CatalogView, Unit, CategoriesRouter>(), StateStore {

    override val initialState = Unit

    /**
     * Routing calls go to the presenter's listener.
     */
    override val router: CategoriesRouter
        get() = listener

    /**
     * The category shown, once it is loaded; null on the top level.
     */
    var category: Category? = null

    val state = CategoriesState(this)

    val loader = Loader()

    private val getCategories = GetCategoriesCoroutine(this)

    private val getCategoryById = GetCategoryByIdCoroutine(this)

    private val categoriesExecutor = createExecutor(appKodein.direct.instance<GetCategoriesUseCase>()) { deferred, params: CategoriesRequestParams ->
        getCategories(deferred, params)
    }

    /**
     * category is set before GetCategoryByIdCoroutine runs, so the helper already sees the loaded
     * value; if the first await throws, runCatching leaves category null.
     */
    private val categoryExecutor = createExecutor(appKodein.direct.instance<GetCategoryByIdUseCase>()) { deferred, params: CategoriesParams ->
        category = runCatching { deferred.await().category }.getOrNull()
        getCategoryById(deferred, params)
        // The title is set only when the loaded category has groups under it.
        if (deferred.await().properties.isNotEmpty()) {
            viewState.title = category?.name
        }
    }

    /**
     * Wraps the attached view, passing this presenter as its StateStore.
     */
    override fun createViewState(viewState: CategoriesView): CategoriesView = BaseCategoriesViewState(this, viewState)

    override fun onFirstViewAttach() {
        // The first attach loads without the refresh flag.
        load(false)
    }

    fun onRefresh() {
        load(true)
    }

    fun onCategorySelected(id: String) {
        router.select(id)
    }

    fun onSearchQuery(query: String) {
        router.openQuery(query)
    }

    fun setLoadingShowed(isShowed: Boolean) {
        state.isLoadingShowed = isShowed
    }

    /**
     * The indicator is turned on before either request starts. For example,
     * CategoriesPresenter(null) on refresh executes CategoriesRequestParams(null, true), and
     * CategoriesPresenter("7") executes CategoriesParams("7", true).
     */
    private fun load(isRefresh: Boolean) {
        setLoadingShowed(true)
        if (categoryId == null) {
            categoriesExecutor.execute(CategoriesRequestParams(null, isRefresh))
        } else {
            categoryExecutor.execute(CategoriesParams(categoryId, isRefresh))
        }
    }

    /**
     * Hides the loading indicator after a failure.
     */
    inner class Loader {
        fun hide() {
            setLoadingShowed(false)
        }
    }
}
