package ru.syneren.eshop

/**
 * A field of the courier delivery form; written by constant name.
 */
enum class Field {
    ADDRESS,
    APARTMENT,
    INTERCOM_NUMBER,
    ENTRANCE,
    FLOOR,
    COMMENT
}
