@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for Aggregation. field (0) and mode (2) are required (false), while filter, name and
 * size are optional and nullable.
 */
object AggregationSerializer : GeneratedSerializer<app.model.Aggregation> {
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("ru.syneren.sl.summer.model.SLAggregation", this, 5) {
        init {
            this.addElement("field", false)
            this.addElement("filter", true)
            this.addElement("mode", false)
            this.addElement("name", true)
            this.addElement("size", true)
        }
    }

    /**
     * Order must match the descriptor indices. field and mode use non-null serializers because
     * they are required.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        SLSearchFilterSerializer.nullable,
        AggregationModeSerializer,
        String.serializer().nullable,
        Long.serializer().nullable
    )


    override fun deserialize(decoder: Decoder): app.model.Aggregation {
        val d = decoder.beginStructure(descriptor)

        var field: String? = null
        var filter: SearchFilter? = null
        var mode: app.model.AggregationMode? = null
        var name: String? = null
        var size: Long? = null

        // A sequential decoder delivers every element once, in order
        if (d.decodeSequentially()) {
            // field is read as a plain string element, so an explicit null is not accepted here.
            field = d.decodeStringElement(this.descriptor, 0)
            filter = d.decodeNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer, filter)
            mode = d.decodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer, mode)
            name = d.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), name)
            size = d.decodeNullableSerializableElement(this.descriptor, 4, Long.serializer(), size)
        } else {
            mainLoop@while(true) {
                // Keys may come in any order. An index outside 0..4 throws UnknownFieldException.
                when(val index = d.decodeElementIndex(this.descriptor)) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        field = d.decodeStringElement(this.descriptor, 0)
                    }
                    1 -> {
                        filter = d.decodeNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer, filter)
                    }
                    2 -> {
                        mode = d.decodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer, mode)
                    }
                    3 -> {
                        name = d.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), name)
                    }
                    4 -> {
                        size = d.decodeNullableSerializableElement(this.descriptor, 4, Long.serializer(), size)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        d.endStructure(descriptor)
        // If the input lacked "field" or "mode", the `!!` throws NullPointerException here.
        // Optional elements that were absent stay null.
        return app.model.Aggregation(field!!, filter, mode!!, name, size)
    }


    override fun serialize(encoder: Encoder, value: app.model.Aggregation) {
        val e = encoder.beginStructure(descriptor)
        // field and mode are always written. The nullable elements are written even when null, as
        // explicit nulls.
        e.encodeStringElement(this.descriptor, 0, value.field)
        e.encodeNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer, value.filter)
        e.encodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer, value.mode)
        e.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.name)
        e.encodeNullableSerializableElement(this.descriptor, 4, Long.serializer(), value.size)
        e.endStructure(descriptor)
    }

    
}
