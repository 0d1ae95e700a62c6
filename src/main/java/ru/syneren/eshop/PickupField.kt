package ru.syneren.eshop

/**
 * A field of the pickup form; written by constant name.
 */
enum class PickupField {
    CITY,
    SHOP,
    COMMENT
}
