/*
 * Names the catalog2 category-with-items type CategoryResponse for entity catalog code.
 */
package ru.syneren.eshop.entity.catalog

typealias CategoryResponse = ru.syneren.eshop.catalog2.CategoryWithItems
