// Stand-in for Firebase ML Vision (not served): the barcode detector hands the reading on to
// ZXing's decoder; nothing else of the SDK is here.
package com.google.firebase.ml.vision

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

class FirebaseVision private constructor() {
    fun getVisionBarcodeDetector(options: FirebaseVisionBarcodeDetectorOptions) = FirebaseVisionBarcodeDetector(options)

    companion object {
        private val instance = FirebaseVision()

        @JvmStatic
        fun getInstance() = instance
    }
}
