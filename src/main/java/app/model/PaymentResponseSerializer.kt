/*
 * Converts SLPaymentResponse to and from a two-element structure: orderId, a nullable string, and
 * success, a nullable boolean. serialize always writes both elements in index order, writing null
 * for any missing value. deserialize starts both slots at null. It reads both indices in order
 * when the decoder reports READ_ALL, and otherwise handles the indices the decoder reports until
 * READ_DONE. Neither element is required, so empty input produces a response whose orderId and
 * success are both null. The descriptor, childSerializers and both decode paths must keep orderId
 * at index 0 and success at index 1.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object PaymentResponseSerializer : GeneratedSerializer<SLPaymentResponse> {
    /**
     * Both elements are added as optional, so neither has to be present when decoding.
     */
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLPaymentResponse", this) {
        init {
            this.addElement("orderId", true)
            this.addElement("success", true)
        }
    }

    /**
     * Index 0 uses the nullable string serializer and index 1 the nullable boolean serializer,
     * matching the descriptor's order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Boolean.serializer().nullable
    )


    override fun deserialize(decoder: Decoder): SLPaymentResponse {
        val d = decoder.beginStructure(descriptor)

        var orderId: String? = null
        var success: Boolean? = null

        // A sequential decoder delivers every element once, in order
        var elementIndex = d.decodeElementIndex(this.descriptor)
        // On this path both indices are read in order and no index check runs.
        if (elementIndex == kotlinx.serialization.CompositeDecoder.READ_ALL) {
            orderId = d.updateNullableSerializableElement(this.descriptor, 0, String.serializer().nullable, orderId)
            success = d.updateNullableSerializableElement(this.descriptor, 1, Boolean.serializer().nullable, success)
        } else {
            mainLoop@while(true) {
                when(val index = elementIndex) {
                    kotlinx.serialization.CompositeDecoder.READ_DONE -> break@mainLoop

                    0 -> {
                        orderId = d.updateNullableSerializableElement(this.descriptor, 0, String.serializer().nullable, orderId)
                    }
                    1 -> {
                        success = d.updateNullableSerializableElement(this.descriptor, 1, Boolean.serializer().nullable, success)
                    }
                    else -> throw UnknownFieldException(index)
                }
                elementIndex = d.decodeElementIndex(this.descriptor)
            }
        }

        d.endStructure(descriptor)
        // Any element that never arrived is passed to the constructor as null.
        return SLPaymentResponse(orderId, success)
    }


    override fun serialize(encoder: Encoder, value: SLPaymentResponse) {
        val e = encoder.beginStructure(descriptor)
        // Both elements are written even when their values are null, with no default check.
        e.encodeNullableSerializableElement(this.descriptor, 0, String.serializer(), value.orderId)
        e.encodeNullableSerializableElement(this.descriptor, 1, Boolean.serializer(), value.success)
        e.endStructure(descriptor)
    }

    
}
