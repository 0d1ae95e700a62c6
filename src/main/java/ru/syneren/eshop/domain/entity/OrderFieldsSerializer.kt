/*
 * Converts OrderFields to and from kotlinx.serialization's structured form by hand, element by
 * element. The descriptor fixes the names and indices of seventeen required elements, and
 * childSerializers gives the serializer for each index. serialize writes them all in index order
 * inside one structure. deserialize reads them in whatever order the decoder reports, records
 * which indices arrived in a bit mask, and rejects unknown or missing elements before it builds
 * the object. Elements 0 and 16 are non-null; the fifteen between them are nullable.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import ru.syneren.eshop.catalog.ReceivingTimeSerializer
import ru.syneren.eshop.domain.city.City
import ru.syneren.eshop.domain.city.CitySerializer

object OrderFieldsSerializer : GeneratedSerializer<OrderFields> {

    /**
     * The order of elements fixes each field's index 0..16. childSerializers, deserialize and
     * serialize all rely on the same indices, so any change must be made in all four places.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.OrderFields", this).apply {
                addElement("receivingType", isOptional = false)
                addElement("userName", isOptional = false)
                addElement("userPhone", isOptional = false)
                addElement("userEmail", isOptional = false)
                addElement("receiverName", isOptional = false)
                addElement("receiverPhone", isOptional = false)
                addElement("receiverEmail", isOptional = false)
                addElement("comment", isOptional = false)
                addElement("city", isOptional = false)
                addElement("receivingAddress", isOptional = false)
                addElement("receivingTime", isOptional = false)
                addElement("formattedReceivingTime", isOptional = false)
                addElement("apartment", isOptional = false)
                addElement("intercomNumber", isOptional = false)
                addElement("floor", isOptional = false)
                addElement("entrance", isOptional = false)
                addElement("isReceivingByAnotherPerson", isOptional = false)
            }

    /**
     * Entry i is the serializer for element i. The nullable wrappers at 1 to 15 agree with the
     * nullable decode and encode calls. DeliveryType at 0 and Boolean at 16 are plain, because
     * those properties are passed without null checks.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            DeliveryType.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            CitySerializer.nullable,
            String.serializer().nullable,
            ReceivingTimeSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer())

    override fun deserialize(decoder: Decoder): OrderFields {
        // Every element read goes through this composite decoder, and endStructure is called on it
        // after the loop and before the mask is checked.
        val input = decoder.beginStructure(descriptor)
        // The locals start as null, or false for the Boolean, and hold whatever the decoder
        // delivers. These defaults never reach the result, because a missing element throws first.
        var receivingType: DeliveryType? = null
        var userName: String? = null
        var userPhone: String? = null
        var userEmail: String? = null
        var receiverName: String? = null
        var receiverPhone: String? = null
        var receiverEmail: String? = null
        var comment: String? = null
        var city: City? = null
        var receivingAddress: String? = null
        var receivingTime: ReceivingTime? = null
        var formattedReceivingTime: String? = null
        var apartment: String? = null
        var intercomNumber: String? = null
        var floor: String? = null
        var entrance: String? = null
        var isReceivingByAnotherPerson: Boolean = false
        // Bit i is set once element i has been read. With all seventeen read, the mask is 0x1FFFF,
        // which fits easily in an Int's 32 bits.
        var seenMask = 0
        // The decoder picks the order of elements, so the loop takes one index at a time until
        // READ_DONE instead of reading 0 to 16 in sequence.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // READ_DONE exits before the shift below, so a negative index never reaches
                // seenMask.
                CompositeDecoder.READ_DONE -> break@loop

                // Index 0 uses the non-null serializer, so a decoded receivingType is never null.
                // That is what lets the constructor call use !! once the mask check passes.
                0 -> receivingType = input.decodeSerializableElement(descriptor, index, DeliveryType.serializer())
                1 -> userName = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                2 -> userPhone = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                3 -> userEmail = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                4 -> receiverName = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                5 -> receiverPhone = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                6 -> receiverEmail = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                7 -> comment = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                // City and ReceivingTime go through their own serializers, wrapped as nullable to
                // match descriptor entries 8 and 10.
                8 -> city = input.decodeNullableSerializableElement(descriptor, index, CitySerializer.nullable)
                9 -> receivingAddress = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                10 -> receivingTime = input.decodeNullableSerializableElement(descriptor, index, ReceivingTimeSerializer.nullable)
                11 -> formattedReceivingTime = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                12 -> apartment = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                13 -> intercomNumber = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                14 -> floor = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                15 -> entrance = input.decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                // Read as a primitive Boolean, matching encodeBooleanElement in serialize.
                16 -> isReceivingByAnotherPerson = input.decodeBooleanElement(descriptor, index)

                else -> throw UnknownFieldException(index)
            }
            // A repeated index overwrites the earlier value and sets a bit that is already set, so
            // duplicates pass and the last one wins. For example, index 5 ORs in 32.
            seenMask = seenMask or (1 shl index)
        }
        input.endStructure(descriptor)
        // every element is required, so one that never arrived fails the decoding
        for (i in 0 until descriptor.elementsCount) {
            // For i = 3 the test is mask and 8. A zero result means userEmail never arrived, and
            // the exception carries that element's name from the descriptor.
            if ((seenMask and (1 shl i)) == 0) {
                throw MissingFieldException(descriptor.getElementName(i))
            }
        }
        // The arguments follow the OrderFields constructor order, which here matches element
        // indices 0 to 16.
        return OrderFields(receivingType!!, userName, userPhone, userEmail, receiverName, receiverPhone, receiverEmail, comment, city, receivingAddress, receivingTime, formattedReceivingTime, apartment, intercomNumber, floor, entrance, isReceivingByAnotherPerson)
    }

    /**
     * Passes every element to the encoder in index order 0 to 16, nulls included, so the output
     * holds all seventeen names that deserialize demands.
     */
    override fun serialize(encoder: Encoder, value: OrderFields) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, DeliveryType.serializer(), value.receivingType)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.userName)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.userPhone)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.userEmail)
        output.encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.receiverName)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.receiverPhone)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.receiverEmail)
        output.encodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, value.comment)
        output.encodeNullableSerializableElement(descriptor, 8, CitySerializer.nullable, value.city)
        output.encodeNullableSerializableElement(descriptor, 9, String.serializer().nullable, value.receivingAddress)
        output.encodeNullableSerializableElement(descriptor, 10, ReceivingTimeSerializer.nullable, value.receivingTime)
        output.encodeNullableSerializableElement(descriptor, 11, String.serializer().nullable, value.formattedReceivingTime)
        output.encodeNullableSerializableElement(descriptor, 12, String.serializer().nullable, value.apartment)
        output.encodeNullableSerializableElement(descriptor, 13, String.serializer().nullable, value.intercomNumber)
        output.encodeNullableSerializableElement(descriptor, 14, String.serializer().nullable, value.floor)
        output.encodeNullableSerializableElement(descriptor, 15, String.serializer().nullable, value.entrance)
        output.encodeBooleanElement(descriptor, 16, value.isReceivingByAnotherPerson)
        output.endStructure(descriptor)
    }
}
