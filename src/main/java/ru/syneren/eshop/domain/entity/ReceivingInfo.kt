/*
 * Domain name for the shopping cart's OrderReceivingTimes entity type.
 */
package ru.syneren.eshop.domain.entity

typealias ReceivingInfo = ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.OrderReceivingTimes
