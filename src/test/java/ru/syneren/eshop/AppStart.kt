/*
 * Launches the real app against the in-process shop server and waits until every banner shows a
 * loaded bitmap. It then draws the whole window into a bitmap, saves it as a PNG and checks that
 * every pixel is opaque.
 */
package ru.syneren.eshop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.eshop.sonycentre.R

/**
 * README's start: the real App and MainActivity against the shop's server, and a picture of the
 * screen in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val activity = RunningApp.launch()
        // The banners show their pictures (Glide's bitmaps in place of board_placeholder).
        RunningApp.waitFor {
            val banners = activity.findViewById<View>(R.id.content_view).views(R.id.boardImage).filterIsInstance<ImageView>()
            banners.isNotEmpty() && banners.all { it.drawable is BitmapDrawable }
        }
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix for
        // this run.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Reads every pixel as a packed ARGB int. Shifting right by 24 leaves the alpha byte, and
        // 0xFF means fully opaque, so any part of the window left undrawn fails the check.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        check(pixels.all { it ushr 24 == 0xFF }) { "the screen has transparent pixels" }
        println("App started against ${RunningApp.server.baseUrl}; screen saved to target/start.png")
    }
}
