/*
 * Reads and writes the recommendations screen's Args as a structure with the single boolean
 * element isFromShoppingCart. deserialize reads elements until the decoder reports READ_DONE,
 * records each index it has seen in a bit mask and rejects any unknown index. serialize always
 * writes the one element.
 */
package ru.syneren.eshop.ui.recommendations

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Every element is required.
 */
object ArgsSerializer : GeneratedSerializer<Args> {
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.ui.recommendations.RecommendationsFragment.Args", this).apply {
                addElement("isFromShoppingCart")
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun deserialize(decoder: Decoder): Args {
        val input = decoder.beginStructure(descriptor)
        // Bit i set means element i was read. Other indexes throw before reaching the mask update,
        // so only bit 0 can ever be set.
        var bitMask0 = 0
        var isFromShoppingCart = false
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> isFromShoppingCart = input.decodeBooleanElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
            bitMask0 = bitMask0 or (1 shl index)
        }
        input.endStructure(descriptor)
        // Example: an empty structure ends at once with mask 0, and 0 and 1 is 0, so this throws
        // and names isFromShoppingCart. After element 0 is read the mask is 1, and decoding
        // passes.
        if (bitMask0 and 1 == 0) throw MissingFieldException(descriptor.getElementName(0))
        return Args(isFromShoppingCart)
    }

    override fun serialize(encoder: Encoder, obj: Args) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, obj.isFromShoppingCart)
        output.endStructure(descriptor)
    }
}
