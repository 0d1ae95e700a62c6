/*
 * Hands out the PaymentDataParams serializer; the private constructor keeps outside code from
 * creating instances.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.KSerializer

internal class PaymentDataParamsCompanion private constructor() {
    public fun serializer(): KSerializer<PaymentDataParams> {
        return PaymentDataParamsSerializer
    }
}
