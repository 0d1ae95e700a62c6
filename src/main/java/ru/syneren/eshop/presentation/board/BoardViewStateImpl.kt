/*
 * BoardPresenter's getViewState wraps the view in this class, so its executor's loading flag and
 * loaded boards go through the presenter's bindViewState delegates, given null and true here.
 */
package ru.syneren.eshop.presentation.board

import ru.syneren.eshop.infoitem.BoardItem

class BoardViewStateImpl(presenter: BoardPresenter, viewState: BoardView) :
  BoardView {

  private val boardsDelegate = presenter.bindViewState(viewState::boards, null)
  private val loadingShowedDelegate = presenter.bindViewState(viewState::isLoadingShowed, true)

  override var boards: List<BoardItem>? by boardsDelegate
  override var isLoadingShowed: Boolean by loadingShowedDelegate
}
