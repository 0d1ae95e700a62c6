package ru.syneren.eshop

/**
 * A contact field asked for when an order is created; written by constant name.
 */
enum class PersonalDataField {
    NAME,
    PHONE,
    EMAIL
}
