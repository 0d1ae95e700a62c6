/*
 * Category screen with catalog search. The categories view object shows the title, list and
 * loading state when its properties are set, while a separate CatalogSearchPresenter feeds the
 * suggestions list. Text edits and the keyboard search action go to the search presenter; a chosen
 * suggestion query is submitted to the categories presenter, and a chosen product opens through
 * TabRouter. The search presenter is kept in a field, detached in onDestroyView and destroyed in
 * onDestroy, so a rebuilt view attaches the same one again.
 */
package ru.syneren.eshop.ui.catalog.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.domain.model.catalog.Category
import com.github.terrakok.cicerone.Router
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.catalog.categories.CatalogSearchPresenter
import ru.syneren.eshop.catalog.categories.CatalogView
import ru.syneren.eshop.catalog.categories.CategoriesPresenter
import ru.syneren.eshop.catalog.categories.CategoriesRouter
import ru.syneren.eshop.catalog.categories.CategoriesView
import ru.syneren.eshop.catalog.categories.CategorySelectHandler
import ru.syneren.eshop.catalog.categories.Debouncer
import ru.syneren.eshop.catalog.categories.SearchQueryHandler
import ru.syneren.eshop.catalog.categories.SuggestionListener
import ru.syneren.eshop.catalog.categories.SuggestionsView
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.entity.info.InfoItem
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.products.ProductsArgs
import ru.syneren.eshop.ui.catalog.products.catalogItemArgs

/**
 * The catalog's categories, with the catalog search and its suggestions on top.
 */
class CategoryFragment : MvpFragment<CategoriesView, CatalogView, Unit, CategoriesRouter, CategoriesPresenter, CategoryArgs>() {
    private lateinit var categoriesAdapter: CategoriesAdapter<Category>
    private lateinit var suggestionsAdapter: CategoriesAdapter<CatalogItemWithRemains>
    private var searchPresenter: CatalogSearchPresenter? = null

    override val layoutId: Int = R.layout.catalog_category_fragment
    override val serializer: KSerializer<CategoryArgs> = CategoryArgs.serializer()

    override val viewMethods: CatalogView = object : CatalogView {
        override fun showMessage(text: String) {
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }

        override fun showSubtitle(text: String) {
            toolbar.subtitle = text
        }

        override fun showCategory(categoryId: String, imageUrl: String, title: String) {
            toolbar.title = title
        }

        override fun showCategoryTitle(categoryId: String) {}
    }

    /**
     * Each access wraps the current router in a new TabRouter.
     */
    override val navigation: CategoriesRouter
        get() = TabRouter(router)

    override fun createPresenter() = CategoriesPresenter(args.categoryId)

    override fun createView(): CategoriesView = object : CategoriesView {
        override var title: String? = null
            set(value) {
                field = value
                // Null falls back to the title from the arguments.
                toolbar.title = value ?: args.title
            }

        override var categories: List<Category> = emptyList()
            set(value) {
                field = value
                // Needs initView to have created the adapter first, since the field is lateinit.
                categoriesAdapter.items = value
            }

        override var isLoadingShowed: Boolean = true
            set(value) {
                field = value
                find<View>(R.id.loadingView).visibility = if (value) View.VISIBLE else View.GONE
            }

        override var banners: List<InfoItem> = emptyList()
    }

    override fun initView() {
        // The title from the arguments shows first; the view's title setter may replace it later.
        toolbar.title = args.title
        val select = CategorySelectHandler(presenter)
        // Categories with a null id do nothing on click.
        categoriesAdapter = CategoriesAdapter({ it.name }, { it.id }, { category -> category.id?.let(select) })
        find<RecyclerView>(R.id.categoriesView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoriesAdapter
        }
        initSearch()
    }

    private fun initSearch() {
        // Reuses the presenter kept from an earlier view of this fragment, or makes one and keeps
        // it.
        val search = searchPresenter ?: CatalogSearchPresenter().also { searchPresenter = it }
        suggestionsAdapter = CatalogItemsAdapter({ search.selectSuggestion(it) })
        find<RecyclerView>(R.id.suggestionsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestionsAdapter
        }
        val submit = SearchQueryHandler(presenter)
        val searchView = find<EditText>(R.id.catalog_categories_search)
        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit, including clearing the field, sends the whole text to the search
                // presenter.
                search.search(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        searchView.setOnEditorActionListener { view, actionId, _: KeyEvent? ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search.setQuery(view.text.toString()) }
        }
        val suggestionsView = object : SuggestionsView {
            override var suggestions: List<CatalogItemWithRemains> = emptyList()
                set(value) {
                    field = value
                    suggestionsAdapter.items = value
                    find<View>(R.id.suggestionsRecyclerView).visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
                }
        }
        val listener = object : SuggestionListener {
            // A chosen query goes to the categories presenter through SearchQueryHandler, not back
            // to the search presenter.
            override fun onQuerySelected(query: String) = submit(query)

            override fun onProductSelected(product: CatalogItemWithRemains) = navigation.openProduct(product)
        }
        // A new debouncer for each attach; its handler runs tasks on the main thread.
        search.attach(suggestionsView, MainThreadDebouncer(), listener, this)
    }

    override fun onDestroyView() {
        // Only detaches; the presenter stays in the field for the next view.
        searchPresenter?.detachView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Ends the search presenter only when the fragment itself goes away.
        searchPresenter?.destroy()
        super.onDestroy()
    }

    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Maps category routing onto the tab's Cicerone router: selecting pushes a nested category
     * screen, while deselecting and clearing both just exit the current screen.
     */
    private inner class TabRouter(private val tab: Router) : CategoriesRouter {
        /**
         * The pushed screen gets no title from here.
         */
        override fun select(id: String) = tab.navigateTo(ScreenRequest(CategoryArgs(null, id), true, false))

        override fun deselect(id: String) = tab.exit()

        override fun clear() = tab.exit()

        override fun openCategory(categoryId: String) {
            // The title is used only when the presenter's current category has this id; otherwise
            // it is null.
            val title = presenter.category?.takeIf { it.id == categoryId }?.name
            tab.navigateTo(ScreenRequest(ProductsArgs(title, categoryId, null, null), true, false))
        }

        /**
         * The query is passed both as the title and as the last argument.
         */
        override fun openQuery(query: String) = tab.navigateTo(ScreenRequest(ProductsArgs(query, null, null, query), true, false))

        override fun openProduct(product: CatalogItemWithRemains) =
            tab.navigateTo(ScreenRequest(catalogItemArgs(product.id), true, false))
    }

    /**
     * Runs the latest task on the main thread after its timeout; an earlier one still waiting is
     * dropped.
     */
    private class MainThreadDebouncer : Debouncer {
        /**
         * Each debouncer has its own handler, so cancel removes only tasks this debouncer posted.
         */
        private val handler = Handler(Looper.getMainLooper())

        override fun cancel() {
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null)
        }

        override fun postDelayed(timeout: Long, task: () -> Unit) {
            // Example: a task posted with 300 ms, then another 100 ms later, drops the first; only
            // the second runs, 400 ms after the start.
            cancel()
            handler.postDelayed(task, timeout)
        }
    }
}

/**
 * Builds the suggestions adapter: a CategoriesAdapter over catalog items using their name and id.
 */
private fun CatalogItemsAdapter(onClick: (CatalogItemWithRemains) -> Unit) =
    CategoriesAdapter<CatalogItemWithRemains>({ it.name }, { it.id }, onClick)
