package ru.syneren.eshop.ui.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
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
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * Scanning a discount card's barcode.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.discount.DiscountScanFragment.Args")
class DiscountScanArgs : FragmentProvider<DiscountScanFragment>(::DiscountScanFragment)

object DiscountScanArgsSerializer : OptionalFieldsSerializer<DiscountScanArgs>(
    "ru.syneren.eshop.ui.discount.DiscountScanFragment.Args",
    emptyList()
) {
    override fun values(obj: DiscountScanArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = DiscountScanArgs()
}

/**
 * The camera's picture under a frame to hold the card's barcode in; the first number read goes to
 * the card number entry, which the screen returns to.
 */
class DiscountScanFragment : ArgsFragment<DiscountScanArgs>(), ArgsFragmentFeature<DiscountScanArgs> {
    override val serializer: KSerializer<DiscountScanArgs> = DiscountScanArgsSerializer

    override fun applyArgs(args: DiscountScanArgs) = saveArgs(args)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.discount_scan_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.viewFinder).background = DiscountScanDrawable(requireContext())
        val analysis = ImageAnalysis(ImageAnalysisConfig.Builder().build())
        analysis.analyzer = BarcodeAnalyzer(requireActivity(), { barcode ->
            if (isResumed) {
                appKodein.direct.instance<ScannedCardNumberHolder>().cardNumber = barcode.rawValue
                (parentFragment as ScreenFragment).router.exit()
            }
        }, Log::write)
        CameraX.bindToLifecycle(viewLifecycleOwner, analysis)
    }
}
