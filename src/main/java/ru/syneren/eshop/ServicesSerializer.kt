/*
 * Serializer for Services with three elements: a nullable facebookAppId, a required googleMaps and
 * a nullable appMetrica. deserialize loops over element indices and sets one bit per element it
 * has read. It passes that mask to the Services constructor together with the values. serialize
 * delegates to Services.write$Self between beginStructure and endStructure.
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
import kotlinx.serialization.internal.makeNullable

object ServicesSerializer : GeneratedSerializer<Services> {

    /**
     * Indices 0, 1 and 2 follow the addElement order, and true marks an element optional, so
     * googleMaps is the only required element.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.Configuration.Services", this)
            .apply {
                addElement("facebookAppId", true)
                addElement("googleMaps")
                addElement("appMetrica", true)
            }

    override fun deserialize(decoder: Decoder): Services {
        // bits of the elements already read
        val hasAppId = 0b0001
        val hasGoogle = 0b0010
        val hasMetrica = 0b0100
        // Mask of elements seen so far, passed on to Services; input holding only googleMaps ends
        // as 0b0010.
        var stateSchema = 0b0000
        var readAll = false

        var gooleMaps: GoogleMaps? = null
        var appId: String? = null
        var appMetrica: AppMetrica? = null

        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.READ_ALL) {
                // the format delivers all elements in order, read them in one pass
                readAll = true
            } else if (index == CompositeDecoder.READ_DONE) {
                break@loop
            } else if (index !in 0..2) {
                throw UnknownFieldException(index)
            }
            // A set flag means the element already appeared in this input, so update merges into
            // the earlier value rather than decoding afresh.
            if (readAll || index == 0) {
                appId = if (stateSchema.hasFlag(hasAppId))
                    input.updateNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer), appId)
                else
                    input.decodeNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer))
                stateSchema = stateSchema or hasAppId
            }
            if (readAll || index == 1) {
                gooleMaps = if (stateSchema.hasFlag(hasGoogle))
                    // The !! holds because hasGoogle is only set after gooleMaps has received a
                    // non-null GoogleMapsSerializer result.
                    input.updateSerializableElement(descriptor, 1, GoogleMapsSerializer, gooleMaps!!)
                else
                    input.decodeSerializableElement(descriptor, 1, GoogleMapsSerializer)
                stateSchema = stateSchema or hasGoogle
            }
            if (readAll || index == 2) {
                appMetrica = if (stateSchema.hasFlag(hasMetrica))
                    input.updateNullableSerializableElement(descriptor, 2, makeNullable(AppMetrica.serializer()), appMetrica)
                else
                    input.decodeNullableSerializableElement(descriptor, 2, makeNullable(AppMetrica.serializer()))
                stateSchema = stateSchema or hasMetrica
            }
            // In READ_ALL mode this single pass has read all three elements, so the loop ends
            // without waiting for READ_DONE.
            if (readAll) break@loop
        }
        input.endStructure(descriptor)

        // A mask of 0b0101, for instance, means appId and appMetrica were read but googleMaps
        // never appeared.
        return Services(stateSchema, appId, gooleMaps, appMetrica)
    }

    override fun serialize(encoder: Encoder, value: Services) {
        val output = encoder.beginStructure(descriptor)
        Services.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The order must match descriptor indices 0 to 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(makeNullable(StringSerializer), GoogleMapsSerializer, makeNullable(AppMetrica.serializer()))

    private fun Int.hasFlag(flag: Int) = and(flag) != 0
}
