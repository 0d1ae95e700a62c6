/*
 * Writes a CourierDelivery's three elements into a structure the caller has opened, skipping each
 * element that equals its default unless the encoder asks for defaults.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.domain.entity.PaymentMethodType

/**
 * Indices 0 to 2 must match the element order of serialDesc, which CourierDeliverySerializer
 * supplies.
 */
fun CourierDelivery.Companion.write(self: CourierDelivery, output: CompositeEncoder,
                                    serialDesc: SerialDescriptor) {
    if (self.fields != emptyList<Field>() || output.shouldEncodeElementDefault(serialDesc, 0)) output.encodeSerializableElement(
            serialDesc, 0, ArrayListSerializer(EnumSerializer(Field::class)), self.fields)
    if (self.paymentTypes != emptyList<PaymentMethodType>() || output.shouldEncodeElementDefault(serialDesc,
                    1)) output.encodeSerializableElement(serialDesc, 1, ArrayListSerializer(EnumSerializer(PaymentMethodType::class)
    ), self.paymentTypes)
    // The prompt uses the nullable encode call because null is both its default and a legal value.
    if (self.promtText != null || output.shouldEncodeElementDefault(serialDesc,
                    2)) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.promtText)
}
