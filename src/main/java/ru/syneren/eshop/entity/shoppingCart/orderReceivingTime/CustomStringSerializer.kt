/*
 * Serializer for CustomString in the form the serialization plugin generates. deserialize supports
 * both index-by-index decoding and sequential READ_ALL decoding, recording in a bit mask which
 * required element arrived. serialize writes value, then weight.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * value and weight are required.
 */
object CustomStringSerializer : GeneratedSerializer<CustomString> {
    /**
     * The serial name places CustomString under Receiving, and both elements are added as
     * non-optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving.CustomString", CustomStringSerializer).apply {
        addElement("value", false)
        addElement("weight", false)
    }

    /**
     * The order matches the descriptor: a String for value, then an Int for weight.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): CustomString {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localVar0: String? = null
        var localVar1 = 0
        var readAll = false
        var nextIndex = 0
        loop@ while (true) {
            // After READ_ALL, the loop stops asking the decoder and feeds indexes 0 and 1 in turn.
            val index = if (readAll) nextIndex++ else composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_ALL -> readAll = true
                CompositeDecoder.READ_DONE -> break@loop
                0 -> {
                    localVar0 = composite.decodeStringElement(descriptor, 0)
                    // Bit 0x1 records value and bit 0x2 records weight. For example, input with
                    // only value leaves the mask at 1, so the weight check below throws.
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    localVar1 = composite.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
            // In READ_ALL mode, nextIndex reaches 2 once index 1 is read, which ends the loop.
            if (readAll && nextIndex > 1) break@loop
        }
        composite.endStructure(descriptor)
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("value")
        if ((bitMask0 and 0x2) == 0) throw MissingFieldException("weight")
        // The mask check above guarantees localVar0 was set before the !! is reached.
        return CustomString(localVar0!!, localVar1)
    }

    override fun serialize(encoder: Encoder, value: CustomString) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.value)
        output.encodeIntElement(descriptor, 1, value.weight)
        output.endStructure(descriptor)
    }
}
