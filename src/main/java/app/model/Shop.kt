/*
 * Models a shop with nine fields, of which only name is required. The companion's writeSelf writes
 * them in index order 0 to 8, which must match the descriptor passed in. Optional fields are
 * skipped when null unless the format requests defaults, and name is always written.
 */
package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * A shop as the server lists it; only name is required.
 */
@Serializable(with = ShopSerializer::class)
data class Shop(
    val address: String? = null,
    val group: String? = null,
    val id: String? = null,
    @SerialName("import") val import: Boolean? = null,
    val location: GeoPoint? = null,
    val name: String,
    val phones: List<String>? = null,
    val timezone: String? = null,
    val workTimes: WorkTimes? = null
) {
    companion object {
        fun serializer(): KSerializer<Shop> = ShopSerializer

        /**
         * The caller must open the structure with serialDesc before this call and close it
         * afterwards, because only the elements are written here. The indices are address 0, group
         * 1, id 2, import 3, location 4, name 5, phones 6, timezone 7, workTimes 8.
         */
        fun writeSelf(self: Shop, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (self.address != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.address)
            }
            if (self.group != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.group)
            }
            if (self.id != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.id)
            }
            // The import flag is written under the serial name "import".
            if (self.import != null || output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, self.import)
            }
            if (self.location != null || output.shouldEncodeElementDefault(serialDesc, 4)) {
                // location is written with GeoPointSerializer.
                output.encodeNullableSerializableElement(serialDesc, 4, GeoPointSerializer, self.location)
            }
            // name is non-null, so it is written every time, with no default check.
            output.encodeStringElement(serialDesc, 5, self.name)
            if (self.phones != null || output.shouldEncodeElementDefault(serialDesc, 6)) {
                // A new list serializer is built on each call, and each phone is written as a
                // string.
                output.encodeNullableSerializableElement(serialDesc, 6, ArrayListSerializer(StringSerializer), self.phones)
            }
            if (self.timezone != null || output.shouldEncodeElementDefault(serialDesc, 7)) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.timezone)
            }
            if (self.workTimes != null || output.shouldEncodeElementDefault(serialDesc, 8)) {
                // workTimes goes through WorkTimesSerializer.
                output.encodeNullableSerializableElement(serialDesc, 8, WorkTimesSerializer, self.workTimes)
            }
        }
    }
}
