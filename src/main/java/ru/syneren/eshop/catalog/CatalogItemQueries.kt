/*
 * Declares one catalog-item insert whose parameters follow the AllWithCatalogItems columns, with
 * the hidden flag passed as the Long isHidden.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Transacter

interface CatalogItemQueries : Transacter {

    fun insert(id: String, name: String, body: String?, description: String, price: Double, imageUrl: String, badgeText: String, badgeColor: String, unit: Double, attributes: String, detailImageUrls: String, remains: String, competitorsInfo: String?, measure: String, selectableProperties: String, isHidden: Long, updatedAt: Long?)
}
