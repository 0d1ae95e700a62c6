package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Transacter

interface CatalogItemQueries : Transacter {

    /**
     * is_hidden is a Long flag. body, competitors_info and updated_at are the only parameters that
     * accept null.
     */
    fun insert(id: String, name: String, body: String?, description: String, price: Double, image_url: String, badge_text: String, badge_color: String, unit: Double, attributes: String, detail_image_urls: String, remains: String, competitors_info: String?, measure: String, selectable_properties: String, is_hidden: Long, updated_at: Long?)
}
