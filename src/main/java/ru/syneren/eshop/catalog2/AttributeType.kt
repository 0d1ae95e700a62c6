/*
 * Value kinds a catalog attribute can hold: integer, float or string.
 */
package ru.syneren.eshop.catalog2

enum class AttributeType {
    INT, FLOAT, STRING
}
