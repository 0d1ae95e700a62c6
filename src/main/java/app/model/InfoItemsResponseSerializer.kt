/*
 * Converts InfoItemsResponse to and from a structure of three optional elements: aggregations,
 * results and total. serialize skips any null element unless the encoder asks for default values,
 * so a response with only total set normally writes a single element. deserialize starts every
 * slot at null. It reads all indices in order when the decoder reports READ_ALL, and otherwise
 * loops over the indices the decoder reports until READ_DONE. Because nothing is required, input
 * containing no elements yields a response with all three parts null. The descriptor indices,
 * childSerializers, both decode paths and serialize must keep the same 0-to-2 order.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

object InfoItemsResponseSerializer : GeneratedSerializer<InfoItemsResponse> {
    /**
     * All three elements are added as optional, which lets decoding succeed when any or all of
     * them are missing.
     */
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLInfoItemsResponse", this) {
        init {
            this.addElement("aggregations", true)
            this.addElement("results", true)
            this.addElement("total", true)
        }
    }

    /**
     * The results entry is a list serializer built around InfoItemWithRelationsSerializer, made
     * nullable. Each call to this method constructs a new list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        JsonElement.serializer().nullable,
        ArrayListSerializer(InfoItemWithRelationsSerializer).nullable,
        Int.serializer().nullable
    )


    override fun deserialize(decoder: Decoder): InfoItemsResponse {
        val d = decoder.beginStructure(descriptor)

        var aggregations: JsonElement? = null
        var results: List<InfoItemWithRelations>? = null
        var total: Int? = null

        // A sequential decoder delivers every element once, in order
        var elementIndex = d.decodeElementIndex(this.descriptor)
        // On this path all three indices are read in a row, and any that the decoder returns as
        // null stay null.
        if (elementIndex == kotlinx.serialization.CompositeDecoder.READ_ALL) {
            aggregations = d.updateNullableSerializableElement(this.descriptor, 0, JsonElement.serializer().nullable, aggregations)
            results = d.updateNullableSerializableElement(this.descriptor, 1, ArrayListSerializer(InfoItemWithRelationsSerializer).nullable, results)
            total = d.updateNullableSerializableElement(this.descriptor, 2, Int.serializer().nullable, total)
        } else {
            mainLoop@while(true) {
                when(val index = elementIndex) {
                    kotlinx.serialization.CompositeDecoder.READ_DONE -> break@mainLoop

                    0 -> {
                        aggregations = d.updateNullableSerializableElement(this.descriptor, 0, JsonElement.serializer().nullable, aggregations)
                    }
                    1 -> {
                        // The list serializer is constructed again on every pass through this
                        // branch. Decoding therefore produces the list through
                        // InfoItemWithRelationsSerializer, element by element.
                        results = d.updateNullableSerializableElement(this.descriptor, 1, ArrayListSerializer(InfoItemWithRelationsSerializer).nullable, results)
                    }
                    2 -> {
                        total = d.updateNullableSerializableElement(this.descriptor, 2, Int.serializer().nullable, total)
                    }
                    else -> throw UnknownFieldException(index)
                }
                elementIndex = d.decodeElementIndex(this.descriptor)
            }
        }

        d.endStructure(descriptor)
        // Passes the slots through unchanged, so a missing element becomes the same null that the
        // class constructor uses as its default.
        return InfoItemsResponse(aggregations, results, total)
    }


    override fun serialize(encoder: Encoder, value: InfoItemsResponse) {
        val e = encoder.beginStructure(descriptor)
        // The check makes null elements optional in the output, while non-null ones are always
        // written. The same rule repeats for indices 1 and 2.
        if (value.aggregations != null || e.shouldEncodeElementDefault(this.descriptor, 0)) {
            e.encodeNullableSerializableElement(this.descriptor, 0, JsonElement.serializer(), value.aggregations)
        }
        if (value.results != null || e.shouldEncodeElementDefault(this.descriptor, 1)) {
            e.encodeNullableSerializableElement(this.descriptor, 1, ArrayListSerializer(InfoItemWithRelationsSerializer), value.results)
        }
        if (value.total != null || e.shouldEncodeElementDefault(this.descriptor, 2)) {
            e.encodeNullableSerializableElement(this.descriptor, 2, Int.serializer(), value.total)
        }
        e.endStructure(descriptor)
    }

    
}
