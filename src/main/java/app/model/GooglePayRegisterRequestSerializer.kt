/*
 * Encodes and decodes GooglePayRegisterRequest as five elements, of which only failUrl is optional
 * and nullable. Encoding delegates to GooglePayRegisterRequest.writeSelf inside one structure.
 * Decoding gathers elements in whatever order the format supplies and sets one bit per element
 * read. It then passes the mask with all five values to the class's mask constructor, leaving the
 * handling of unset elements to that constructor.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

object GooglePayRegisterRequestSerializer : GeneratedSerializer<GooglePayRegisterRequest> {

    /**
     * Only failUrl carries the optional flag. merchant, orderId, paymentToken and returnUrl are
     * declared required, and their positions 1 to 4 match the bits 2, 4, 8 and 16 set in
     * deserialize.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLGooglePayRegisterRequest", this).apply {
        addElement("failUrl", true)
        addElement("merchant")
        addElement("orderId")
        addElement("paymentToken")
        addElement("returnUrl")
    }

    override fun patch(decoder: Decoder, old: GooglePayRegisterRequest): GooglePayRegisterRequest = super.patch(decoder, old)

    override fun serialize(encoder: Encoder, value: GooglePayRegisterRequest) {
        val output = encoder.beginStructure(descriptor)
        GooglePayRegisterRequest.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * One serializer per element in index order; only element 0 is wrapped nullable, matching
     * failUrl.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(  makeNullable(StringSerializer), StringSerializer,
            StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): GooglePayRegisterRequest {
        var bitMask : Int = 0
        var failUrl : String? = null
        var merchant : String? = null
        var orderId : String? = null
        var paymentToken : String? = null
        var returnUrl : String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            // An index outside 0 to 4 that is neither READ_DONE nor READ_ALL throws
            // UnknownFieldException.
            var index = input.decodeElementIndex(descriptor)
            // READ_ALL: every element follows in declaration order, then the structure ends
            val readAll = index == CompositeDecoder.READ_ALL
            if (readAll) {
                index = 0
            }
            do {
                when ( index ) {
                    CompositeDecoder.READ_DONE -> {
                        break@loop
                    }
                    // On a repeated failUrl the earlier value is passed to update so the element
                    // serializer can combine them; the first occurrence is decoded fresh.
                    0 -> failUrl = (if ((bitMask and 1) != 0) input.updateNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer), failUrl)
                        else input.decodeNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer))).also { bitMask = bitMask or 1 }
                    // Required strings are read directly, so a repeated element simply overwrites
                    // the earlier value instead of being merged.
                    1 -> merchant = input.decodeStringElement(descriptor, 1).also { bitMask = bitMask or 2 }
                    2 -> orderId = input.decodeStringElement(descriptor, 2).also { bitMask = bitMask or 4 }
                    3 -> paymentToken = input.decodeStringElement(descriptor, 3).also { bitMask = bitMask or 8 }
                    4 -> returnUrl = input.decodeStringElement(descriptor, 4).also { bitMask = bitMask or 16 }
                    else -> throw UnknownFieldException(index)
                }
                index++
            } while (readAll && index < 5)
            if (readAll) {
                break@loop
            }
        }
        input.endStructure(descriptor)
        // Example: a payload missing returnUrl ends with bitMask 15 (1 + 2 + 4 + 8), so bit 16 is
        // unset.
        return GooglePayRegisterRequest(bitMask, failUrl,merchant,orderId,paymentToken,returnUrl, null)
    }
}
