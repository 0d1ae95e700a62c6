/*
 * GoogleMapsSerializer maps GoogleMaps to a structure with one optional string element, apiKey.
 * Decoding loops over the indices the decoder reports, and encoding leaves the key out when it
 * equals the constructor default.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * apiKey is optional; a missing key leaves the constructor default.
 */
object GoogleMapsSerializer : GeneratedSerializer<GoogleMaps> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.Configuration.Services.GoogleMaps", this).apply {
            // Passing true marks the element optional in the descriptor, so formats accept input
            // that lacks it.
            addElement("apiKey", true)
        }

    override fun deserialize(decoder: Decoder): GoogleMaps {
        val input = decoder.beginStructure(descriptor)
        // The null starting value tells "never read" apart from "read as empty".
        var apiKey: String? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // With READ_ALL the decoder supplies element 0 without an index, so it is read
                // once and the loop stops.
                CompositeDecoder.READ_ALL -> {
                    apiKey = input.decodeStringElement(descriptor, 0)
                    break@loop
                }
                // A repeated key keeps the last value. Any index other than 0 throws
                // UnknownFieldException.
                0 -> apiKey = input.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A missing apiKey gives GoogleMaps(""), the constructor default.
        return apiKey?.let { GoogleMaps(it) } ?: GoogleMaps()
    }

    override fun serialize(encoder: Encoder, value: GoogleMaps) {
        val output = encoder.beginStructure(descriptor)
        // This round-trips with the decoder: GoogleMaps("") encodes as an empty structure unless
        // the format asks for defaults, and an empty structure decodes back to GoogleMaps("").
        if (value.apiKey != "" || output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeStringElement(descriptor, 0, value.apiKey)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
