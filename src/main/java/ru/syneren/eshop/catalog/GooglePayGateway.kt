package ru.syneren.eshop.catalog

import app.model.GooglePayRegisterRequest
import app.model.SLPaymentResponse
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import network.api.client.generated.request.PostPayRegisterGooglepay
import ru.syneren.eshop.domain.order.PaymentUrls
import ru.syneren.eshop.google_pay.serialization.MerchantInfo
import ru.syneren.eshop.google_pay.serialization.PaymentRequest

/**
 * Google Pay payments, charged by the shop's server through the bank: Google Pay answers whether a
 * card is ready, and the token it gives for an order goes to the server with [merchant]'s id.
 */
class GooglePayGateway(
    private val registerGooglePay: PostPayRegisterGooglepay,
    private val merchant: MerchantInfo
) : PaymentGateway {

    /**
     * [token] is the card's token from Google Pay; [payload], the payment data it came in, stays
     * with the app.
     */
    override fun requestPayment(
        scope: CoroutineScope,
        orderId: String,
        token: String,
        payload: ByteArray
    ): Deferred<SLPaymentResponse?> = scope.async {
        registerGooglePay.execute(
            GooglePayRegisterRequest(merchant = merchant.merchantId.orEmpty(), orderId = orderId, paymentToken = token, returnUrl = PaymentUrls.RETURN, failUrl = PaymentUrls.FAIL),
            this
        ).await()
    }

    override fun checkPaymentAvailable(paymentsClient: PaymentsClient, request: PaymentRequest): Deferred<Boolean> {
        val available = CompletableDeferred<Boolean>()
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.isReadyToPayJson())).addOnCompleteListener {
            available.complete(it.isSuccessful && it.result == true)
        }
        return available
    }
}
