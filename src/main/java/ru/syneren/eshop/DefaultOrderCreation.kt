/*
 * Defines the default order-creation shipping method. It holds the accepted payment types (cash
 * alone unless others are given) and an optional prompt text, and it writes its elements for
 * DefaultOrderCreationSerializer. writeSelf leaves out any element equal to its default unless the
 * encoder asks for defaults, so a reader must reapply the same defaults to rebuild an equal
 * object.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.domain.entity.PaymentMethodType

@Serializable(with = DefaultOrderCreationSerializer::class)
data class DefaultOrderCreation(
    override val paymentTypes: List<PaymentMethodType> = listOf(
        PaymentMethodType.CASH
    ),
    override val promtText: String? = null
) : ShippingMethod {

    override fun toString() = "Default(paymentTypes=$paymentTypes, promtText=$promtText)"

    companion object {
        fun writeSelf(self: DefaultOrderCreation, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Index 0 is paymentTypes and index 1 is promtText, matching the descriptor order. For
            // example, [CASH] with a null prompt writes nothing unless shouldEncodeElementDefault
            // is true, while an empty list differs from [CASH] and is written.
            if (
                self.paymentTypes != listOf(PaymentMethodType.CASH)
                || output.shouldEncodeElementDefault(serialDesc, 0)
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    0,
                    ArrayListSerializer(EnumSerializer(PaymentMethodType::class)),
                    self.paymentTypes
                )
            }
            if (
                self.promtText != null
                || output.shouldEncodeElementDefault(serialDesc, 1)
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    StringSerializer,
                    self.promtText
                )
            }
        }
    }
}
