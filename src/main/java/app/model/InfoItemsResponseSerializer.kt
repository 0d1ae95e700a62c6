@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Serializer for InfoItemsResponse. Element indices 0..2 follow the addElement order, and every
 * branch below must use the same index for the same field.
 */
object InfoItemsResponseSerializer : GeneratedSerializer<InfoItemsResponse> {
    /**
     * The count 3 must equal the number of addElement calls. Each element is optional (true), so a
     * key missing from the input leaves its field null.
     */
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.syneren.sl.summer.model.SLInfoItemsResponse", this, 3) {
        init {
            this.addElement("aggregations", true)
            this.addElement("results", true)
            this.addElement("total", true)
        }
    }

    /**
     * Listed in index order: aggregations, results, total. All are nullable, so an explicit null
     * is accepted for each.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        JsonElement.serializer().nullable,
        ListSerializer(InfoItemWithRelationsSerializer).nullable,
        Int.serializer().nullable
    )


    override fun deserialize(decoder: Decoder): InfoItemsResponse {
        val d = decoder.beginStructure(descriptor)

        var aggregations: JsonElement? = null
        var results: List<InfoItemWithRelations>? = null
        var total: Int? = null

        // A sequential decoder delivers every element once, in order
        if (d.decodeSequentially()) {
            aggregations = d.decodeNullableSerializableElement(this.descriptor, 0, JsonElement.serializer(), aggregations)
            results = d.decodeNullableSerializableElement(this.descriptor, 1, ListSerializer(InfoItemWithRelationsSerializer), results)
            total = d.decodeNullableSerializableElement(this.descriptor, 2, Int.serializer(), total)
        } else {
            mainLoop@while(true) {
                // Keys may come in any order or be absent. An index outside 0..2 throws
                // UnknownFieldException.
                when(val index = d.decodeElementIndex(this.descriptor)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        aggregations = d.decodeNullableSerializableElement(this.descriptor, 0, JsonElement.serializer(), aggregations)
                    }
                    1 -> {
                        results = d.decodeNullableSerializableElement(this.descriptor, 1, ListSerializer(InfoItemWithRelationsSerializer), results)
                    }
                    2 -> {
                        total = d.decodeNullableSerializableElement(this.descriptor, 2, Int.serializer(), total)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        d.endStructure(descriptor)
        // Absent keys stay null, so an empty object {} gives InfoItemsResponse(null, null, null).
        return InfoItemsResponse(aggregations, results, total)
    }


    override fun serialize(encoder: Encoder, value: InfoItemsResponse) {
        val e = encoder.beginStructure(descriptor)
        // A null element is written only when the encoder asks for defaults. Otherwise its key is
        // left out, e.g. total = null writes no "total" key.
        if (value.aggregations != null || e.shouldEncodeElementDefault(this.descriptor, 0)) {
            e.encodeNullableSerializableElement(this.descriptor, 0, JsonElement.serializer(), value.aggregations)
        }
        if (value.results != null || e.shouldEncodeElementDefault(this.descriptor, 1)) {
            e.encodeNullableSerializableElement(this.descriptor, 1, ListSerializer(InfoItemWithRelationsSerializer), value.results)
        }
        if (value.total != null || e.shouldEncodeElementDefault(this.descriptor, 2)) {
            e.encodeNullableSerializableElement(this.descriptor, 2, Int.serializer(), value.total)
        }
        e.endStructure(descriptor)
    }

    
}
