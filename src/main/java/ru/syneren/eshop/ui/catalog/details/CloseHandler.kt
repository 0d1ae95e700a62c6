/*
 * Callback that leaves the current screen through the owner's router, and does nothing while that
 * router is null.
 */
package ru.syneren.eshop.ui.catalog.details

class CloseHandler(private val owner: CatalogOwner): () -> Unit {
    override fun invoke() {
        owner.router?.exit()
    }
}
