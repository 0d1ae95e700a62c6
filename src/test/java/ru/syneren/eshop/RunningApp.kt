package ru.syneren.eshop

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.eshop.sonycentre.R
import ru.syneren.eshop.data.ClientSettings
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.eshop.ui.main.MainActivity
import settings.prefs.store.PreferencesStore
import stubs.server.ShopServer

/**
 * Starts the app the way a user does, against the shop's server started in-process.
 */
object RunningApp {
    val server: ShopServer by lazy { ShopServer().start() }

    fun launch(intent: Intent? = null, baseUrl: String = server.baseUrl): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        PreferencesStore(context.getSharedPreferences("core_pref", Context.MODE_PRIVATE))
            .putString(ClientSettings.BASE_URL_KEY, baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Screens load over HTTP: runs the main looper until [done], for at most ten seconds.
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }
}

/**
 * The screen a tab shows now.
 */
fun MainActivity.tabScreen(type: ScreenType): Fragment? =
    (supportFragmentManager.findFragmentByTag(type.name) as ScreenFragment)
        .childFragmentManager.findFragmentById(R.id.screen_container)

fun View.textViews(id: Int): List<TextView> = views(id).filterIsInstance<TextView>()

/**
 * This view and those under it with [id].
 */
fun View.views(id: Int): List<View> {
    val here = if (this.id == id) listOf(this) else emptyList()
    return if (this is ViewGroup) here + (0 until childCount).flatMap { getChildAt(it).views(id) } else here
}
