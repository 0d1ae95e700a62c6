/*
 * Converts SLCommunication to and from the structured encoder and decoder using three elements: an
 * optional nullable Boolean confirm at index 0, and the required type (1) and value (2). Writing
 * delegates element output to SLCommunication.write. Reading collects elements into nullable
 * locals in any order and raises MissingFieldException at the end if type or value never arrived.
 * type goes through SLCommunicationTypeSerializer, while value is read as a plain string.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

// region Object SLCommunication
object SLCommunicationSerializer : kotlinx.serialization.internal.GeneratedSerializer<SLCommunication>, kotlinx.serialization.KSerializer<SLCommunication> {
        /**
         * The false flag marks type and value as required; only confirm may be left out, and it
         * then stays null.
         */
        public override val descriptor: kotlinx.serialization.SerialDescriptor = kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLCommunication", this).apply {
                addElement("confirm", true)
                addElement("type", false)
                addElement("value", false)
        }
        public override fun serialize(encoder: kotlinx.serialization.Encoder, value: SLCommunication) {
                val structuredEncoder = encoder.beginStructure(descriptor)
                SLCommunication.write(value, structuredEncoder, descriptor)
                structuredEncoder.endStructure(descriptor)
        }
        public override fun deserialize(decoder: kotlinx.serialization.Decoder): SLCommunication {
                val structuredDecoder = decoder.beginStructure(descriptor)
                var isDone = false
                // Bits 1 and 2 record confirm and type. value has no bit, so it is always read
                // fresh, and a repeated value replaces the earlier one.
                var seen = 0
                var value_confirm: Boolean? = null
                var value_type: SLCommunicationType? = null
                var value_value: String? = null
                // reads one element; an element read before is updated instead
                fun decodeElement(index: Int) {
                    when (index) {
                        0 -> {
                                value_confirm = if ((seen and 1) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), value_confirm) else structuredDecoder.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer))
                                seen = seen or 1
                        }
                        1 -> {
                                // The update path needs the earlier type; the !! holds because bit
                                // 2 is set only after a decode has assigned a non-null value.
                                value_type = if ((seen and 2) != 0) structuredDecoder.updateSerializableElement(descriptor, 1, SLCommunicationTypeSerializer, value_type!!) else structuredDecoder.decodeSerializableElement(descriptor, 1, SLCommunicationTypeSerializer)
                                seen = seen or 2
                        }
                        2 -> {
                                value_value = structuredDecoder.decodeStringElement(descriptor, 2)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                do {
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.READ_DONE -> isDone = true
                        // every element follows in order
                        CompositeDecoder.READ_ALL -> {
                                // In sequential mode indices 0, 1 and 2 are decoded in order, once
                                // each.
                                for (element in 0..2) decodeElement(element)
                                isDone = true
                        }
                        else -> decodeElement(index)
                    }
                } while(!isDone)
                structuredDecoder.endStructure(descriptor)
                // Required fields are checked here, after the loop. type is checked first, so
                // input without type fails with MissingFieldException("type") even when value is
                // present.
                return SLCommunication(value_confirm,value_type ?: throw MissingFieldException("type"),value_value ?: throw MissingFieldException("value"))
        }
        public override fun patch(decoder: kotlinx.serialization.Decoder, old: SLCommunication): SLCommunication = super<kotlinx.serialization.internal.GeneratedSerializer>.patch(decoder, old)
        /**
         * Order must match the descriptor: a nullable Boolean for confirm, the type serializer,
         * then a non-null string for value.
         */
        public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), SLCommunicationTypeSerializer, kotlinx.serialization.internal.StringSerializer)
}
// endregion
