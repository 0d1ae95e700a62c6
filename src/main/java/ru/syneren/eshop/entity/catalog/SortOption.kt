package ru.syneren.eshop.entity.catalog

typealias SortOption = ru.syneren.eshop.catalog2.PriceRange?
