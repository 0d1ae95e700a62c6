package ru.syneren.eshop.presentation.catalog

import ru.syneren.eshop.catalog2.CatalogItem

/**
 * What the availability screen shows: a product's remains city by city.
 */
interface AvailabilityView {
    var cities: List<CatalogItem>
    var isLoading: Boolean
    var isNotFound: Boolean
}
