/*
 * Serializes a property by hand. The descriptor lists seven elements, and only key and type are
 * required. Reading fills local variables in whatever order the decoder yields elements, then
 * checks key and type once the structure is closed. Writing goes in index order, always writes key
 * and type, and skips any other null element unless the format asks for defaults. The two enums
 * are written by constant name.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Reads and writes a Property; key and type are required, the rest may be absent.
 */
object PropertySerializer : KSerializer<Property> {
    /**
     * The indices are extra 0, import 1, key 2, name 3, type 4, view 5, value 6. Only key and type
     * lack the optional flag.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLIPropertyValue").apply {
        addElement("extra", true)
        addElement("import", true)
        addElement("key")
        addElement("name", true)
        addElement("type")
        addElement("view", true)
        addElement("value", true)
    }

    /**
     * These serializers are created once and reused by both directions. The enum serializers match
     * constant names, for example "IPFLOAT" or "VSELECT".
     */
    private val typeSerializer = EnumSerializer(PropertyType::class)
    private val viewSerializer = EnumSerializer(PropertyView::class)
    /**
     * value is a list of raw JSON elements, so an entry can be a string, number, object or other
     * JSON value.
     */
    private val valueSerializer = ArrayListSerializer(JsonElementSerializer)

    override fun deserialize(decoder: Decoder): Property {
        val input = decoder.beginStructure(descriptor)
        var extra: JsonElement? = null
        var importFlag: Boolean? = null
        var key: String? = null
        var name: String? = null
        var type: PropertyType? = null
        var view: PropertyView? = null
        var value: List<JsonElement>? = null
        // An index outside 0 to 6 throws UnknownFieldException. If an index repeats, the later
        // value overwrites the earlier one.
        fun readElement(i: Int) {
            when (i) {
                // extra is kept as an unparsed JSON element and may be missing or null.
                0 -> extra = input.decodeNullableSerializableElement(descriptor, 0, JsonElementSerializer.nullable)
                // The "import" element is stored in importFlag.
                1 -> importFlag = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer.nullable)
                2 -> key = input.decodeStringElement(descriptor, 2)
                3 -> name = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.nullable)
                // type is decoded as non-null, so the value must be a PropertyType constant name.
                4 -> type = input.decodeSerializableElement(descriptor, 4, typeSerializer)
                5 -> view = input.decodeNullableSerializableElement(descriptor, 5, viewSerializer.nullable)
                6 -> value = input.decodeNullableSerializableElement(descriptor, 6, valueSerializer.nullable)
                else -> throw UnknownFieldException(i)
            }
        }
        // Reads elements until READ_DONE. With READ_ALL, all seven elements are read in index
        // order instead.
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 7) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // A missing key or type throws MissingFieldException naming the element. The optional
        // values are passed on as null.
        return Property(
            extra,
            importFlag,
            key ?: throw MissingFieldException("key"),
            name,
            type ?: throw MissingFieldException("type"),
            view,
            value
        )
    }

    /**
     * Writes elements in descriptor index order. Each optional element is written only when it is
     * non-null or the format requests defaults.
     */
    override fun serialize(encoder: Encoder, obj: Property) {
        val output = encoder.beginStructure(descriptor)
        if (obj.extra != null || output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeNullableSerializableElement(descriptor, 0, JsonElementSerializer, obj.extra)
        }
        if (obj.importFlag != null || output.shouldEncodeElementDefault(descriptor, 1)) {
            output.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, obj.importFlag)
        }
        // key and type are required, so they are written every time, at indices 2 and 4.
        output.encodeStringElement(descriptor, 2, obj.key)
        if (obj.name != null || output.shouldEncodeElementDefault(descriptor, 3)) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, obj.name)
        }
        output.encodeSerializableElement(descriptor, 4, typeSerializer, obj.type)
        if (obj.view != null || output.shouldEncodeElementDefault(descriptor, 5)) {
            output.encodeNullableSerializableElement(descriptor, 5, viewSerializer, obj.view)
        }
        if (obj.value != null || output.shouldEncodeElementDefault(descriptor, 6)) {
            // When value is present, the whole list is written through the JSON element list
            // serializer.
            output.encodeNullableSerializableElement(descriptor, 6, valueSerializer, obj.value)
        }
        output.endStructure(descriptor)
    }
}
