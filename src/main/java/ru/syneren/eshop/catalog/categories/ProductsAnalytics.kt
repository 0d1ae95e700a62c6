package ru.syneren.eshop.catalog.categories

import com.yandex.metrica.YandexMetrica

/**
 * The product list's analytics events.
 */
class ProductsAnalytics {
    /**
     * A product was opened from the list.
     */
    fun reportProductOpened(productName: String) {
        YandexMetrica.reportEvent("catalog_product_opened", mapOf<String, Any>("name" to productName))
    }

    /**
     * A sort order was chosen, by its label.
     */
    fun reportSortSelected(sortLabel: String) {
        YandexMetrica.reportEvent("catalog_sort_selected", mapOf<String, Any>("order" to sortLabel))
    }
}
