package ru.syneren.eshop.catalog2

typealias CategorySearch = CategoryId

typealias QuerySearch = Query

typealias ProductsIdsSearch = ProductsIds
