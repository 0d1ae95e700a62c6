/*
 * Returns PaymentResponseSerializer as the serializer for SLPaymentResponse. The private
 * constructor blocks direct instantiation.
 */
package app.model

import kotlinx.serialization.KSerializer

class SLPaymentResponseCompanion private constructor() {
    fun serializer(): KSerializer<SLPaymentResponse> {
        return PaymentResponseSerializer
    }
}
