package ru.syneren.eshop.presentation.board

import app.screen.presenter.Executor
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.board.BoardsUseCase
import ru.syneren.eshop.infoitem.ActionType
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.infoitem.InfoItemWithRelations
import ru.syneren.eshop.presentation.LoadingAwarePresenter

class BoardPresenter(private val boardId: String) : LoadingAwarePresenter<BoardView, BoardViewMethods, BoardInitialState, BoardRouter>() {

  override val initialState: BoardInitialState = BoardInitialState()

  override fun getViewState(viewState: BoardView): BoardView =
    BoardViewStateImpl(this, viewState)

  // Loads the sections of the board [boardId] and stores them in the view state
  private val getBoardsExecutor: Executor<List<BoardItem>, String> = createExecutor(
    AppKodeinHolder.getKodein().direct.instance<BoardsUseCase>(),
    { viewState::isLoadingShowed },
    { viewState.boards == null },
    false,
    { deferred, _ -> viewState.boards = deferred.await() }
  )

  override fun onCreate() {
    super.onCreate()
    getBoardsExecutor.execute(boardId)
  }

  override fun onDispose() {
    super.onDispose()
    getBoardsExecutor.cancel()
  }

  /**
   * Opens what the banner's action names, with its values: a category, a product, a list of
   * products, a web page or the banner's description. A banner without the value it needs opens
   * nothing.
   */
  fun onBannerClick(banner: InfoItemWithRelations) {
    val value = banner.bannerValues.firstOrNull()
    when (banner.actionType) {
      ActionType.CATALOG_GROUP -> value?.let { listener.openCategory(it) }
      ActionType.CATALOG_ITEM -> value?.let { listener.openCatalogItem(it) }
      ActionType.CATALOG_ITEMS -> listener.openProducts(banner.bannerValues, banner.title ?: banner.name.orEmpty())
      ActionType.EXT_URL -> value?.let { listener.openUrl(it) }
      ActionType.DESCRIPTION -> listener.openDescription(banner.title ?: banner.name, banner.description ?: banner.body)
      null -> Unit
    }
  }
}
