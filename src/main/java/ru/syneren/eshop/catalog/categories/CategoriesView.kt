/*
 * This view contract holds an optional title, the category list, a loading flag and banner items,
 * all of them mutable.
 */
package ru.syneren.eshop.catalog.categories

import app.core.domain.model.catalog.Category
import ru.syneren.eshop.entity.info.InfoItem

interface CategoriesView {
  var title: String?
  var categories: List<Category>
  var isLoadingShowed: Boolean
  var banners: List<InfoItem>
}
