/*
 * Keeps the view's list in step with FavoritesRepository. Each action calls the repository
 * directly, then show() re-reads the full list into the view state; nothing runs through an
 * executor.
 */
package ru.syneren.eshop.presentation.catalog

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The favourite products kept on the device: one can be removed, or all of them at once.
 */
class FavoritesPresenter : BasePresenter<FavoritesView, Unit, Unit, FavoritesRouter>() {

    /**
     * The presenter takes no initial state.
     */
    override val initialState: Unit = Unit

    private val favorites = AppKodeinHolder.getKodein().direct.instance<FavoritesRepository>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        show()
    }

    fun onItemClick(item: CatalogItemWithRemains) {
        // Hands the chosen product to the router.
        listener.openProduct(item)
    }

    fun onRemoveClick(item: CatalogItemWithRemains) {
        // Removal runs before show(), so the re-read list no longer holds the item.
        favorites.removeProduct(item.id)
        show()
    }

    fun onClearClick() {
        // Clears the repository, after which show() sets whatever getAll returns.
        favorites.removeAll()
        show()
    }

    private fun show() {
        // Replaces the whole list rather than patching it.
        viewState.items = favorites.getAll()
    }
}
