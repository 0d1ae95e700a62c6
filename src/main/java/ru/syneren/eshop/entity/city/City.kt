/*
 * Makes the domain City type available in the entity city package.
 */
package ru.syneren.eshop.entity.city

typealias City = ru.syneren.eshop.domain.city.City
