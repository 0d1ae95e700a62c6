/*
 * writeSelf encodes Pickup's three elements in index order, 0 to 2. Each element is optional, and
 * each is compared with its default before it is written.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.domain.entity.PaymentMethodType

/**
 * An element equal to the value PickupOrderCreationSerializer gives a missing key is skipped unless
 * the format asks for defaults.
 */
fun Pickup.Companion.writeSelf(self: Pickup, output: CompositeEncoder, serialDesc: SerialDescriptor) {
    if (self.fields != emptyList<PickupField>() || output.shouldEncodeElementDefault(serialDesc, 0)) {
        output.encodeSerializableElement(serialDesc, 0, ArrayListSerializer(EnumSerializer(PickupField::class)), self.fields)
    }
    // The paymentTypes default is a list of CASH alone. So [CASH] is skipped when defaults are
    // omitted, but an empty list is written.
    if (self.paymentTypes != listOf(PaymentMethodType.CASH) || output.shouldEncodeElementDefault(serialDesc, 1)) {
        output.encodeSerializableElement(
            serialDesc, 1, ArrayListSerializer(EnumSerializer(PaymentMethodType::class)), self.paymentTypes
        )
    }
    // promtText goes through nullable encoding, so a null is written explicitly when the format
    // asks for defaults.
    if (self.promtText != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.promtText)
    }
}
