/*
 * Exercises the board tab under Robolectric: the default board with its sections and banners, a
 * banner that navigates into the catalog, and deep links that open a named board. Screens are read
 * through the activity's tab lookup, and state is judged by fragment args and rendered title
 * texts. Each wait polls the current tab fragment, because navigation swaps the fragment that the
 * tab holds.
 */
package ru.syneren.eshop.ui.board

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.RunningApp
import ru.syneren.eshop.tabScreen
import ru.syneren.eshop.textViews
import ru.syneren.eshop.ui.ScreenPresenterFragment
import ru.syneren.eshop.ui.board.page.BoardArgs
import ru.syneren.eshop.ui.board.page.BoardFragment
import ru.syneren.eshop.ui.catalog.products.ProductsArgs
import ru.syneren.eshop.ui.main.MainActivity

/**
 * Each test runs with a 411dp by 891dp screen configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BoardTest {
    /**
     * The !! makes a missing board tab fail at once instead of in a later cast.
     */
    private fun MainActivity.boardScreen() = tabScreen(ScreenType.BOARD)!!

    private fun View.texts(id: Int) = textViews(id).map { it.text.toString() }


    @Test
    fun theBoardShowsItsSectionsWithTheirLiveBannersAndABannerOpensItsTarget() {
        val activity = RunningApp.launch()
        val board = activity.boardScreen() as BoardFragment
        // The default board is named "board", and its third flag is false; the catalog-board link
        // below sets that flag to true.
        assertEquals(BoardArgs("board", null, false), board.args)
        val view = board.requireView()
        // Content counts as loaded once any banner title is shown.
        RunningApp.waitFor { view.texts(R.id.boardBannerTitle).isNotEmpty() }

        // The section without banners is left out; the inactive and the expired banners don't come.
        assertEquals(listOf("Новинки", "Скидки"), view.texts(R.id.boardSectionTitle))
        // Three banners in all: the first from "Новинки" and the rest in board order.
        assertEquals(listOf("Телевизоры BRAVIA", "PlayStation 4 Pro", "Наушники со скидкой"), view.texts(R.id.boardBannerTitle))

        // A CATALOG_GROUP banner opens its category over the board; "tv" has no subcategories, so
        // the category gives way to its products.
        val banner = view.textViews(R.id.boardBannerTitle).first { it.text == "Телевизоры BRAVIA" }
        (banner.parent as View).performClick()
        // The cast is to the generic presenter fragment because after navigation the tab holds a
        // products screen rather than a BoardFragment.
        RunningApp.waitFor { (activity.boardScreen() as ScreenPresenterFragment<*, *, *, *, *, *>).args is ProductsArgs }
        // The expected args hold the category title and its id "tv", with the two remaining fields
        // null.
        assertEquals(ProductsArgs("Телевизоры", "tv", null, null), (activity.boardScreen() as ScreenPresenterFragment<*, *, *, *, *, *>).args)
    }

    @Test
    fun aBoardLinkShowsThatBoardAndTheCatalogBoardLinkOpensToo() {
        // Each call launches a fresh activity whose intent carries the link in the "u" extra, and
        // waits until the board shows only the "PlayStation VR" banner.
        fun open(link: String): BoardFragment {
            val activity = RunningApp.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("u", link))
            // view? is null until the fragment has a view, and null never equals the list, so the
            // wait keeps polling.
            RunningApp.waitFor { (activity.boardScreen() as BoardFragment).view?.texts(R.id.boardBannerTitle) == listOf("PlayStation VR") }
            return activity.boardScreen() as BoardFragment
        }
        val board = open("eshop://board/games/")
        assertEquals(BoardArgs("games", null, false), board.args)
        assertEquals(listOf("Игры"), board.requireView().texts(R.id.boardSectionTitle))

        // The catalog-board form gives the same board id "games" but sets the third flag to true.
        assertEquals(BoardArgs("games", null, true), open("eshop://catalog-board/games/").args)
    }
}
