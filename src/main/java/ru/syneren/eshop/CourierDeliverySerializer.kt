/*
 * Converts CourierDelivery to and from any kotlinx.serialization format. Encoding opens a
 * structure and hands it to the companion's write extension. Decoding reads element indices until
 * the decoder reports the end, keeps each value in a local and marks in a bit mask which elements
 * arrived. It then passes the mask to the secondary constructor, so missing elements take their
 * defaults.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable
import ru.syneren.eshop.domain.entity.PaymentMethodType

object CourierDeliverySerializer : GeneratedSerializer<CourierDelivery> {
    /**
     * Element order fixes the indices 0 to 2 that write and deserialize both use; each element is
     * added as optional because each has a default.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.Configuration.ShoppingCart.OrderCreation.CourierDelivery", this).apply {
            addElement("fields", true)
            addElement("paymentTypes", true)
            addElement("promtText", true)
        }

    override fun deserialize(decoder: Decoder): CourierDelivery {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 is fields, 2 is paymentTypes and 4 is promtText; input holding only paymentTypes
        // ends with mask 2, so fields becomes empty and promtText null.
        var bitField0 = 0
        var readAll = false
        var local0: List<Field>? = null
        var local1: List<PaymentMethodType>? = null
        var local2: String? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> readAll = true
                // Known indices fall through to the blocks below; any other index throws
                // UnknownFieldException.
                0, 1, 2 -> Unit
                else -> throw UnknownFieldException(index)
            }
            // With READ_ALL every element follows in order and the loop ends after the last one
            if (readAll || index == 0) {
                val serializer = ArrayListSerializer(EnumSerializer(Field::class))
                // A repeated fields element is merged into the earlier list via update; the !!
                // holds because the bit is set only after the local is assigned.
                local0 = if ((bitField0 and 1) != 0) input.updateSerializableElement(descriptor, 0, serializer, local0!!)
                else input.decodeSerializableElement(descriptor, 0, serializer)
                bitField0 = bitField0 or 1
            }
            if (readAll || index == 1) {
                val serializer = ArrayListSerializer(EnumSerializer(PaymentMethodType::class))
                local1 = if ((bitField0 and 2) != 0) input.updateSerializableElement(descriptor, 1, serializer, local1!!)
                else input.decodeSerializableElement(descriptor, 1, serializer)
                bitField0 = bitField0 or 2
            }
            if (readAll || index == 2) {
                @Suppress("UNCHECKED_CAST")
                val serializer = StringSerializer as KSerializer<String?>
                // There is no !! here because a stored null is a valid earlier value for the
                // nullable prompt.
                local2 = if ((bitField0 and 4) != 0) input.updateNullableSerializableElement(descriptor, 2, serializer, local2)
                else input.decodeNullableSerializableElement(descriptor, 2, serializer)
                bitField0 = bitField0 or 4
            }
            if (readAll) break@loop
        }
        input.endStructure(descriptor)
        return CourierDelivery(bitField0, local0, local1, local2)
    }

    override fun serialize(encoder: Encoder, value: CourierDelivery) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Default skipping lives in write; this method only frames it with begin and end.
        CourierDelivery.write(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The array is positional and follows descriptor order; the prompt's serializer is made
     * nullable to match String?.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        ArrayListSerializer(EnumSerializer(Field::class)),
        ArrayListSerializer(EnumSerializer(PaymentMethodType::class)),
        makeNullable(StringSerializer)
    )
}
