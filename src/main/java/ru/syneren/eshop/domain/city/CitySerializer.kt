/*
 * Serializes City by hand as two elements, id and name, read in whatever order the decoder reports
 * them.
 */
package ru.syneren.eshop.domain.city

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable

/**
 * id is required; name may be null.
 */
object CitySerializer : GeneratedSerializer<City> {
    /**
     * The serial name is the entity package path, not this package. Indices 0 and 1 are what
     * deserialize and serialize switch on, and false marks neither element as optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.city.City", this).apply {
        addElement("id", false)
        addElement("name", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, makeNullable(StringSerializer))

    override fun deserialize(decoder: Decoder): City {
        val input = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read. Only bit 0 (id) is checked afterwards, so a
        // missing name just stays null.
        var seenMask = 0
        var id: String? = null
        var name: String? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> id = input.decodeStringElement(descriptor, index)
                1 -> name = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                else -> throw UnknownFieldException(index)
            }
            seenMask = seenMask or (1 shl index)
        }
        input.endStructure(descriptor)
        // For example, input with only name gives seenMask 0b10. Bit 0 is clear, so this throws
        // MissingFieldException("id").
        if ((seenMask and 0x1) == 0) throw MissingFieldException("id")
        // id!! cannot fail here, because bit 0 being set means the id branch ran.
        return City(id!!, name)
    }

    override fun serialize(encoder: Encoder, obj: City) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.id)
        // A null name is written explicitly as null rather than being left out.
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, obj.name)
        output.endStructure(descriptor)
    }
}
