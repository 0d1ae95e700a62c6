/*
 * Domain name for the orderReceivingTime CustomString entity type.
 */
package ru.syneren.eshop.domain.entity.orderReceivingTime

typealias ReceivingCustomString = ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.CustomString
