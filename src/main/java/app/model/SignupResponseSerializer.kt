/*
 * Converts SLSignupResponse to and from the structured encoder and decoder using two required
 * string elements, cid at index 0 and uid at index 1. Writing passes the open structure to
 * SLSignupResponse.write. Reading follows the same index loop as the payment-registration
 * serializer and throws MissingFieldException after the loop if either string is absent.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

// region Object SLSignupResponse
object SLSignupResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<SLSignupResponse>, kotlinx.serialization.KSerializer<SLSignupResponse> {
        /**
         * The index order, cid then uid, must match childSerializers and the READ_ALL branch.
         */
        public override val descriptor: kotlinx.serialization.SerialDescriptor = kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLSignupResponse", this).apply {
                addElement("cid", false)
                addElement("uid", false)
        }
        public override fun serialize(encoder: kotlinx.serialization.Encoder, value: SLSignupResponse) {
                val structuredEncoder = encoder.beginStructure(descriptor)
                SLSignupResponse.write(value, structuredEncoder, descriptor)
                structuredEncoder.endStructure(descriptor)
        }
        public override fun deserialize(decoder: kotlinx.serialization.Decoder): SLSignupResponse {
                val structuredDecoder = decoder.beginStructure(descriptor)
                var isDone = false
                var value_cid: String? = null
                var value_uid: String? = null
                // A repeated index simply overwrites the earlier string, and indices beyond 1
                // raise UnknownFieldException.
                do {
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.READ_DONE -> isDone = true
                        // every element follows in order
                        CompositeDecoder.READ_ALL -> {
                                value_cid = structuredDecoder.decodeStringElement(descriptor, 0)
                                value_uid = structuredDecoder.decodeStringElement(descriptor, 1)
                                isDone = true
                        }
                        0 -> {
                                value_cid = structuredDecoder.decodeStringElement(descriptor, 0)
                        }
                        1 -> {
                                value_uid = structuredDecoder.decodeStringElement(descriptor, 1)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } while(!isDone)
                structuredDecoder.endStructure(descriptor)
                // A null local means the element was never read; cid is checked before uid, so
                // input with neither reports cid.
                return SLSignupResponse(value_cid ?: throw MissingFieldException("cid"),value_uid ?: throw MissingFieldException("uid"))
        }
        public override fun patch(decoder: kotlinx.serialization.Decoder, old: SLSignupResponse): SLSignupResponse = super<kotlinx.serialization.internal.GeneratedSerializer>.patch(decoder, old)
        public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)
}
// endregion
