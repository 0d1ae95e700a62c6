/*
 * Lets shop-domain code use the city domain City without importing it.
 */
package ru.syneren.eshop.domain.shop

typealias City = ru.syneren.eshop.domain.city.City
