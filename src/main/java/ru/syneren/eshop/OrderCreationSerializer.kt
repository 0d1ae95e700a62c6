/*
 * Converts OrderCreation to and from kotlinx.serialization formats, nesting the serializers for
 * courier delivery, pickup and default settings as elements 2 to 4. Decoding loops over element
 * indices, storing each value in a local and setting its bit in a mask; a repeated index merges
 * into the stored value. The mask and locals go to OrderCreation's secondary constructor. Encoding
 * frames OrderCreation's write extension with begin and end calls.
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
import ru.syneren.eshop.domain.entity.DeliveryType

object OrderCreationSerializer : GeneratedSerializer<OrderCreation> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.Configuration.ShoppingCart.OrderCreation", this).apply {
            addElement("personalDataFields", true)
            addElement("availableReceivingTypes", true)
            addElement("courierDelivery", false)
            addElement("pickup", false)
            addElement("default", true)
        }

    override fun deserialize(decoder: Decoder): OrderCreation {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits 1, 2, 4, 8 and 0x10 mark elements 0 to 4; input with only courierDelivery and
        // pickup gives 4 or 8, which is 12.
        var bitField0 = 0
        var readAll = false
        var local0: List<PersonalDataField>? = null
        var local1: List<DeliveryType>? = null
        var local2: CourierDelivery? = null
        var local3: Pickup? = null
        var local4: DefaultOrderCreation? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> readAll = true
                0, 1, 2, 3, 4 -> Unit
                else -> throw UnknownFieldException(index)
            }
            // With READ_ALL every element follows in order and the loop ends after the last one

            if (readAll || index == 0) /* personalDataFields */ {
                val serializer = ArrayListSerializer(EnumSerializer(PersonalDataField::class))
                // The !! holds because bit 1 is set only after local0 has been assigned, so update
                // always receives the earlier list.
                local0 = if ((bitField0 and 1) != 0) input.updateSerializableElement(descriptor, 0, serializer, local0!!)
                else input.decodeSerializableElement(descriptor, 0, serializer)
                bitField0 = bitField0 or 1
            }

            if (readAll || index == 1) /* availableReceivingTypes */ {
                val serializer = ArrayListSerializer(EnumSerializer(DeliveryType::class))
                local1 = if ((bitField0 and 2) != 0) input.updateSerializableElement(descriptor, 1, serializer, local1!!)
                else input.decodeSerializableElement(descriptor, 1, serializer)
                bitField0 = bitField0 or 2
            }

            if (readAll || index == 2) /* courierDelivery */ {
                // The nested element decodes through CourierDeliverySerializer, which fills in
                // CourierDelivery's own defaults for anything missing inside it.
                local2 = if ((bitField0 and 4) != 0) input.updateSerializableElement(descriptor, 2, CourierDeliverySerializer, local2!!)
                else input.decodeSerializableElement(descriptor, 2, CourierDeliverySerializer)
                bitField0 = bitField0 or 4
            }

            if (readAll || index == 3) /* pickup */ {
                // Pickup values decode through PickupOrderCreationSerializer, not through a
                // serializer named after Pickup.
                local3 = if ((bitField0 and 8) != 0) input.updateSerializableElement(descriptor, 3, PickupOrderCreationSerializer, local3!!)
                else input.decodeSerializableElement(descriptor, 3, PickupOrderCreationSerializer)
                bitField0 = bitField0 or 8
            }

            if (readAll || index == 4) /* default */ {
                // 0x10 is the fifth bit and belongs to the element stored under the serial name
                // default.
                local4 = if ((bitField0 and 0x10) != 0) input.updateSerializableElement(descriptor, 4, DefaultOrderCreationSerializer, local4!!)
                else input.decodeSerializableElement(descriptor, 4, DefaultOrderCreationSerializer)
                bitField0 = bitField0 or 0x10
            }

            if (readAll) break@loop
        }
        input.endStructure(descriptor)
        // The mask travels with all five locals so the constructor can tell absent elements apart;
        // any element that never arrived is still null here.
        return OrderCreation(
            bitField0,
            local0,
            local1,
            local2,
            local3,
            local4
        )
    }

    override fun serialize(encoder: Encoder, value: OrderCreation) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        OrderCreation.write(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The array is positional, so its order must match the descriptor indices exactly.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        ArrayListSerializer(EnumSerializer(PersonalDataField::class)),
        ArrayListSerializer(EnumSerializer(DeliveryType::class)),
        CourierDeliverySerializer,
        PickupOrderCreationSerializer,
        DefaultOrderCreationSerializer
    )
}
