/*
 * The two ways a selectable property's values can be picked: CHECK or RADIO.
 */
package ru.syneren.eshop.catalog2

enum class SelectType {
    CHECK, RADIO
}
