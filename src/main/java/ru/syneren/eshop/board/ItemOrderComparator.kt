package ru.syneren.eshop.board

import ru.syneren.eshop.infoitem.InfoItemWithRelations

/**
 * Banners of a section by their index, lowest first.
 */
class ItemOrderComparator : Comparator<InfoItemWithRelations> {
    override fun compare(o1: InfoItemWithRelations, o2: InfoItemWithRelations): Int = o1.index.compareTo(o2.index)
}
