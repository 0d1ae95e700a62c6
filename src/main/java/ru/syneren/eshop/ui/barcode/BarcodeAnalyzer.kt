/*
 * Feeds CameraX analysis frames to a Firebase ML Kit detector that only looks for EAN-13 barcodes,
 * at most one frame per second, and reports results through the constructor callbacks. analyze
 * throttles the frames and passes each accepted frame's media image to processImage. processImage
 * tags the image with the default display's rotation and starts an asynchronous detection task,
 * whose listeners call onSuccess or onFailure later.
 */
package ru.syneren.eshop.ui.barcode

import android.app.Activity
import android.content.Context
import android.media.Image
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import java.util.concurrent.TimeUnit

/**
 * Хендлер обработки считанных кодов
 */
class BarcodeAnalyzer(
    private val activity: Activity,
    private val onSuccess: (barcode: FirebaseVisionBarcode) -> Unit,
    private val onFailure: (e: Exception) -> Unit
) :
    ImageAnalysis.Analyzer {
    /**
     * Built on the first processed frame and reused for every later one.
     */
    private val detector: FirebaseVisionBarcodeDetector by lazy {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_EAN_13)
            .build()

        FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    }

    /**
     * Time of the last frame sent to detection, in epoch milliseconds; starting at zero lets the
     * very first frame through.
     */
    private var lastAnalysisTime = 0L

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun analyze(image: ImageProxy, rotationDegrees: Int) {
        val currentTime = System.currentTimeMillis()
        // Кадры обрабатываются не чаще раза в секунду
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1)) {

            val mediaImage = image.image!!
            processImage(mediaImage)
            // Stamped when detection starts, not when it ends: frames at 1000, 1500 and 2000 ms
            // send only the ones at 1000 and 2000 to the detector.
            lastAnalysisTime = currentTime

        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun processImage(image: Image) {
        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val rotation: Int = display.rotation
        val img = FirebaseVisionImage
            .fromMediaImage(image, rotation)

        val detectorTask: Task<List<FirebaseVisionBarcode>> = detector
            .detectInImage(img)
        // An empty result calls neither callback, and when several codes are found only the first
        // in the list is reported.
        detectorTask.addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                onSuccess(barcodes.first())
            }
        }
        detectorTask.addOnFailureListener { e ->
            onFailure(e)
        }
    }
}
