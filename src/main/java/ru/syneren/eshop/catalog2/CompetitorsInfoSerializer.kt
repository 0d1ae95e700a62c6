/*
 * Hand-written kotlinx.serialization serializers for CompetitorsInfo and the CompetitorPrice
 * entries it holds. Each serializer names its elements in a class descriptor. Decoding reads
 * elements in whatever order the input gives and sets a bit for each index it sees. After
 * endStructure, it throws MissingFieldException for any element that was not seen. Encoding writes
 * the elements in index order. CompetitorsInfoSerializer hands each list entry to
 * CompetitorPriceSerializer.
 */
package ru.syneren.eshop.catalog2

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * relevantDate and prices are required.
 */
object CompetitorsInfoSerializer : GeneratedSerializer<CompetitorsInfo> {
    /**
     * The order of addElement sets the indices, relevantDate 0 and prices 1; the decode switch,
     * the bitmask checks and serialize all depend on it.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.catalog2.CompetitorsInfo", this).apply {
                addElement("relevantDate")
                addElement("prices")
            }

    /**
     * Holds one serializer for each element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(LongSerializer, ArrayListSerializer(CompetitorPriceSerializer))

    override fun deserialize(decoder: Decoder): CompetitorsInfo {
        val input = decoder.beginStructure(descriptor)
        // Bit i set means element i was read. For example, input that holds only prices leaves
        // 0b10, so relevantDate is reported missing.
        var bitMask0 = 0
        // 0L is only a starting value; a missing relevantDate throws below instead of returning 0.
        var relevantDate = 0L
        var prices: List<CompetitorPrice>? = null
        // Loops until the decoder reports READ_DONE, so the elements may arrive in any order.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> relevantDate = input.decodeLongElement(descriptor, 0)
                1 -> prices = input.decodeSerializableElement(descriptor, 1, ArrayListSerializer(CompetitorPriceSerializer))
                else -> throw UnknownFieldException(index)
            }
            // If an element repeats, the same bit is set again and the later value replaces the
            // earlier one.
            bitMask0 = bitMask0 or (1 shl index)
        }
        // The structure is closed before the checks run, so a missing field is reported only after
        // the whole object has been read.
        input.endStructure(descriptor)
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("relevantDate")
        if ((bitMask0 and 0x2) == 0) throw MissingFieldException("prices")
        // The assertion holds because bit 1 was checked just above.
        return CompetitorsInfo(relevantDate, prices!!)
    }

    override fun serialize(encoder: Encoder, obj: CompetitorsInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, obj.relevantDate)
        // Uses the same list serializer as deserialize, so the output reads back.
        output.encodeSerializableElement(descriptor, 1, ArrayListSerializer(CompetitorPriceSerializer), obj.prices)
        output.endStructure(descriptor)
    }
}

/**
 * price and color are required.
 */
object CompetitorPriceSerializer : GeneratedSerializer<CompetitorPrice> {
    /**
     * price is index 0 and color is index 1, matching the decode switch and serialize.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.catalog2.CompetitorPrice", this).apply {
                addElement("price")
                addElement("color")
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FloatSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): CompetitorPrice {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        // 0f is only a starting value; a missing price throws below.
        var price = 0f
        var color: String? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> price = input.decodeFloatElement(descriptor, 0)
                1 -> color = input.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
            // Marks each element as read, as in CompetitorsInfoSerializer.
            bitMask0 = bitMask0 or (1 shl index)
        }
        input.endStructure(descriptor)
        if ((bitMask0 and 0x1) == 0) throw MissingFieldException("price")
        if ((bitMask0 and 0x2) == 0) throw MissingFieldException("color")
        // color is non-null here because bit 1 was checked.
        return CompetitorPrice(price, color!!)
    }

    override fun serialize(encoder: Encoder, obj: CompetitorPrice) {
        val output = encoder.beginStructure(descriptor)
        output.encodeFloatElement(descriptor, 0, obj.price)
        output.encodeStringElement(descriptor, 1, obj.color)
        output.endStructure(descriptor)
    }
}
