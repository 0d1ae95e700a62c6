// Stand-in for Firebase ML Vision (see FirebaseVision.kt): which barcode formats to look for.
package com.google.firebase.ml.vision.barcode

class FirebaseVisionBarcodeDetectorOptions private constructor(val formats: Set<Int>) {
    class Builder {
        private var formats = emptySet<Int>()

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = setOf(format) + moreFormats.toSet() }

        fun build() = FirebaseVisionBarcodeDetectorOptions(formats)
    }
}
