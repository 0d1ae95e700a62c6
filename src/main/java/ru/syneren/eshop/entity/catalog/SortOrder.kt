/*
 * Enumerates three catalog sort order values, ABC, PRICE_MIN and PRICE_MAX, with no data attached.
 */
package ru.syneren.eshop.entity.catalog

enum class SortOrder {
    ABC, PRICE_MIN, PRICE_MAX
}
