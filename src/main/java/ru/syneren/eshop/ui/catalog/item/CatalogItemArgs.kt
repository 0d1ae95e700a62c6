/*
 * Lets this package name the details screen's Args as CatalogItemArgs.
 */
package ru.syneren.eshop.ui.catalog.item

typealias CatalogItemArgs = ru.syneren.eshop.ui.catalog.details.Args
