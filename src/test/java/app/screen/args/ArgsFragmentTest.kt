package app.screen.args

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        assertEquals("[\"catalog\",\"42\"]", saved.arguments!!.getString("screen_arguments"))

        // A recreated fragment has only the bundle and decodes it.
        val restored = ListFragment().apply { arguments = saved.arguments }
        assertEquals(listOf("catalog", "42"), restored.loadArgs())
    }

    @Test(expected = NullPointerException::class)
    fun loadingWithoutSavedArgumentsFails() {
        ListFragment().loadArgs()
    }
}
