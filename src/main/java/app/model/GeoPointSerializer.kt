/*
 * Converts a GeoPoint by hand, with lat at element 0 and lon at element 1, both Float. Decoding
 * gathers the elements in any order and fails after the structure closes if either is missing.
 * Encoding always writes both.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Reads and writes a GeoPoint as {"lat": .., "lon": ..}; both are required.
 */
object GeoPointSerializer : KSerializer<GeoPoint> {
    /**
     * The order of these elements sets the indices 0 and 1 used in readElement and serialize.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLPoint").apply {
        addElement("lat")
        addElement("lon")
    }

    override fun deserialize(decoder: Decoder): GeoPoint {
        val input = decoder.beginStructure(descriptor)
        var lat: Float? = null
        var lon: Float? = null
        // Stores element i into its local variable. An index above 1 throws UnknownFieldException.
        fun readElement(i: Int) {
            when (i) {
                0 -> lat = input.decodeFloatElement(descriptor, 0)
                1 -> lon = input.decodeFloatElement(descriptor, 1)
                else -> throw UnknownFieldException(i)
            }
        }
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the decoder delivers every element in order, so both are read
                // once and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 2) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // For example, {"lat": 55.7} alone throws MissingFieldException("lon").
        return GeoPoint(lat ?: throw MissingFieldException("lat"), lon ?: throw MissingFieldException("lon"))
    }

    /**
     * Writes lat and then lon, with no fields skipped.
     */
    override fun serialize(encoder: Encoder, obj: GeoPoint) {
        val output = encoder.beginStructure(descriptor)
        output.encodeFloatElement(descriptor, 0, obj.lat)
        output.encodeFloatElement(descriptor, 1, obj.lon)
        output.endStructure(descriptor)
    }
}
