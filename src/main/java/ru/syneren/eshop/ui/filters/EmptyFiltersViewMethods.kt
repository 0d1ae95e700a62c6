package ru.syneren.eshop.ui.filters

import ru.syneren.eshop.catalog.categories.FiltersView

/**
 * Overrides nothing, so only the defaults declared in FiltersView apply.
 */
internal class EmptyFiltersViewMethods: FiltersView
