/*
 * Reads and writes SearchFilter by hand as a structure of four nullable elements: field, mode,
 * subFilter and value. The type is recursive because subFilter is a list of SearchFilter handled
 * by this same serializer, so filters can nest to any depth, and each nested list is handled by a
 * new ArrayListSerializer wrapping this object. mode goes through SearchModeSerializer, and value
 * is kept as an untyped JsonElement. Every element is optional: absent keys decode to null, and
 * null values are left out on encoding unless defaults are requested.
 */
package app.model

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
import kotlinx.serialization.json.JsonElement

object SLSearchFilterSerializer : GeneratedSerializer<SearchFilter> {
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer().nullable, SearchModeSerializer.nullable, ArrayListSerializer(SLSearchFilterSerializer).nullable, JsonElement.serializer().nullable)

    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLSearchFilter", this).also {
        it.addElement("field", true)
        it.addElement("mode", true)
        it.addElement("subFilter", true)
        it.addElement("value", true)
    }


    override fun deserialize(decoder: Decoder): SearchFilter {
        val dec = decoder.beginStructure(descriptor)
        var field: String? = null
        var mode: SearchMode? = null
        var subFilter: List<SearchFilter>? = null
        var value: JsonElement? = null

        // READ_ALL signals that all four elements arrive in order without indices. Any other
        // result is the index of the first element present, or READ_DONE for an empty object,
        // which yields a filter with every field null.
        var elementIndex = dec.decodeElementIndex(descriptor)
        if (elementIndex == CompositeDecoder.READ_ALL) {
            // All elements follow one another in declaration order
            field = dec.updateNullableSerializableElement(
                    descriptor, 0, String.serializer().nullable, field)
            mode = dec.updateNullableSerializableElement(
                    descriptor, 1, SearchModeSerializer.nullable, mode)
            // The nested list recurses into this same deserialize for each item, so decoding depth
            // grows with the nesting of subFilter.
            subFilter = dec.updateNullableSerializableElement(
                    descriptor, 2, ArrayListSerializer(SLSearchFilterSerializer).nullable,
                    subFilter)
            value = dec.updateNullableSerializableElement(
                    descriptor, 3, JsonElement.serializer().nullable, value)
        } else {
            loop@
            while (true) {
                // Indices outside 0 to 3 throw UnknownFieldException instead of being skipped.
                when (val i = elementIndex) {
                    CompositeDecoder.READ_DONE -> break@loop
                    0 -> field = dec.updateNullableSerializableElement(
                            descriptor, i, String.serializer().nullable, field)
                    1 -> mode = dec.updateNullableSerializableElement(
                            descriptor, i, SearchModeSerializer.nullable, mode)
                    2 -> subFilter = dec.updateNullableSerializableElement(
                            descriptor, i, ArrayListSerializer(SLSearchFilterSerializer).nullable,
                            subFilter)
                    3 -> value = dec.updateNullableSerializableElement(
                            descriptor, i, JsonElement.serializer().nullable, value)
                    else -> throw UnknownFieldException(i)
                }
                elementIndex = dec.decodeElementIndex(descriptor)
            }
        }
        dec.endStructure(descriptor)
        return SearchFilter(field, mode, subFilter, value)
    }

    override fun serialize(encoder: Encoder, value: SearchFilter) {
        val enc = encoder.beginStructure(descriptor)
        if (value.field != null || enc.shouldEncodeElementDefault(descriptor, 0)) {
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.field)
        }
        if (value.mode != null || enc.shouldEncodeElementDefault(descriptor, 1)) {
            enc.encodeNullableSerializableElement(descriptor, 1, SearchModeSerializer.nullable, value.mode)
        }
        // An empty subFilter list is not null, so it is still written, while a null one is omitted
        // unless defaults are requested.
        if (value.subFilter != null || enc.shouldEncodeElementDefault(descriptor, 2)) {
            enc.encodeNullableSerializableElement(descriptor, 2, ArrayListSerializer(SLSearchFilterSerializer).nullable, value.subFilter)
        }
        if (value.value != null || enc.shouldEncodeElementDefault(descriptor, 3)) {
            enc.encodeNullableSerializableElement(descriptor, 3, JsonElement.serializer().nullable, value.value)
        }
        enc.endStructure(descriptor)
    }
}
