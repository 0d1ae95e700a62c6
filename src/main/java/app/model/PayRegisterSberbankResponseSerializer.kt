/*
 * Converts a payment-registration response with two required string elements, formUrl at index 0
 * and paymentId at index 1, to and from the structured encoder and decoder. Writing delegates to
 * the response type's writeSelf. Reading fills two nullable locals in the order the decoder
 * reports them and checks both after the loop. No seen mask is kept, because a repeated string
 * simply overwrites the earlier one.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

// region Object SLPayRegisterSberbankResponse
object PayRegisterSberbankResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<SLPayRegisterSberbankResponse>, kotlinx.serialization.KSerializer<SLPayRegisterSberbankResponse> {
        /**
         * Both elements are required (false), so missing either one ends deserialization with
         * MissingFieldException.
         */
        public override val descriptor: kotlinx.serialization.SerialDescriptor = kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLPayRegisterSberbankResponse", this).apply {
                addElement("formUrl", false)
                addElement("paymentId", false)
        }
        public override fun serialize(encoder: kotlinx.serialization.Encoder, value: SLPayRegisterSberbankResponse) {
                val structuredEncoder = encoder.beginStructure(descriptor)
                SLPayRegisterSberbankResponse.writeSelf(value, structuredEncoder, descriptor)
                structuredEncoder.endStructure(descriptor)
        }
        public override fun deserialize(decoder: kotlinx.serialization.Decoder): SLPayRegisterSberbankResponse {
                val structuredDecoder = decoder.beginStructure(descriptor)
                var isDone = false
                var value_formUrl: String? = null
                var value_paymentId: String? = null
                // Each pass handles one reported index; READ_DONE ends the loop, and any index
                // other than 0, 1 or the two markers raises UnknownFieldException.
                do {
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.READ_DONE -> isDone = true
                        // every element follows in order
                        CompositeDecoder.READ_ALL -> {
                                // Sequential mode reads formUrl then paymentId and stops without
                                // asking for further indices.
                                value_formUrl = structuredDecoder.decodeStringElement(descriptor, 0)
                                value_paymentId = structuredDecoder.decodeStringElement(descriptor, 1)
                                isDone = true
                        }
                        0 -> {
                                value_formUrl = structuredDecoder.decodeStringElement(descriptor, 0)
                        }
                        1 -> {
                                value_paymentId = structuredDecoder.decodeStringElement(descriptor, 1)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } while(!isDone)
                structuredDecoder.endStructure(descriptor)
                // formUrl is checked first, so input lacking both fields reports formUrl as
                // missing.
                return SLPayRegisterSberbankResponse(value_formUrl ?: throw MissingFieldException("formUrl"),value_paymentId ?: throw MissingFieldException("paymentId"))
        }
        public override fun patch(decoder: kotlinx.serialization.Decoder, old: SLPayRegisterSberbankResponse): SLPayRegisterSberbankResponse = super<kotlinx.serialization.internal.GeneratedSerializer>.patch(decoder, old)
        /**
         * String serializers for formUrl and paymentId, in descriptor order.
         */
        public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)
}
// endregion
