package ru.syneren.eshop.catalog

import ru.syneren.eshop.google_pay.serialization.PaymentRequest

interface PaymentGateway {
    /**
     * The response type is nullable, so a request can complete without a response.
     */
    fun requestPayment(
        scope: kotlinx.coroutines.P,
        orderId: String,
        token: String,
        payload: ByteArray
    ): kotlinx.coroutines.Z<app.model.SLPaymentResponse?>
    fun checkPaymentAvailable(
        paymentsClient: com.google.android.gms.wallet.r, request: PaymentRequest
    ): kotlinx.coroutines.Z<Boolean>
}
