// Stand-in for Firebase ML Vision (see FirebaseVision.kt): a barcode read.
package com.google.firebase.ml.vision.barcode

class FirebaseVisionBarcode(val rawValue: String?, val format: Int) {
    companion object {
        const val FORMAT_EAN_13 = 32
    }
}
