/*
 * Shows the bank's payment form in a WebView and leaves the screen once the page heads for one of
 * the two return addresses. The arguments are stored with saveArgs in applyArgs and read back with
 * loadArgs in onViewCreated, so they must have been saved before, or come back in the restored
 * fragment's bundle, before the view is built. Every address the page tries to open is checked by
 * prefix. The success and fail addresses both go back through the parent screen's router, the fail
 * address with a toast first, and any other address loads in the WebView itself.
 */
package ru.syneren.eshop.ui.shoppingCart.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.screen.args.ArgsFragment
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * The bank's page where the order is paid by card. When the bank returns, paid or not, or the page
 * is left, the cart shows the order with its status.
 */
class PaymentFragment : ArgsFragment<PaymentArgs>(), ArgsFragmentFeature<PaymentArgs> {
    override val serializer: KSerializer<PaymentArgs> = PaymentArgs.serializer()

    override fun applyArgs(args: PaymentArgs) {
        saveArgs(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shopping_cart_payment_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = loadArgs()
        // The cast assumes this fragment sits inside a ScreenFragment; any other parent throws
        // ClassCastException.
        val router = (parentFragment as ScreenFragment).router
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { router.backTo(null) }
        view.findViewById<WebView>(ViewIds.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when {
                    // Returning true keeps the WebView from loading the return page itself.
                    // Matching by prefix lets a return address with a query string appended still
                    // match.
                    url.startsWith(args.returnUrl) -> true.also { router.backTo(null) }
                    url.startsWith(args.failUrl) -> true.also {
                        Toast.makeText(context, R.string.orderCreation_paymentFailed, Toast.LENGTH_LONG).show()
                        router.backTo(null)
                    }
                    else -> false
                }
            }
            // The client is set before loading, so the very first redirect already passes through
            // the checks above.
            loadUrl(args.formUrl)
        }
    }
}
