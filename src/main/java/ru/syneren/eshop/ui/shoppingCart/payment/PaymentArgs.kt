/*
 * Bundles the three bank addresses that a payment screen needs and turns them into a named
 * serialized record of three strings, and back again. PaymentArgs also serves as the
 * FragmentProvider for PaymentFragment.
 */
package ru.syneren.eshop.ui.shoppingCart.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The bank's page to pay an order on, and where the bank returns when it is paid or not.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shoppingCart.payment.PaymentFragment.Args")
class PaymentArgs(val formUrl: String, val returnUrl: String, val failUrl: String) :
    FragmentProvider<PaymentFragment>(::PaymentFragment) {
    companion object {
        fun serializer(): KSerializer<PaymentArgs> = PaymentArgsSerializer
    }
}

/**
 * The field list fixes the order. values writes formUrl, returnUrl and failUrl in that order, and
 * create reads them back by the same indexes 0, 1 and 2, so any new field has to be added at the
 * same position in all three places.
 */
object PaymentArgsSerializer : OptionalFieldsSerializer<PaymentArgs>(
    "ru.syneren.eshop.ui.shoppingCart.payment.PaymentFragment.Args",
    listOf("formUrl" to StringSerializer, "returnUrl" to StringSerializer, "failUrl" to StringSerializer)
) {
    override fun values(obj: PaymentArgs) = listOf(obj.formUrl, obj.returnUrl, obj.failUrl)

    override fun create(values: List<Any?>) = PaymentArgs(values[0] as String, values[1] as String, values[2] as String)
}
