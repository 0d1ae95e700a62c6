/*
 * Lets code name the shop's queries ShopDao; both names mean one type.
 */
package ru.syneren.eshop.catalog

typealias ShopDao = ShopQueries
