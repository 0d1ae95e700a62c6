/*
 * Serializes ShopGroupWithRelations by hand, and the descriptor's eight elements fix the indices
 * 0..7 that deserialize and serialize share. Decoding fills one nullable local per element in any
 * input order, then requires only name and passes the rest through, possibly null. Encoding always
 * writes name and writes each nullable field only when it is set or the encoder asks for defaults,
 * so an omitted key and a null value both decode to the same object.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object ShopGroupWithRelationsSerializer : KSerializer<ShopGroupWithRelations> {
    override val descriptor = SerialClassDescImpl(
        "ru.syneren.sl.summer.model.SLShopGroupWithRelations"
    ).apply {
        addElement("id", true)
        // The wire key is "import" while the property is _import; this key, not the Kotlin
        // property name, is what appears in input and output.
        addElement("import", true)
        addElement("location", true)
        // name is the only element marked required, matching the one constructor parameter that is
        // non-null and has no default.
        addElement("name", false)
        addElement("parent", true)
        addElement("timezone", true)
        addElement("weight", true)
        addElement("properties", true)
    }

    override fun deserialize(decoder: Decoder): ShopGroupWithRelations {
        return decoder.beginStructure(descriptor).run {
            var id: String? = null
            // Holds element 1 ("import") until construction, where it becomes _import.
            var imported: Boolean? = null
            var location: GeoPoint? = null
            var name: String? = null
            var parent: String? = null
            var timezone: String? = null
            var weight: Int? = null
            var properties: List<Property>? = null
            // The loop runs until READ_DONE, and any index outside 0..7 throws
            // UnknownFieldException. A repeated key overwrites the earlier value.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> id = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
                    1 -> imported = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable)
                    2 -> location = decodeNullableSerializableElement(descriptor, 2, GeoPointSerializer.nullable)
                    // Unlike the other elements, name is read as a non-nullable String, consistent
                    // with its required status.
                    3 -> name = decodeStringElement(descriptor, 3)
                    4 -> parent = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
                    5 -> timezone = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable)
                    6 -> weight = decodeNullableSerializableElement(descriptor, 6, Int.serializer().nullable)
                    // properties decodes as a nullable list built item by item with
                    // PropertySerializer, and an empty array stays an empty list rather than
                    // becoming null.
                    7 -> properties = decodeNullableSerializableElement(descriptor, 7, ArrayListSerializer(PropertySerializer).nullable)
                    CompositeDecoder.READ_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure closes the structure that beginStructure opened and has to run after
            // the loop, before the result is built.
            endStructure(descriptor)
            // Example: input {"name":"North","weight":3} gives weight 3 with id, _import,
            // location, parent, timezone and properties all null, while input without name throws
            // MissingFieldException("name").
            ShopGroupWithRelations(
                id = id,
                _import = imported,
                location = location,
                name = name ?: throw MissingFieldException("name"),
                parent = parent,
                timezone = timezone,
                weight = weight,
                properties = properties,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: ShopGroupWithRelations) {
        return encoder.beginStructure(descriptor).run {
            // With defaults off, ShopGroupWithRelations(name = "North") encodes only the name key,
            // because every other field is null.
            if (value.id != null || shouldEncodeElementDefault(descriptor, 0)) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.id)
            }
            if (value._import != null || shouldEncodeElementDefault(descriptor, 1)) {
                encodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable, value._import)
            }
            if (value.location != null || shouldEncodeElementDefault(descriptor, 2)) {
                encodeNullableSerializableElement(descriptor, 2, GeoPointSerializer.nullable, value.location)
            }
            // name is written at its index position between location and parent, with no null
            // check because its type does not allow null.
            encodeStringElement(descriptor, 3, value.name)
            if (value.parent != null || shouldEncodeElementDefault(descriptor, 4)) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.parent)
            }
            if (value.timezone != null || shouldEncodeElementDefault(descriptor, 5)) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.timezone)
            }
            if (value.weight != null || shouldEncodeElementDefault(descriptor, 6)) {
                encodeNullableSerializableElement(descriptor, 6, Int.serializer().nullable, value.weight)
            }
            if (value.properties != null || shouldEncodeElementDefault(descriptor, 7)) {
                encodeNullableSerializableElement(descriptor, 7, ArrayListSerializer(PropertySerializer).nullable, value.properties)
            }
            endStructure(descriptor)
        }
    }
}
