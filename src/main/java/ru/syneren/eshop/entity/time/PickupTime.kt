/*
 * Exposes the shop-domain PickupTime to time entity code; TimeEntry imports it under this name.
 */
package ru.syneren.eshop.entity.time

typealias PickupTime = ru.syneren.eshop.domain.shop.PickupTime
