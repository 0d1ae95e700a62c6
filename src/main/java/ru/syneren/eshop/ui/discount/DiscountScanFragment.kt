/*
 * Scans a discount card's barcode with the camera and hands the number back to the card entry
 * screen. The argument class carries no fields, so its serializer writes nothing and rebuilds a
 * fresh instance. Once the view exists, the fragment checks the camera permission. If it is
 * granted now, or later in the permission result, bindCamera attaches a CameraX preview and an
 * image analysis to the view's lifecycle. The first barcode read while the screen is resumed is
 * stored in the shared ScannedCardNumberHolder, and then the parent screen's router exits.
 */
package ru.syneren.eshop.ui.discount

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.screen.args.ArgsFragment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import logging.lib.core.api.Log
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.presentation.loyalty.ScannedCardNumberHolder
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.eshop.ui.barcode.BarcodeAnalyzer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer
import ru.syneren.eshop.ui.main.ClickActionListener
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * Scanning a discount card's barcode.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.discount.DiscountScanFragment.Args")
class DiscountScanArgs : FragmentProvider<DiscountScanFragment>(::DiscountScanFragment)

/**
 * There are no fields, so values gives an empty list and create ignores its input and builds a new
 * DiscountScanArgs.
 */
object DiscountScanArgsSerializer : OptionalFieldsSerializer<DiscountScanArgs>(
    "ru.syneren.eshop.ui.discount.DiscountScanFragment.Args",
    emptyList()
) {
    override fun values(obj: DiscountScanArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = DiscountScanArgs()
}

/**
 * The camera's picture under a frame to hold the card's barcode in, once the camera is allowed; the
 * first number read goes to the card number entry, which the screen returns to.
 */
class DiscountScanFragment : ArgsFragment<DiscountScanArgs>(), ArgsFragmentFeature<DiscountScanArgs> {
    /**
     * ArgsFragmentFeature uses this to save and restore the argument-less args.
     */
    override val serializer: KSerializer<DiscountScanArgs> = DiscountScanArgsSerializer

    /**
     * Nothing is read from the args; they are only stored.
     */
    override fun applyArgs(args: DiscountScanArgs) = saveArgs(args)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.discount_scan_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.overlay).background = DiscountScanDrawable(requireContext())
        // Both the snackbar action and the direct branch use this one request. Because it goes
        // through the fragment's requestPermissions, the answer comes back to
        // onRequestPermissionsResult below with CAMERA_REQUEST.
        val askForCamera = { requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST) }
        // As with location: granted, the camera starts; with a rationale due, a snackbar explains
        // and asks only on tap; otherwise the system dialog opens at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            Snackbar.make(view, R.string.camera_permission_not_granted, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_get_permission, ClickActionListener(askForCamera))
                .show()
        } else {
            askForCamera()
        }
    }

    /**
     * If the user denies, nothing happens and no explanation is shown again until the view is
     * created anew.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // firstOrNull covers an empty result array, which Android delivers when the request is
        // interrupted. The view check is needed because bindCamera calls requireView and would
        // throw once the view is gone.
        if (requestCode == CAMERA_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && view != null) {
            bindCamera()
        }
    }

    private fun bindCamera() {
        // Precondition: the view exists, so this runs only from onViewCreated or after the null
        // check above.
        val viewFinder = requireView().findViewById<TextureView>(ViewIds.viewFinder)
        val preview = Preview(PreviewConfig.Builder().build())
        // The surface callback replaces the view's texture each time CameraX hands over a new
        // output.
        preview.onPreviewOutputUpdateListener = Preview.OnPreviewOutputUpdateListener { output ->
            // The view takes the camera's new surface only when attached anew.
            val parent = viewFinder.parent as ViewGroup
            parent.removeView(viewFinder)
            // The view is put back at index 0, under the overlay and the other children, so the
            // frame drawn at onViewCreated stays on top.
            parent.addView(viewFinder, 0)
            viewFinder.surfaceTexture = output.surfaceTexture
        }
        val analysis = ImageAnalysis(ImageAnalysisConfig.Builder().build())
        // The isResumed check drops reads that arrive while the screen is paused or leaving. The
        // parent fragment must be a ScreenFragment, or the cast throws.
        analysis.analyzer = BarcodeAnalyzer(requireActivity(), { barcode ->
            if (isResumed) {
                appKodein.direct.instance<ScannedCardNumberHolder>().cardNumber = barcode.rawValue
                (parentFragment as ScreenFragment).router.exit()
            }
        }, Log::write)
        // Binding to viewLifecycleOwner ties the camera to this view's lifecycle, so the camera is
        // released when the view is destroyed, not only when the fragment is.
        CameraX.bindToLifecycle(viewLifecycleOwner, preview, analysis)
    }

    private companion object {
        /**
         * The request code that onRequestPermissionsResult matches; answers to any other code are
         * ignored.
         */
        const val CAMERA_REQUEST = 2
    }
}
