/*
 * Two constants that InfoItemWithRelations holds, possibly null, as type.
 */
package ru.syneren.eshop.infoitem

enum class ItemType {
    SECTION,
    BANNER
}
