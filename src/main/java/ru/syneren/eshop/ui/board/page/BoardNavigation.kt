/*
 * Turns the board presenter's routing calls into screens pushed on the fragment's router, an
 * external view intent or a dialog.
 */
package ru.syneren.eshop.ui.board.page

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import ru.syneren.eshop.presentation.board.BoardRouter
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.catalog.category.CategoryArgs
import ru.syneren.eshop.ui.catalog.details.Args
import ru.syneren.eshop.ui.catalog.products.ProductsArgs

/**
 * Opens a banner's target over the board in the board's tab; a web page opens in the browser and
 * a description in a dialog.
 */
internal class BoardNavigation(private val fragment: BoardFragment) : BoardRouter {
    /**
     * The category screen gets only the id, with a null title.
     */
    override fun openCategory(categoryId: String) =
        fragment.router.navigateTo(ScreenRequest(CategoryArgs(null, categoryId), true, false))

    override fun openCatalogItem(catalogItemId: String) =
        fragment.router.navigateTo(ScreenRequest(Args(catalogItemId, emptyList(), false), true, false))

    override fun openProducts(productsIds: List<String>, title: String) =
        fragment.router.navigateTo(ScreenRequest(ProductsArgs(title, null, productsIds, null), true, false))

    /**
     * The URL is parsed without checks and the system picks the app that opens it; startActivity
     * throws ActivityNotFoundException when no app can handle it.
     */
    override fun openUrl(url: String) =
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Either text may be null; the OK button has no listener, so it only dismisses the dialog.
     */
    override fun openDescription(title: String?, description: String?) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
