/*
 * Converts CloudLoyaltyClient to and from a structured format by hand, using a fixed 14-element
 * descriptor whose positions tie each field name to an index. Decoding gathers whatever elements
 * the input supplies into an index-addressed array and builds the object only after the structure
 * ends. Encoding writes every field in index order, nulls included. The descriptor, the decode
 * type table and the encode calls must all use the same index for a field, or values land in the
 * wrong property.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object CloudLoyaltyClientSerializer : KSerializer<CloudLoyaltyClient> {
    /**
     * Every element is flagged optional, so a format may omit any of them. The order of this list
     * fixes the indexes used below; for example, gender is index 7 and surname is 13.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLCloudLoyaltyClient").apply {
        addElement("birthdate", true)
        addElement("bonuses", true)
        addElement("card", true)
        addElement("cardString", true)
        addElement("email", true)
        addElement("externalId", true)
        addElement("fullName", true)
        addElement("gender", true)
        addElement("level", true)
        addElement("name", true)
        addElement("patronymicName", true)
        addElement("pendingBonuses", true)
        addElement("phoneNumber", true)
        addElement("surname", true)
    }

    override fun deserialize(decoder: Decoder): CloudLoyaltyClient = decoder.beginStructure(descriptor).run {
        // Slots the input never names stay null, so an absent element becomes a null property. A
        // repeated element simply overwrites its earlier slot.
        val v = arrayOfNulls<Any?>(14)
        while(true){
            val index = decodeElementIndex(descriptor)
            if(index == CompositeDecoder.READ_DONE) break
            // Elements 1, 2, 7, 8 and 11 are doubles, the rest are strings
            v[index] = when(index){
                // Worked case: when the input names "level", the decoder reports index 8. That
                // index falls in this branch, so the value is read as a nullable Double.
                1,2,7,8,11-> decodeNullableSerializableElement(descriptor, index, Double.serializer().nullable)
                0,3,4,5,6,9,10,12,13 -> decodeNullableSerializableElement(descriptor, index, String.serializer().nullable)
                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure opened above; the object is built only after every element has been
        // read.
        endStructure(descriptor)
        // The casts cannot fail on decoded values, because each slot was filled by the serializer
        // picked for that same index above.
        CloudLoyaltyClient(
            birthdate =  v[0]as String?,
            bonuses =  v[1] as Double?,
            card =  v[2] as Double?,
            cardString =  v[3] as String?,
            email =  v[4] as String?,
            externalId =  v[5] as String?,
            fullName =  v[6] as String?,
            gender =  v[7] as Double?,
            level =  v[8] as Double?,
            name =  v[9] as String?,
            patronymicName =  v[10] as String?,
            pendingBonuses =  v[11] as Double?,
            phoneNumber =  v[12] as String?,
            surname =  v[13] as String?
        )
    }

    /**
     * Writes all 14 elements with no null or default check, so null fields are still passed to the
     * format through the nullable serializer.
     */
    override fun serialize(encoder: Encoder, value: CloudLoyaltyClient) = encoder.beginStructure(descriptor).run {
        encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.birthdate)
        encodeNullableSerializableElement(descriptor, 1, Double.serializer().nullable, value.bonuses)
        encodeNullableSerializableElement(descriptor, 2, Double.serializer().nullable, value.card)
        encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.cardString)
        encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.email)
        encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.externalId)
        encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, value.fullName)
        encodeNullableSerializableElement(descriptor, 7, Double.serializer().nullable, value.gender)
        encodeNullableSerializableElement(descriptor, 8, Double.serializer().nullable, value.level)
        encodeNullableSerializableElement(descriptor, 9, String.serializer().nullable, value.name)
        encodeNullableSerializableElement(descriptor, 10, String.serializer().nullable, value.patronymicName)
        encodeNullableSerializableElement(descriptor, 11, Double.serializer().nullable, value.pendingBonuses)
        encodeNullableSerializableElement(descriptor, 12, String.serializer().nullable, value.phoneNumber)
        encodeNullableSerializableElement(descriptor, 13, String.serializer().nullable, value.surname)
        endStructure(descriptor)
    }
}
