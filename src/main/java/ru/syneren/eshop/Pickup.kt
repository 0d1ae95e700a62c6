/*
 * A serializable pickup shipping option: its fields, plus the payment types and prompt text that
 * ShippingMethod requires, all empty or null by default.
 */
package ru.syneren.eshop

import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.entity.PaymentMethodType

@Serializable
data class Pickup(
    val fields: List<PickupField> = emptyList(),
    override val paymentTypes: List<PaymentMethodType> = emptyList(),
    override val promtText: String? = null
) : ShippingMethod {
    companion object
}
