package ru.syneren.eshop.entity.catalog

typealias Order = SortOrder
