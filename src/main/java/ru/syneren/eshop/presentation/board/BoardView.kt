/*
 * The board screen's state: its sections, null until loaded, and the loading indicator.
 */
package ru.syneren.eshop.presentation.board

import ru.syneren.eshop.infoitem.BoardItem

/**
 * Состояние представления.
 */
interface BoardView {
  var boards: List<BoardItem>?

  var isLoadingShowed: Boolean
}
