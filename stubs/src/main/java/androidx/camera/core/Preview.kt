// Stand-in for CameraX (see CameraX.kt): the camera's picture for a view. There is no camera here,
// so no output ever comes and the view shows no picture.
package androidx.camera.core

import android.graphics.SurfaceTexture

class Preview(val config: PreviewConfig) : UseCase() {
    var onPreviewOutputUpdateListener: OnPreviewOutputUpdateListener? = null

    fun interface OnPreviewOutputUpdateListener {
        fun onUpdated(output: PreviewOutput)
    }

    class PreviewOutput(val surfaceTexture: SurfaceTexture)
}

class PreviewConfig private constructor() {
    class Builder {
        fun build() = PreviewConfig()
    }
}
