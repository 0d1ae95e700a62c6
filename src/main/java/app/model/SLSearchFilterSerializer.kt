package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

/**
 * Indices 0..3 tie together childSerializers, the descriptor, both decode paths and serialize, so
 * element order must match in all of them.
 */
object SLSearchFilterSerializer : GeneratedSerializer<SearchFilter> {
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, SearchModeSerializer.nullable, ListSerializer(SLSearchFilterSerializer).nullable, JsonElement.serializer().nullable)

    /**
     * The serial name, not the Kotlin class name, is what formats that record a type name will
     * see.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("ru.syneren.sl.summer.model.SLSearchFilter", this, 4).also {
        // The second argument true marks each element optional, so any of the four may be absent
        // and then decodes to null.
        it.addElement("field", true)
        it.addElement("mode", true)
        // subFilter is a list decoded by this same serializer, so filters nest to any depth.
        it.addElement("subFilter", true)
        it.addElement("value", true)
    }


    override fun deserialize(decoder: Decoder): SearchFilter {
        val dec = decoder.beginStructure(descriptor)
        var field: String? = null
        var mode: SearchMode? = null
        var subFilter: List<SearchFilter>? = null
        var value: JsonElement? = null

        if (dec.decodeSequentially()) {
            // All elements follow one another in declaration order
            field = dec.decodeNullableSerializableElement(
                    descriptor, 0, String.serializer().nullable, field)
            mode = dec.decodeNullableSerializableElement(
                    descriptor, 1, SearchModeSerializer.nullable, mode)
            subFilter = dec.decodeNullableSerializableElement(
                    descriptor, 2, ListSerializer(SLSearchFilterSerializer).nullable,
                    subFilter)
            value = dec.decodeNullableSerializableElement(
                    descriptor, 3, JsonElement.serializer().nullable, value)
        } else {
            loop@
            while (true) {
                // Keyed input may list elements in any order or leave some out, and an index
                // outside 0..3 is rejected.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> field = dec.decodeNullableSerializableElement(
                            descriptor, i, String.serializer().nullable, field)
                    1 -> mode = dec.decodeNullableSerializableElement(
                            descriptor, i, SearchModeSerializer.nullable, mode)
                    2 -> subFilter = dec.decodeNullableSerializableElement(
                            descriptor, i, ListSerializer(SLSearchFilterSerializer).nullable,
                            subFilter)
                    3 -> value = dec.decodeNullableSerializableElement(
                            descriptor, i, JsonElement.serializer().nullable, value)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // endStructure runs after the last element so the decoder can close the object before the
        // value is built.
        dec.endStructure(descriptor)
        // Arguments are positional and must follow the SearchFilter constructor order.
        return SearchFilter(field, mode, subFilter, value)
    }

    override fun serialize(encoder: Encoder, value: SearchFilter) {
        val enc = encoder.beginStructure(descriptor)
        // Null is each element's default, so a null field is written only when the format asks for
        // defaults to be encoded.
        if (value.field != null || enc.shouldEncodeElementDefault(descriptor, 0)) {
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.field)
        }
        if (value.mode != null || enc.shouldEncodeElementDefault(descriptor, 1)) {
            enc.encodeNullableSerializableElement(descriptor, 1, SearchModeSerializer.nullable, value.mode)
        }
        if (value.subFilter != null || enc.shouldEncodeElementDefault(descriptor, 2)) {
            enc.encodeNullableSerializableElement(descriptor, 2, ListSerializer(SLSearchFilterSerializer).nullable, value.subFilter)
        }
        if (value.value != null || enc.shouldEncodeElementDefault(descriptor, 3)) {
            enc.encodeNullableSerializableElement(descriptor, 3, JsonElement.serializer().nullable, value.value)
        }
        enc.endStructure(descriptor)
    }
}
