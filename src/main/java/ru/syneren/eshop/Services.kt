package ru.syneren.eshop

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.StringSerializer

/**
 * Keys of the external services the app uses; googleMaps is required.
 */
@Serializable(with = ServicesSerializer::class)
data class Services(
    val facebookAppId: String? = null,
    val googleMaps: GoogleMaps,
    val appMetrica: AppMetrica? = null
) {
    // Used by ServicesSerializer; bit i of seen marks element i as read
    constructor(seen: Int, facebookAppId: String?, googleMaps: GoogleMaps?, appMetrica: AppMetrica?) : this(
        if ((seen and 1) != 0) facebookAppId else null,
        if ((seen and 2) != 0) googleMaps!! else throw MissingFieldException("googleMaps"),
        if ((seen and 4) != 0) appMetrica else null
    )

    companion object {
        fun serializer(): KSerializer<Services> = ServicesSerializer

        /**
         * A null optional element is skipped unless the format asks for defaults.
         */
        @JvmStatic
        fun `write$Self`(self: Services, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (self.facebookAppId != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.facebookAppId)
            }
            output.encodeSerializableElement(serialDesc, 1, GoogleMapsSerializer, self.googleMaps)
            if (self.appMetrica != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, AppMetrica.serializer(), self.appMetrica)
            }
        }
    }
}
