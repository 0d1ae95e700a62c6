// Stand-in for CameraX (see CameraX.kt): a camera frame, here made from a picture.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

/**
 * Only the wrapped image is offered here, unlike CameraX's ImageProxy, which also exposes format,
 * size and planes itself.
 */
interface ImageProxy : AutoCloseable {
    val image: Image?
}

/**
 * A frame of [bitmap] as a Y8 image: one plane of luminance, a byte a pixel.
 */
internal class BitmapImageProxy(bitmap: Bitmap) : ImageProxy {
    override val image: Image = LuminanceImage(bitmap)

    override fun close() = image.close()

    private class LuminanceImage(private val bitmap: Bitmap) : Image() {
        private val plane = object : Plane() {
            private val luminance = IntArray(bitmap.width * bitmap.height).let { pixels ->
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                ByteBuffer.wrap(ByteArray(pixels.size) {
                    ((Color.red(pixels[it]) * 299 + Color.green(pixels[it]) * 587 + Color.blue(pixels[it]) * 114) / 1000).toByte()
                })
            }

            override fun getRowStride() = bitmap.width

            override fun getPixelStride() = 1

            override fun getBuffer(): ByteBuffer = luminance
        }

        override fun getFormat() = ImageFormat.Y8

        override fun getWidth() = bitmap.width

        override fun getHeight() = bitmap.height

        override fun getTimestamp() = 0L

        override fun getTransform() = 0

        override fun getScalingMode() = 0

        override fun getPlanes() = arrayOf(plane)

        override fun close() {}
    }
}
