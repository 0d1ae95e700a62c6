package ru.syneren.eshop.ui.filters

import ru.syneren.eshop.catalog2.PriceRange

/**
 * The lowest price of the products, as the server counted it.
 */
fun PriceRange.minFromServer() = minPrice

fun PriceRange.maxFromServer() = maxPrice

/**
 * The lowest price chosen, to send to the server.
 */
fun PriceRange.minToServer() = minBound

fun PriceRange.maxToServer() = maxBound
