/*
 * Holds courier shipping settings: a list of fields, the allowed payment types and an optional
 * prompt, which default to empty lists and null.
 */
package ru.syneren.eshop

import ru.syneren.eshop.domain.entity.PaymentMethodType

data class CourierDelivery(
    val fields: List<Field> = listOf(),
    override val paymentTypes: List<PaymentMethodType> = listOf(),
    override val promtText: String? = null
) : ShippingMethod {

    // Used by CourierDeliverySerializer; elements whose bit in seen1 is unset take their defaults
    constructor(
        seen1: Int,
        fields: List<Field>?,
        paymentTypes: List<PaymentMethodType>?,
        promtText: String?
    ) : this(
        if ((seen1 and 1) != 0) fields!! else emptyList(),
        if ((seen1 and 2) != 0) paymentTypes!! else emptyList(),
        if ((seen1 and 4) != 0) promtText else null
    )

    /**
     * Empty, but it is the receiver of the write extension that CourierDeliverySerializer calls.
     */
    companion object
}
