/*
 * Part of the stand-in for the shop's HTTP server (the real one can't be had here): the images
 * the data names, drawn as plain placeholders with their name.
 */
package stubs.server

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Images {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    private val drawn = HashMap<String, ByteArray>()

    /** GET images/{name}: a 400×300 PNG in a colour of its name, with the name on it. */
    fun png(name: String): Answer {
        if (!name.endsWith(".png")) throw ApiError(404, "no image $name")
        val bytes = drawn.getOrPut(name) {
            val image = BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB)
            with(image.createGraphics()) {
                color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.35f, 0.9f)
                fillRect(0, 0, 400, 300)
                color = Color.DARK_GRAY
                font = Font(Font.SANS_SERIF, Font.BOLD, 24)
                drawString(name.removeSuffix(".png"), 20, 160)
                dispose()
            }
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
        return Answer(200, "image/png", bytes)
    }
}
