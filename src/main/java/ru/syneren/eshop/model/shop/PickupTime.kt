/*
 * Gives the domain PickupTime type a name in this model package.
 */
package ru.syneren.eshop.model.shop

typealias PickupTime = ru.syneren.eshop.domain.shop.PickupTime
