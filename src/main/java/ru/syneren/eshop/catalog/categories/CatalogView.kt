/*
 * A catalog screen implements these display calls to show messages, subtitles, category tiles with
 * image and title, and category titles.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.presentation.PresentationMarker

interface CatalogView : PresentationMarker {
    fun showMessage(text: String)

    fun showSubtitle(text: String)

    fun showCategory(categoryId: String, imageUrl: String, title: String)

    fun showCategoryTitle(categoryId: String)

}
