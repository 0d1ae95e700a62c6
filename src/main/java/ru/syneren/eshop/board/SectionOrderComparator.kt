package ru.syneren.eshop.board

import ru.syneren.eshop.infoitem.BoardItem

/**
 * Sections of the board by their index, lowest first.
 */
class SectionOrderComparator : Comparator<BoardItem> {
    override fun compare(o1: BoardItem, o2: BoardItem): Int = o1.index.compareTo(o2.index)
}
