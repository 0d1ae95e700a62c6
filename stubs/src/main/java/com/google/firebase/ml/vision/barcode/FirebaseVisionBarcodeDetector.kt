// Stand-in for Firebase ML Vision (see FirebaseVision.kt): detection is ZXing's decoder, run at
// once; the image's rotation is not applied.
package com.google.firebase.ml.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class FirebaseVisionBarcodeDetector internal constructor(private val options: FirebaseVisionBarcodeDetectorOptions) {
    private val formats = mapOf(FirebaseVisionBarcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13)

    /**
     * The barcodes found, none when the image holds no barcode of the formats asked for.
     */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        val source = PlanarYUVLuminanceSource(image.luminance, image.width, image.height, 0, 0, image.width, image.height, false)
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to options.formats.mapNotNull { formats[it] },
            DecodeHintType.TRY_HARDER to true
        )
        return try {
            val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints)
            val format = formats.entries.first { it.value == result.barcodeFormat }.key
            Tasks.forResult(listOf(FirebaseVisionBarcode(result.text, format)))
        } catch (e: NotFoundException) {
            Tasks.forResult(emptyList())
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}
