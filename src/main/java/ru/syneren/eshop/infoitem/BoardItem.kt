package ru.syneren.eshop.infoitem

/**
 * A section of the board with its banners, in their order.
 */
data class BoardItem(
    val name: String?,
    val index: Int,
    val sectionType: BoardImage,
    val banners: List<InfoItemWithRelations>
)
