/*
 * Reads and writes InfoItemWithRelations element by element against a ten-element descriptor.
 * Element indices 0 to 9 link the descriptor, the decode branches, the encode calls and
 * childSerializers, so all four must change together. Decoding either takes every element in
 * sequence when the format signals READ_ALL, or loops over the indices the format reports, setting
 * one bit per element seen. That mask is passed to the constructor along with the values. Encoding
 * always writes name, and writes each other element only when it is non-null or the format asks
 * for defaults.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

@OptIn(InternalSerializationApi::class)
object InfoItemWithRelationsSerializer : GeneratedSerializer<InfoItemWithRelations> {
    /**
     * The descriptor's serial name is the string given here, not the Kotlin class name. The second
     * addElement argument marks an element optional, so name at index 7 is the only required
     * element.
     */
    override val descriptor: SerialDescriptor = object : SerialClassDescImpl(
        "ru.syneren.sl.summer.model.SLInfoItemWithRelations",
        this@InfoItemWithRelationsSerializer,
    ) {
        init {
            addElement("body", true)
            addElement("created_at", true)
            addElement("creator", true)
            addElement("description", true)
            addElement("id", true)
            addElement("image", true)
            addElement("import", true)
            addElement("name", false)
            addElement("updated_at", true)
            addElement("properties", true)
        }
    }

    /**
     * Collects elements into local nullable vars and builds the object only after the structure
     * has been closed.
     */
    override fun deserialize(decoder: Decoder): InfoItemWithRelations {
        // Bit i is set once element i has been read. For example, input holding only id and name
        // sets bits 4 and 7, so bitMask ends as 16 + 128 = 144.
        var bitMask = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var body: String? = null
        var created_at: Long? = null
        var creator: String? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var importFlag: Boolean? = null
        var name: String? = null
        var updated_at: Long? = null
        var properties: List<Property>? = null

        // The first index reported chooses between the sequential branch and the index-driven loop
        // below.
        var elementIndex = input.decodeElementIndex(descriptor)
        if (elementIndex == CompositeDecoder.READ_ALL) {
            // the format hands over every element in declaration order
            body = input.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
            created_at = input.decodeNullableSerializableElement(descriptor, 1, Long.serializer().nullable)
            creator = input.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable)
            description = input.decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable)
            id = input.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable)
            image = input.decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable)
            importFlag = input.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer().nullable)
            // name is read as a plain non-null string, unlike the nullable-wrapped serializers
            // around it.
            name = input.decodeStringElement(descriptor, 7)
            updated_at = input.decodeNullableSerializableElement(descriptor, 8, Long.serializer().nullable)
            properties = input.decodeNullableSerializableElement(descriptor, 9, ArrayListSerializer(Property.serializer()).nullable)
            // 0x3ff is 1023, the low ten bits, which marks all ten elements as present.
            bitMask = 0x3ff
        } else {
            // Each pass handles the index just reported and then asks for the next one. READ_DONE
            // ends the loop, and any index above 9 raises UnknownFieldException.
            loop@ while (true) {
                when (val i = elementIndex) {
                    CompositeDecoder.READ_DONE -> break@loop
                    // Optional elements go through updateNullableSerializableElement, which
                    // receives the value already held for that element, so a repeated key is
                    // decoded with the earlier value passed in.
                    0 -> { bitMask = bitMask or (1 shl 0); body = input.updateNullableSerializableElement(descriptor, 0, String.serializer().nullable, body) }
                    1 -> { bitMask = bitMask or (1 shl 1); created_at = input.updateNullableSerializableElement(descriptor, 1, Long.serializer().nullable, created_at) }
                    2 -> { bitMask = bitMask or (1 shl 2); creator = input.updateNullableSerializableElement(descriptor, 2, String.serializer().nullable, creator) }
                    3 -> { bitMask = bitMask or (1 shl 3); description = input.updateNullableSerializableElement(descriptor, 3, String.serializer().nullable, description) }
                    4 -> { bitMask = bitMask or (1 shl 4); id = input.updateNullableSerializableElement(descriptor, 4, String.serializer().nullable, id) }
                    5 -> { bitMask = bitMask or (1 shl 5); image = input.updateNullableSerializableElement(descriptor, 5, String.serializer().nullable, image) }
                    6 -> { bitMask = bitMask or (1 shl 6); importFlag = input.updateNullableSerializableElement(descriptor, 6, Boolean.serializer().nullable, importFlag) }
                    7 -> { bitMask = bitMask or (1 shl 7); name = input.decodeStringElement(descriptor, 7) }
                    8 -> { bitMask = bitMask or (1 shl 8); updated_at = input.updateNullableSerializableElement(descriptor, 8, Long.serializer().nullable, updated_at) }
                    9 -> { bitMask = bitMask or (1 shl 9); properties = input.updateNullableSerializableElement(descriptor, 9, ArrayListSerializer(Property.serializer()).nullable, properties) }
                    else -> throw UnknownFieldException(i)
                }
                elementIndex = input.decodeElementIndex(descriptor)
            }
        }

        // endStructure must follow the last element read in both branches, before the object is
        // built.
        input.endStructure(descriptor)
        // The mask goes first so the constructor can tell which elements were read. If name never
        // appeared, it arrives here as null with bit 7 clear.
        return InfoItemWithRelations(
            bitMask,
            body,
            created_at,
            creator,
            description,
            id,
            image,
            importFlag,
            name,
            updated_at,
            properties
        )
    }

    /**
     * Elements are written in index order 0 to 9, matching the descriptor.
     */
    override fun serialize(encoder: Encoder, value: InfoItemWithRelations) {
        val output = encoder.beginStructure(descriptor)
        // optional fields are skipped while null unless the format asks for defaults
        if (value.body != null || output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.body)
        }
        if (value.createdAt != null || output.shouldEncodeElementDefault(descriptor, 1)) {
            output.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.createdAt)
        }
        if (value.creator != null || output.shouldEncodeElementDefault(descriptor, 2)) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.creator)
        }
        if (value.description != null || output.shouldEncodeElementDefault(descriptor, 3)) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.description)
        }
        if (value.id != null || output.shouldEncodeElementDefault(descriptor, 4)) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.id)
        }
        if (value.image != null || output.shouldEncodeElementDefault(descriptor, 5)) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.image)
        }
        if (value.importFlag != null || output.shouldEncodeElementDefault(descriptor, 6)) {
            output.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.importFlag)
        }
        // name has no null check or default test, so it is written on every encode.
        output.encodeStringElement(descriptor, 7, value.name)
        if (value.updatedAt != null || output.shouldEncodeElementDefault(descriptor, 8)) {
            output.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.updatedAt)
        }
        if (value.properties != null || output.shouldEncodeElementDefault(descriptor, 9)) {
            output.encodeNullableSerializableElement(descriptor, 9, ArrayListSerializer(Property.serializer()), value.properties)
        }
        output.endStructure(descriptor)
    }

    /**
     * Holds one serializer per element in index order. Only index 7 (name) is non-nullable,
     * matching the descriptor's single required element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Long.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer(),
        Long.serializer().nullable,
        ArrayListSerializer(Property.serializer()).nullable
    )
}
