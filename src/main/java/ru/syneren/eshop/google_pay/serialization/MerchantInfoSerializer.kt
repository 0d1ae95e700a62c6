/*
 * Decodes and encodes MerchantInfo as a structure of three optional, nullable string elements. The
 * descriptor built once in init fixes element names and indices 0 to 2, and deserialize, writeSelf
 * and childSerializers must all follow them. Decoding loops over element indices reported by the
 * decoder, records each element read in a bit mask and passes the mask to the masked constructor.
 * Encoding delegates the element writes to MerchantInfo.writeSelf, between beginStructure and
 * endStructure.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * As a singleton it builds the descriptor once, on first use, and every call shares it.
 */
object MerchantInfoSerializer : GeneratedSerializer<MerchantInfo> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            SerialClassDescImpl("ru.syneren.eshop.entity.google_pay.PaymentDataParams.MerchantInfo", this)
        // Each element is registered as optional; in deserialize a missing element simply leaves
        // its bit clear and its field null.
        serialDesc.addElement("merchantId", true)
        serialDesc.addElement("merchantName", true)
        serialDesc.addElement("merchantOrigin", true)
        descriptor = serialDesc
    }

    public override fun deserialize(decoder: Decoder): MerchantInfo {
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        var merchantId: String? = null
        var merchantName: String? = null
        var merchantOrigin: String? = null
        // Bit 1 is merchantId, 2 is merchantName and 4 is merchantOrigin. For input with only
        // merchantName the loop ends with 2, and the constructor yields MerchantInfo(null, name,
        // null).
        var bitMask: Int = 0
        var readAll: Boolean = false
        var loopBreak: Boolean = false
        var index: Int = -1
        while (!loopBreak) {
            // In read-all mode every element comes in declaration order, without asking the decoder
            index = if (readAll) index + 1 else input.decodeElementIndex(desc)
            // READ_ALL switches to sequential mode starting at element 0; the check for the last
            // index below then stops the loop.
            if (index == CompositeDecoder.READ_ALL) {
                readAll = true
                index = 0
            }
            when (index) {
                CompositeDecoder.READ_DONE -> loopBreak = true
                // The nullable element calls handle the null marker themselves, so the plain serializer is passed
                0 -> {
                    // When the bit is already set the element appeared before, so the update call
                    // gets the earlier value instead of decoding from scratch.
                    merchantId = if ((bitMask and 1) != 0)
                        input.updateNullableSerializableElement<String>(
                            desc,
                            0,
                            StringSerializer as DeserializationStrategy<String?>,
                            merchantId
                        )
                    else
                        input.decodeNullableSerializableElement<String>(
                            desc,
                            0,
                            StringSerializer as DeserializationStrategy<String?>
                        )
                    bitMask = bitMask or 1
                }
                1 -> {
                    merchantName = if ((bitMask and 2) != 0)
                        input.updateNullableSerializableElement<String>(
                            desc,
                            1,
                            StringSerializer as DeserializationStrategy<String?>,
                            merchantName
                        )
                    else
                        input.decodeNullableSerializableElement<String>(
                            desc,
                            1,
                            StringSerializer as DeserializationStrategy<String?>
                        )
                    bitMask = bitMask or 2
                }
                2 -> {
                    merchantOrigin = if ((bitMask and 4) != 0)
                        input.updateNullableSerializableElement<String>(
                            desc,
                            2,
                            StringSerializer as DeserializationStrategy<String?>,
                            merchantOrigin
                        )
                    else
                        input.decodeNullableSerializableElement<String>(
                            desc,
                            2,
                            StringSerializer as DeserializationStrategy<String?>
                        )
                    bitMask = bitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
            // Index 2 is the last element, so in read-all mode the loop ends after it without
            // waiting for READ_DONE.
            if (readAll && index == 2) {
                loopBreak = true
            }
        }
        input.endStructure(desc)
        // The constructor keeps only the values whose bit is set.
        return MerchantInfo(
            bitMask,
            merchantId,
            merchantName,
            merchantOrigin
        )
    }

    public override fun serialize(encoder: Encoder, value: MerchantInfo) {
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // writeSelf writes only the elements, so it must run after beginStructure and before
        // endStructure.
        MerchantInfo.writeSelf(value, output, desc)
        output.endStructure(desc)
    }

    /**
     * The serializers are listed in descriptor index order, each nullable to match the String?
     * fields.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(makeNullable(StringSerializer), makeNullable(StringSerializer), makeNullable(StringSerializer))
}
