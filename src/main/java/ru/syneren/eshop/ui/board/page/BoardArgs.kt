package ru.syneren.eshop.ui.board.page

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider

/**
 * The board [boardId] (a catalog board when [isCatalog]), with the [title] it is shown under,
 * if any. The serial name is fixed, so renaming this class keeps serialized args readable.
 */
@Serializable(with = BoardArgsSerializer::class)
@SerialName("ru.syneren.eshop.ui.board.page.BoardFragment.Args")
data class BoardArgs(
    val boardId: String,
    val title: String?,
    val isCatalog: Boolean
) : FragmentProvider<BoardFragment>(
    ::BoardFragment
) {
    companion object {
        fun serializer(): KSerializer<BoardArgs> = BoardArgsSerializer
    }
}
