package ru.syneren.eshop.domain.catalog.data

typealias CatalogRepository2 = ru.syneren.eshop.domain.catalog.groups.CatalogRepository2
