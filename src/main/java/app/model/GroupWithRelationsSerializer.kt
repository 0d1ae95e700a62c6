/*
 * Reads and writes GroupWithRelations by hand with a seven-element descriptor in which only name
 * is required. Decoding keeps one local per field, fills the elements the input supplies and
 * checks name only when building the result. Encoding writes all seven elements in index order.
 * Nested property lists are delegated to PropertySerializer wrapped in a list serializer.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object GroupWithRelationsSerializer : KSerializer<GroupWithRelations> {
    /**
     * The false flag marks name as the one non-optional element. Indexes follow this order, so
     * name is 3 and properties is 6.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLGroupWithRelations").apply {
        addElement("defaultTemplateId", true)
        addElement("id", true)
        addElement("import", true)
        addElement("name", false)
        addElement("parent", true)
        addElement("weight", true)
        addElement("properties", true)
    }
    override fun deserialize(decoder: Decoder): GroupWithRelations = decoder.beginStructure(descriptor).run {
        var defaultTemplateId: String? = null
        var id: String? = null
        var import: Boolean? = null
        var name: String? = null
        var parent: String? = null
        var weight: Int? = null
        var properties: List<Property>? = null
        while (true){
            when(val index = decodeElementIndex(descriptor)){
                CompositeDecoder.READ_DONE -> break
                0 -> defaultTemplateId = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
                1 -> id = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable)
                2 -> import = decodeNullableSerializableElement(descriptor, 2, Boolean.serializer().nullable)
                // name is read with the non-null string decoder, unlike its nullable siblings.
                3 -> name = decodeStringElement(descriptor,3)
                4 -> parent = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
                5 -> weight = decodeNullableSerializableElement(descriptor, 5, Int.serializer().nullable)
                // Unlike the other fields, properties hands the list decoded so far back to the
                // decoder. A second occurrence of the key therefore goes through update instead of
                // a plain overwrite.
                6 -> properties = updateNullableSerializableElement(descriptor, 6, ArrayListSerializer(PropertySerializer).nullable, properties)
                else -> throw UnknownFieldException(index)
            }
        }
        // If name never appeared, this throws MissingFieldException naming the field. All other
        // fields keep null.
        endStructure(descriptor)
        GroupWithRelations(
            defaultTemplateId = defaultTemplateId,
            id = id,
            import = import,
            name = name ?: throw MissingFieldException("name"),
            parent = parent,
            weight = weight,
            properties = properties
        )
    }

    override fun serialize(encoder: Encoder, value: GroupWithRelations) = encoder.beginStructure(descriptor).run {
        encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.defaultTemplateId)
        encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.id)
        encodeNullableSerializableElement(descriptor, 2, Boolean.serializer().nullable, value.import)
        // name is written as a plain string, which matches the non-null read on decode.
        encodeStringElement(descriptor,3 , value.name)
        encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.parent)
        encodeNullableSerializableElement(descriptor, 5, Int.serializer().nullable, value.weight)
        // The list is written with the same serializer used to decode it, so a null list goes out
        // through the nullable wrapper rather than as an empty list.
        encodeNullableSerializableElement(descriptor, 6, ArrayListSerializer(PropertySerializer).nullable, value.properties)
        endStructure(descriptor)
    }
}
