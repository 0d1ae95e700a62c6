package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.entity.catalog.CategoryListItem
import ru.syneren.eshop.domain.entity.ShoppingCartItem

/**
 * Every member is a var, so the implementation receives updates as property assignments.
 */
interface CategoriesView {
  var title: String
  var items: List<ShoppingCartItem>
  var selectedItem: CategoryListItem?
  var isLoadingShowed: Boolean
  var isInFavorites: Boolean
}
