package ru.syneren.eshop.di.config

/**
 * What the product list asks of the cart: its quantities.
 */
typealias CatalogConfig = ru.syneren.eshop.di.cart.AppConfig
