/*
 * Defines two asynchronous payment operations, each returning a Deferred that callers await.
 */
package ru.syneren.eshop.catalog

import ru.syneren.eshop.google_pay.serialization.PaymentRequest

interface PaymentGateway {
    /**
     * The awaited response may be null, which callers must handle.
     */
    fun requestPayment(
        scope: kotlinx.coroutines.CoroutineScope,
        orderId: String,
        token: String,
        payload: ByteArray
    ): kotlinx.coroutines.Deferred<app.model.SLPaymentResponse?>
    fun checkPaymentAvailable(
        paymentsClient: com.google.android.gms.wallet.PaymentsClient, request: PaymentRequest
    ): kotlinx.coroutines.Deferred<Boolean>
}
