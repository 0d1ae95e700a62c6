/*
 * Gives the domain City type a name in this model package.
 */
package ru.syneren.eshop.model.location

typealias City = ru.syneren.eshop.domain.city.City
