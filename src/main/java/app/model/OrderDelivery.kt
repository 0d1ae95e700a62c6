/*
 * Holds the delivery details of an order as eleven optional fields that all default to null, and
 * writes them through kotlinx.serialization. The bitmask constructor keeps only the values flagged
 * as read, and writeSelf emits fields by fixed element index. Both therefore rely on the same
 * field order, with address at 0 and typ at 10.
 */
package app.model

import kotlinx.serialization.Serializable

/**
 * Bit n of the seen mask pairs with the n-th property here, so seen = 0x5 keeps address and city
 * and turns the other nine into null.
 */
@Serializable
data class SLOrderDelivery(
    val address: String? = null,
    val apartment: String? = null,
    val city: String? = null,
    val comment: String? = null,
    val contactName: String? = null,
    val contactPhone: String? = null,
    val deliveryType: String? = null,
    val doorphone: String? = null,
    val floor: String? = null,
    val staircase: String? = null,
    val typ: OrderDeliveryType? = null
) {
    // Used by the serializer; each bit of seen marks an element that was read
    @Suppress("DEPRECATION_ERROR")
    constructor(
        seen: Int, address: String?, apartment: String?, city: String?, comment: String?, contactName: String?,
        contactPhone: String?, deliveryType: String?, doorphone: String?, floor: String?, staircase: String?,
        typ: OrderDeliveryType?, serializationConstructorMarker: kotlinx.serialization.SerializationConstructorMarker?
    ) : this(
        if ((seen and 0x1) != 0) address else null,
        if ((seen and 0x2) != 0) apartment else null,
        if ((seen and 0x4) != 0) city else null,
        if ((seen and 0x8) != 0) comment else null,
        if ((seen and 0x10) != 0) contactName else null,
        if ((seen and 0x20) != 0) contactPhone else null,
        if ((seen and 0x40) != 0) deliveryType else null,
        if ((seen and 0x80) != 0) doorphone else null,
        if ((seen and 0x100) != 0) floor else null,
        if ((seen and 0x200) != 0) staircase else null,
        if ((seen and 0x400) != 0) typ else null
    )

    companion object {
        // The ten string fields go through one loop, so list position i must equal element index
        // i; typ is written last with its own serializer at index 10.
        fun writeSelf(self: SLOrderDelivery, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            val strings = listOf(self.address, self.apartment, self.city, self.comment, self.contactName,
                self.contactPhone, self.deliveryType, self.doorphone, self.floor, self.staircase)
            for (i in strings.indices) {
                // A null field is skipped unless the encoder asks for default values to be
                // written, because null is every field's default. A delivery with only city set
                // therefore writes just element 2.
                if (strings[i] != null || output.shouldEncodeElementDefault(serialDesc, i)) {
                    output.encodeNullableSerializableElement(serialDesc, i, kotlinx.serialization.internal.StringSerializer, strings[i])
                }
            }
            if (self.typ != null || output.shouldEncodeElementDefault(serialDesc, 10)) {
                output.encodeNullableSerializableElement(serialDesc, 10, OrderDeliveryTypeSerializer, self.typ)
            }
        }
    }
}
