/*
 * Exposes the shop-domain PickupTime to schedule entity code under the same name.
 */
package ru.syneren.eshop.entity.schedule

typealias PickupTime = ru.syneren.eshop.domain.shop.PickupTime
