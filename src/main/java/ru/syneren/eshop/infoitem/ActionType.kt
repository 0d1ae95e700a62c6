/*
 * Five constants that InfoItemWithRelations holds, possibly null, as actionType.
 */
package ru.syneren.eshop.infoitem

enum class ActionType {
    CATALOG_GROUP,
    CATALOG_ITEM,
    CATALOG_ITEMS,
    EXT_URL,
    DESCRIPTION
}
