/*
 * Holds an optional loyalty bonus amount and an optional expiry string, and defines how an
 * instance writes itself for kotlinx.serialization. CloudLoyaltyBonusesSerializer calls writeSelf
 * between beginStructure and endStructure. It builds instances through the bit-mask constructor,
 * so element indices 0 and 1 here must agree with that serializer's descriptor.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = CloudLoyaltyBonusesSerializer::class)
data class CloudLoyaltyBonuses(

    val amount: Double? = null,

    val expireAt: String? = null

) {

    // Used by the serializer; each bit of seen marks an element that was read
    constructor(
        seen: Int,
        amount: Double?,
        expireAt: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) amount else null,
        if ((seen and 2) != 0) expireAt else null
    )

    override fun toString(): String = "SLCloudLoyaltyBonuses(amount=$amount, expireAt=$expireAt)"

    companion object {
        val COMPANION = CloudLoyaltyBonusesCompanion()

        /**
         * A null field is written only when the encoder asks for default values, since null is
         * each field's default. For example, amount 5.0 with expireAt null writes just element 0
         * under a format that skips defaults.
         */
        @JvmStatic
        fun writeSelf(self: CloudLoyaltyBonuses, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if( self.amount != null || output.shouldEncodeElementDefault(serialDesc, 0) ) output.encodeNullableSerializableElement(serialDesc,0,DoubleSerializer, self.amount)
            if( self.expireAt != null || output.shouldEncodeElementDefault(serialDesc,1) ) output.encodeNullableSerializableElement(serialDesc,1,StringSerializer, self.expireAt)
        }
    }
}
