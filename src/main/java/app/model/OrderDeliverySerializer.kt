/*
 * Reads and writes OrderDelivery as a structure of eleven optional, nullable elements. deserialize
 * asks the decoder for element indices in a loop and decodes each element into a local variable.
 * It records the indices it has seen in an Int bit mask, then passes that mask first to the
 * OrderDelivery constructor, followed by all the values. serialize delegates field writing to
 * OrderDelivery.writeSelf between beginStructure and endStructure. Three things must stay aligned
 * on indices 0 to 10: the descriptor's element order, the when cases and childSerializers.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable

object OrderDeliverySerializer : GeneratedSerializer<app.model.OrderDelivery> {
    /**
     * Element positions fix the indices used by deserialize. Position 6, named "deliveryType",
     * fills typeAbbr, and position 10, named "typ", fills the OrderDeliveryType value. Every
     * element is optional, so an absent key leaves its local null and its bit clear.
     */
    override val descriptor: SerialDescriptor = object: SerialClassDescImpl("ru.syneren.sl.summer.model.SLOrderDelivery", this@OrderDeliverySerializer) {
        init {
            addElement("address", isOptional = true)
            addElement("apartment", isOptional = true)
            addElement("city", isOptional = true)
            addElement("comment", isOptional = true)
            addElement("contactName", isOptional = true)
            addElement("contactPhone", isOptional = true)
            addElement("deliveryType", isOptional = true)
            addElement("doorphone", isOptional = true)
            addElement("floor", isOptional = true)
            addElement("staircase", isOptional = true)
            addElement("typ", isOptional = true)
        }
    }

    override fun deserialize(decoder: Decoder): app.model.OrderDelivery {
        // Parsing starts here, we begin by calling beginStructure, which
        // returns a correct decoding strategy for parsing the input's format.
        return decoder.beginStructure(descriptor).run {

            // Now we need to decode all structure elements in the loop, because they can
            // come in any order and we have to track which we already decoded.
            var address: String? = null
            var apartment: String? = null
            var city: String? = null
            var comment: String? = null
            var contactName: String? = null
            var contactPhone: String? = null
            var typeAbbr: String? = null
            var doorphone: String? = null
            var floor: String? = null
            var staircase: String? = null
            var type: OrderDeliveryType? = null
            // Bit i is set once element i has been read. For example, reading only address and
            // city gives 0b101, which is 5. The highest bit used is 10, so the mask fits in an
            // Int.
            var totalFields = 0

            mainLoop@ while (true) {
                val index = decodeElementIndex(descriptor)
                // READ_ALL: every element follows in order, then the structure ends
                val indices = if (index == CompositeDecoder.READ_ALL) 0..10 else index..index

                for (i in indices) {
                    when (i) {
                        0 -> {
                            address = decodeStringElement(descriptor, 0, address, totalFields)
                            totalFields = totalFields or (1 shl 0)
                        }
                        1 -> {
                            apartment = decodeStringElement(descriptor, 1, apartment, totalFields)
                            totalFields = totalFields or (1 shl 1)
                        }
                        2 -> {
                            city = decodeStringElement(descriptor, 2, city, totalFields)
                            totalFields = totalFields or (1 shl 2)
                        }
                        3 -> {
                            comment = decodeStringElement(descriptor, 3, comment, totalFields)
                            totalFields = totalFields or (1 shl 3)
                        }
                        4 -> {
                            contactName = decodeStringElement(descriptor, 4, contactName, totalFields)
                            totalFields = totalFields or (1 shl 4)
                        }
                        5 -> {
                            contactPhone = decodeStringElement(descriptor, 5, contactPhone, totalFields)
                            totalFields = totalFields or (1 shl 5)
                        }
                        6 -> {
                            typeAbbr = decodeStringElement(descriptor, 6, typeAbbr, totalFields)
                            totalFields = totalFields or (1 shl 6)
                        }
                        7 -> {
                            doorphone = decodeStringElement(descriptor, 7, doorphone, totalFields)
                            totalFields = totalFields or (1 shl 7)
                        }
                        8 -> {
                            floor = decodeStringElement(descriptor, 8, floor, totalFields)
                            totalFields = totalFields or (1 shl 8)
                        }
                        9 -> {
                            staircase = decodeStringElement(descriptor, 9, staircase, totalFields)
                            totalFields = totalFields or (1 shl 9)
                        }
                        10 -> {
                            type = decodeTypeElement(descriptor, 10, type, totalFields)
                            totalFields = totalFields or (1 shl 10)
                        }

                        // READ_DONE leaves the outer loop. Any other index outside 0..10 throws
                        // UnknownFieldException.
                        CompositeDecoder.READ_DONE -> break@mainLoop

                        else -> throw UnknownFieldException(i)

                    }
                }

                // In READ_ALL mode, the single pass over 0..10 has already consumed every element,
                // so the loop stops without asking for READ_DONE.
                if (index == CompositeDecoder.READ_ALL) break@mainLoop
            }

            // endStructure is called only after the loop, so the decoder finishes the structure
            // before the object is built.
            endStructure(descriptor)

            // totalFields goes first, so the constructor receives which of the eleven elements
            // were present along with their values. Elements never read stay null.
            app.model.OrderDelivery(totalFields, address, apartment, city, comment, contactName,  contactPhone, typeAbbr, doorphone, floor, staircase, type, null)
        }
    }

    // An element that was already read is updated, otherwise it is decoded anew
    private fun CompositeDecoder.decodeStringElement(desc: SerialDescriptor, index: Int, old: String?, totalFields: Int): String? {
        // Tests this element's bit in the mask. If the key was already read,
        // updateNullableSerializableElement is given the earlier value. On a first occurrence, the
        // element is decoded fresh through the nullable string serializer.
        return if (((1 shl index) and totalFields) != 0) updateNullableSerializableElement(desc, index, StringSerializer.nullable, old)
        else decodeNullableSerializableElement(desc, index, StringSerializer.nullable)
    }

    /**
     * Applies the same rule as decodeStringElement to the OrderDeliveryType element at index 10,
     * using its nullable serializer.
     */
    private fun CompositeDecoder.decodeTypeElement(desc: SerialDescriptor, index: Int, old: OrderDeliveryType?, totalFields: Int): OrderDeliveryType? {
        return if (((1 shl index) and totalFields) != 0) updateNullableSerializableElement(desc, index, OrderDeliveryTypeSerializer.nullable, old)
        else decodeNullableSerializableElement(desc, index, OrderDeliveryTypeSerializer.nullable)
    }

    /**
     * Field output comes from OrderDelivery.writeSelf using this same descriptor, so written
     * elements follow the indices read back by deserialize.
     */
    override fun serialize(encoder: Encoder, obj: app.model.OrderDelivery) {
        encoder.beginStructure(descriptor).run {
            OrderDelivery.writeSelf(obj, this, descriptor)
            endStructure(descriptor)
        }
    }


    /**
     * Supplies one nullable serializer per descriptor element, in descriptor order: ten string
     * serializers, then OrderDeliveryType at index 10.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        OrderDeliveryTypeSerializer.nullable
    )

}
