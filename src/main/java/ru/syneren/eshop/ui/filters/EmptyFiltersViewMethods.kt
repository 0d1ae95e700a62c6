package ru.syneren.eshop.ui.filters

import ru.syneren.eshop.catalog.categories.FiltersRoute

/**
 * Overrides nothing, so only the defaults declared in FiltersRoute apply.
 */
internal class EmptyFiltersViewMethods: FiltersRoute
