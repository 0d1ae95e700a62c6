/*
 * Converts SLAddress to and from the structured kotlinx.serialization encoder and decoder, using
 * eight optional nullable string elements indexed 0 to 7 in descriptor order. Writing hands the
 * open structure to SLAddress.write, so that method decides field order and omission. Reading
 * loops over the element indices the decoder reports, stores each value in a local and builds the
 * address once the decoder signals the end. For each field, the descriptor index, the seen bit,
 * the childSerializers position and the constructor argument position must stay aligned.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.UnknownFieldException

// region Object SLAddress
object SLAddressSerializer : kotlinx.serialization.internal.GeneratedSerializer<SLAddress>, kotlinx.serialization.KSerializer<SLAddress> {
        /**
         * Element order here fixes each field's index: apartment is 0 and street is 7. The true
         * flag marks every element optional, so input may leave out any of them and that field
         * stays null.
         */
        public override val descriptor: kotlinx.serialization.SerialDescriptor = kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLAddress", this).apply {
                addElement("apartment", true)
                addElement("area", true)
                addElement("block", true)
                addElement("city", true)
                addElement("country", true)
                addElement("house", true)
                addElement("region", true)
                addElement("street", true)
        }
        /**
         * Opens a structure, lets SLAddress.write emit the elements, then closes it; endStructure
         * has to come after the write so the format can finish the object.
         */
        public override fun serialize(encoder: kotlinx.serialization.Encoder, value: SLAddress) {
                val structuredEncoder = encoder.beginStructure(descriptor)
                SLAddress.write(value, structuredEncoder, descriptor)
                structuredEncoder.endStructure(descriptor)
        }
        /**
         * Reads elements in whatever order the decoder reports them and returns a new SLAddress.
         * No element is required, so an empty object yields an address with all eight fields null.
         */
        public override fun deserialize(decoder: kotlinx.serialization.Decoder): SLAddress {
                val structuredDecoder = decoder.beginStructure(descriptor)
                var isDone = false
                // Bit mask of elements already read, with bit n for index n; after reading city
                // (3) and street (7) it holds 0x88. It only chooses between a fresh decode and an
                // update, and it is not checked at the end because every element is optional.
                var seen = 0
                var value_apartment: String? = null
                var value_area: String? = null
                var value_block: String? = null
                var value_city: String? = null
                var value_country: String? = null
                var value_house: String? = null
                var value_region: String? = null
                var value_street: String? = null
                // reads one element; an element read before is updated instead
                fun decodeElement(index: Int) {
                    // The index is the descriptor position; anything outside 0..7 raises
                    // UnknownFieldException and stops decoding.
                    when (index) {
                        0 -> {
                                // Each branch wraps StringSerializer with makeNullable so an
                                // explicit null in the input is accepted; the mask bit tested is 1
                                // shl index, which is 1 for index 0.
                                value_apartment = if ((seen and 1) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_apartment) else structuredDecoder.decodeNullableSerializableElement(descriptor, 0, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 1
                        }
                        1 -> {
                                value_area = if ((seen and 2) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_area) else structuredDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 2
                        }
                        2 -> {
                                value_block = if ((seen and 4) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_block) else structuredDecoder.decodeNullableSerializableElement(descriptor, 2, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 4
                        }
                        3 -> {
                                value_city = if ((seen and 8) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_city) else structuredDecoder.decodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 8
                        }
                        4 -> {
                                // From index 4 on, the bits are written in hex: 0x10 is 1 shl 4,
                                // and 0x80 for index 7 is the highest bit used.
                                value_country = if ((seen and 0x10) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_country) else structuredDecoder.decodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 0x10
                        }
                        5 -> {
                                value_house = if ((seen and 0x20) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_house) else structuredDecoder.decodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 0x20
                        }
                        6 -> {
                                value_region = if ((seen and 0x40) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_region) else structuredDecoder.decodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 0x40
                        }
                        7 -> {
                                value_street = if ((seen and 0x80) != 0) structuredDecoder.updateNullableSerializableElement(descriptor, 7, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), value_street) else structuredDecoder.decodeNullableSerializableElement(descriptor, 7, kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
                                seen = seen or 0x80
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                // The loop ends only on READ_DONE or after a READ_ALL pass; any other value is
                // handled as an element index.
                do {
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.READ_DONE -> isDone = true
                        // every element follows in order
                        CompositeDecoder.READ_ALL -> {
                                // In sequential mode the decoder supplies all eight elements in
                                // descriptor order without reporting indices, so each one is
                                // decoded once and the loop stops.
                                for (element in 0..7) decodeElement(element)
                                isDone = true
                        }
                        else -> decodeElement(index)
                    }
                } while(!isDone)
                // The structure is closed before construction, and the constructor arguments
                // follow descriptor order with apartment first.
                structuredDecoder.endStructure(descriptor)
                return SLAddress(value_apartment,value_area,value_block,value_city,value_country,value_house,value_region,value_street)
        }
        /**
         * patch calls the GeneratedSerializer default instead of merging into old here.
         */
        public override fun patch(decoder: kotlinx.serialization.Decoder, old: SLAddress): SLAddress = super<kotlinx.serialization.internal.GeneratedSerializer>.patch(decoder, old)
        /**
         * Element serializers in descriptor order, one nullable string serializer per field; this
         * array must keep the same length and order as the descriptor.
         */
        public override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
}
// endregion
