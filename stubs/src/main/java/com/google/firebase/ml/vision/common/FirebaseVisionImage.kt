// Stand-in for Firebase ML Vision (see FirebaseVision.kt): an image to read, kept as the
// luminance of its pixels.
package com.google.firebase.ml.vision.common

import android.media.Image

class FirebaseVisionImage private constructor(
    val luminance: ByteArray,
    val width: Int,
    val height: Int,
    val rotation: Int
) {
    companion object {
        /**
         * The image's first plane, its luminance in a camera's YUV or Y8 frame, row by row.
         */
        @JvmStatic
        fun fromMediaImage(image: Image, rotation: Int): FirebaseVisionImage {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val luminance = ByteArray(image.width * image.height) { index ->
                buffer.get((index / image.width) * plane.rowStride + (index % image.width) * plane.pixelStride)
            }
            return FirebaseVisionImage(luminance, image.width, image.height, rotation)
        }
    }
}
