/*
 * Lets this package name the details screen's Args as ProductDetailsArgs.
 */
package ru.syneren.eshop.ui.catalog.productDetails

typealias ProductDetailsArgs = ru.syneren.eshop.ui.catalog.details.Args
