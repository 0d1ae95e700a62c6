package ru.syneren.eshop.presentation.board

/**
 * Where a banner of the board leads.
 */
interface BoardRouter {
  fun openCategory(categoryId: String)

  fun openCatalogItem(catalogItemId: String)

  fun openProducts(productsIds: List<String>, title: String)

  fun openUrl(url: String)

  fun openDescription(title: String?, description: String?)
}
