package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.presentation.PresentationMarker

interface ProductsView : PresentationMarker {

    /**
     * Shows the given text message to the user.
     */
    fun showMessage(message: String)

}
