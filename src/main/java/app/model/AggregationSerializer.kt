/*
 * Converts Aggregation to and from a five-element structure: field, filter, mode, name and size.
 * serialize writes all five elements in index order every time, passing null for any optional
 * value that is absent. deserialize opens the structure and, when the decoder reports READ_ALL,
 * reads every index in order. Otherwise it loops over whatever indices the decoder reports until
 * READ_DONE. It then closes the structure and insists that field and mode were present. The
 * descriptor indices, childSerializers and both decode paths must list the elements in the same
 * order.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.serializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object AggregationSerializer : GeneratedSerializer<app.model.Aggregation> {
    /**
     * The second argument of each addElement marks the element as optional. Here only field and
     * mode are required, which matches the two non-null checks at the end of deserialize.
     */
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLAggregation", this) {
        init {
            this.addElement("field", false)
            this.addElement("filter", true)
            this.addElement("mode", false)
            this.addElement("name", true)
            this.addElement("size", true)
        }
    }

    /**
     * Entries line up with descriptor indices 0 to 4. filter, name and size are wrapped as
     * nullable because the constructor accepts null for them.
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

        // Every slot starts as null so that deserialize can tell which elements actually arrived.
        // Elements the decoder never reports keep this null.
        var field: String? = null
        var filter: SearchFilter? = null
        var mode: app.model.AggregationMode? = null
        var name: String? = null
        var size: Long? = null

        // A sequential decoder delivers every element once, in order
        var elementIndex = d.decodeElementIndex(this.descriptor)
        if (elementIndex == kotlinx.serialization.CompositeDecoder.READ_ALL) {
            field = d.decodeStringElement(this.descriptor, 0)
            // The update call receives the slot's current value. If the same element shows up more
            // than once in the loop path, the decoder may merge into that value or replace it.
            filter = d.updateNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer.nullable, filter)
            mode = d.decodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer)
            name = d.updateNullableSerializableElement(this.descriptor, 3, String.serializer().nullable, name)
            size = d.updateNullableSerializableElement(this.descriptor, 4, Long.serializer().nullable, size)
        } else {
            mainLoop@while(true) {
                when(val index = elementIndex) {
                    kotlinx.serialization.CompositeDecoder.READ_DONE -> break@mainLoop

                    0 -> {
                        field = d.decodeStringElement(this.descriptor, 0)
                    }
                    1 -> {
                        filter = d.updateNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer.nullable, filter)
                    }
                    2 -> {
                        mode = d.decodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer)
                    }
                    3 -> {
                        name = d.updateNullableSerializableElement(this.descriptor, 3, String.serializer().nullable, name)
                    }
                    4 -> {
                        size = d.updateNullableSerializableElement(this.descriptor, 4, Long.serializer().nullable, size)
                    }
                    else -> throw UnknownFieldException(index)
                }
                elementIndex = d.decodeElementIndex(this.descriptor)
            }
        }

        d.endStructure(descriptor)
        // The !! checks throw a NullPointerException when the input lacked field or mode. For
        // example, input carrying only name reaches this line with field still null and fails
        // here.
        return app.model.Aggregation(field!!, filter, mode!!, name, size)
    }


    override fun serialize(encoder: Encoder, value: app.model.Aggregation) {
        val e = encoder.beginStructure(descriptor)
        e.encodeStringElement(this.descriptor, 0, value.field)
        // Unlike the default-aware writers elsewhere in this package, a null filter, name or size
        // is still encoded here, as an explicit null element.
        e.encodeNullableSerializableElement(this.descriptor, 1, SLSearchFilterSerializer, value.filter)
        e.encodeSerializableElement<app.model.AggregationMode>(this.descriptor, 2, AggregationModeSerializer, value.mode)
        e.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.name)
        e.encodeNullableSerializableElement(this.descriptor, 4, Long.serializer(), value.size)
        e.endStructure(descriptor)
    }

    
}
