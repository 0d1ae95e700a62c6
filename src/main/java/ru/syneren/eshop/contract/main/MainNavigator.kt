/*
 * Declares the main screen's navigation: setting up, showing a screen type, handling an intent,
 * and opening the cart, boards, categories, product lists and items.
 */
package ru.syneren.eshop.contract.main

import ru.syneren.eshop.ScreenType

interface MainNavigator {
    fun setup()

    fun showScreen(type: ScreenType, updateMenu: Boolean)

    fun handleIntent()

    fun openShoppingCart()

    fun openBoard(boardId: String)

    fun openCatalogBoard(catalogBoardId: String)

    fun openCategory(categoryId: String)

    fun openProducts(productsIds: List<String>, title: String)

    fun openCatalogItem(catalogItemId: String)
}
