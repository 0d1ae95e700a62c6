package ru.syneren.eshop

import ru.syneren.eshop.domain.entity.PaymentMethodType

/**
 * The payment types and prompt text of one receiving type; Pickup is one implementation.
 */
interface ShippingMethod {
    val paymentTypes: List<PaymentMethodType>
    val promtText: String?
}
