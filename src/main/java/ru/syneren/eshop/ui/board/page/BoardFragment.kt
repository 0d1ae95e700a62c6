/*
 * Board screen: the presenter is built from the board id in the arguments, and the view-state
 * object redraws the sections list and the progress view when its properties are set. Banner
 * clicks from every section go to the presenter, and createRouter supplies BoardNavigation as its
 * router. The sections adapter is a lateinit field made in initViews, so the boards setter works
 * only after initViews has run.
 */
package ru.syneren.eshop.ui.board.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.presentation.board.BoardInitialState
import ru.syneren.eshop.presentation.board.BoardPresenter
import ru.syneren.eshop.presentation.board.BoardRouter
import ru.syneren.eshop.presentation.board.BoardView
import ru.syneren.eshop.presentation.board.BoardViewMethods
import ru.syneren.eshop.ui.ScreenPresenterFragment

/**
 * The board: its sections one under another, each with its banners; a banner opens what it names
 * in this tab.
 */
class BoardFragment : ScreenPresenterFragment<BoardView, BoardViewMethods, BoardInitialState, BoardRouter, BoardPresenter, BoardArgs>() {
    private lateinit var sectionsAdapter: BoardSectionsAdapter

    override val serializer: KSerializer<BoardArgs> = BoardArgs.serializer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.board_fragment, container, false)

    override fun createPresenter(): BoardPresenter = BoardPresenter(args.boardId)

    override fun initViews() {
        // Each banner click from any section is forwarded here as the presenter's onBannerClick.
        sectionsAdapter = BoardSectionsAdapter { presenter.onBannerClick(it) }
        with(requireView().findViewById<RecyclerView>(R.id.boardSectionRecyclerView)!!) {
            layoutManager = LinearLayoutManager(context)
            adapter = sectionsAdapter
        }
    }

    override fun createViewState(): BoardView = object : BoardView {
        override var boards: List<BoardItem>? = null
            set(value) {
                // Null becomes an empty list, so the board clears rather than keeping old
                // sections; this throws if initViews has not yet created the adapter.
                sectionsAdapter.setSections(value.orEmpty())
                field = value
            }

        override var isLoadingShowed: Boolean = true
            set(value) {
                // Safe call: with no view yet, only the flag is stored and the progress view is
                // left untouched.
                view?.findViewById<View>(R.id.boardProgressView)?.visibility = if (value) View.VISIBLE else View.GONE
                field = value
            }
    }

    override fun createViewMethods(): BoardViewMethods = object : BoardViewMethods {}

    override fun createRouter(): BoardRouter = BoardNavigation(this)
}
