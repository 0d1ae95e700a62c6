/*
 * Runs under Robolectric to check two behaviours of the screen base classes. ArgsFragment keeps
 * its arguments as JSON in the fragment's arguments bundle, and a PresenterFragment that comes
 * back from the back stack destroys the presenter it had before. ListFragment and Screen are
 * minimal subclasses that supply only what the base classes demand. Screen records every presenter
 * it creates, so the test can inspect them.
 */
package app.screen.args

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.screen.presenter.Presenter
import app.screen.presenter.PresenterDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The app's own Application joins the build with the start issue.
@Config(application = android.app.Application::class)
class ArgsFragmentTest {
    class ListFragment : ArgsFragment<List<String>>() {
        override val serializer: KSerializer<List<String>> = ArrayListSerializer(StringSerializer)
    }

    @Test
    fun argumentsSurviveAsJsonInTheBundle() {
        val saved = ListFragment().apply { saveArgs(listOf("catalog", "42")) }
        // saveArgs writes the serializer's JSON text under the key "screen_arguments".
        assertEquals("[\"catalog\",\"42\"]", saved.arguments!!.getString("screen_arguments"))

        // A recreated fragment has only the bundle and decodes it.
        val restored = ListFragment().apply { arguments = saved.arguments }
        assertEquals(listOf("catalog", "42"), restored.loadArgs())
    }

    @Test(expected = NullPointerException::class)
    fun loadingWithoutSavedArgumentsFails() {
        // With no arguments bundle at all, loadArgs throws NullPointerException.
        ListFragment().loadArgs()
    }

    class ScreenPresenter : Presenter<Unit, Unit, Unit, Unit>(PresenterDependencies(Dispatchers.Unconfined)) {
        override val initialState = Unit
        var isDestroyed = false

        override fun onDestroy() {
            isDestroyed = true
        }
    }

    class Screen : PresenterFragment<Unit, Unit, Unit, Unit, ScreenPresenter>() {
        val presenters = mutableListOf<ScreenPresenter>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
        /**
         * Presenters are recorded in the order they are created, so the list shows how many times
         * the screen set itself up.
         */
        override fun createPresenter() = ScreenPresenter().also { presenters += it }
        override fun createViewState() = Unit
        override fun createViewMethods() = Unit
        override fun createRouter() = Unit
        override fun initViews() {}
    }

    @Test
    fun aScreenComingBackFromTheBackStackDestroysItsEarlierPresenter() {
        val fragments = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        val screen = Screen()
        fragments.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The replace with addToBackStack takes the screen's view down but keeps the fragment.
        // commit only queues the transaction, hence executePendingTransactions on the next line.
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        fragments.executePendingTransactions()
        // Popping brings the screen back and makes a second presenter.
        fragments.popBackStackImmediate()

        // Two presenters were made: the first, from before the back stack, is destroyed, and the
        // current one is not.
        assertEquals(listOf(true, false), screen.presenters.map { it.isDestroyed })
    }
}
