package ru.syneren.eshop

/**
 * A marker interface with no members; Pickup is one implementation.
 */
interface ShippingMethod
