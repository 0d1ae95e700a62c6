// Stand-in for CameraX (androidx.camera, not served): there is no camera here. What the "camera"
// sees is [CameraX.scene], a picture set by whoever runs the app; each bound ImageAnalysis gets a
// frame of it on the main thread, at once and then every FRAME_MILLIS, while its lifecycle owner
// is started, until the owner is destroyed.
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object CameraX {
    private const val FRAME_MILLIS = 200L

    /**
     * The picture in front of the camera; none, no frames.
     */
    @JvmStatic
    var scene: Bitmap? = null

    @JvmStatic
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, vararg useCases: UseCase) {
        val handler = Handler(Looper.getMainLooper())
        val frame = object : Runnable {
            override fun run() {
                val state = lifecycleOwner.lifecycle.currentState
                if (state == Lifecycle.State.DESTROYED) return
                val picture = scene
                if (picture != null && state.isAtLeast(Lifecycle.State.STARTED)) {
                    useCases.filterIsInstance<ImageAnalysis>().forEach { it.analyzer?.analyze(BitmapImageProxy(picture), 0) }
                }
                handler.postDelayed(this, FRAME_MILLIS)
            }
        }
        handler.post(frame)
    }
}

/**
 * Something done with the camera's frames.
 */
abstract class UseCase
