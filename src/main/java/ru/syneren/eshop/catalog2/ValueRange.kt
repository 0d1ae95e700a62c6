/*
 * Holds an integer range given by its minimum and maximum.
 */
package ru.syneren.eshop.catalog2

class ValueRange(
        val minValue: Int,
        val maxValue: Int
) {
    companion object
}
