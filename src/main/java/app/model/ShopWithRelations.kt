/*
 * Describes a shop with nine optional fields and a required name, and defines how it writes itself
 * for kotlinx.serialization. ShopWithRelationsSerializer reads elements into locals, marks each
 * one in a bit mask and calls the mask constructor. That constructor keeps only marked values and
 * throws MissingFieldException when name was not read. writeSelf is called by the same serializer
 * between beginStructure and endStructure.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Property order matches element indices 0 to 9. _import is serialized under the name import
 * through its SerialName annotation.
 */
@Serializable(with = ShopWithRelationsSerializer::class)
data class ShopWithRelations(
    val address: String? = null,
    val group: String? = null,
    val id: String? = null,
    @SerialName("import")
    val _import: Boolean? = null,
    val location: GeoPoint? = null,
    val name: String,
    val phones: List<String>? = null,
    val timezone: String? = null,
    val workTimes: WeekWorkTime? = null,
    val properties: List<Property>? = null
) {
    // Used by the serializer; each bit of seen marks an element that was read
    constructor(
        seen: Int,
        address: String?,
        group: String?,
        id: String?,
        _import: Boolean?,
        location: GeoPoint?,
        name: String?,
        phones: List<String>?,
        timezone: String?,
        workTimes: WeekWorkTime?,
        properties: List<Property>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 1) != 0) address else null,
        if ((seen and 2) != 0) group else null,
        if ((seen and 4) != 0) id else null,
        if ((seen and 8) != 0) _import else null,
        if ((seen and 0x10) != 0) location else null,
        if ((seen and 0x20) != 0) name!! else throw MissingFieldException("name"),
        if ((seen and 0x40) != 0) phones else null,
        if ((seen and 0x80) != 0) timezone else null,
        if ((seen and 0x100) != 0) workTimes else null,
        if ((seen and 0x200) != 0) properties else null
    )

    override fun toString(): String =
        "SLShopWithRelations(address=$address, group=$group, id=$id, _import=${_import}, location=$location" +
            ", name=$name, phones=$phones, timezone=$timezone, workTimes=$workTimes, properties=$properties)"

    companion object {
        val COMPANION = ShopWithRelationsCompanion()

        /**
         * Each nullable field is written when it is non-null or when the encoder asks for
         * defaults, null being every nullable field's default. name has no default and is always
         * written at index 5. Example: a shop with only name and phones set writes elements 5 and
         * 6 under a format that omits defaults.
         */
        @JvmStatic
        fun writeSelf(self: ShopWithRelations, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (self.address != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.address)
            }
            if (self.group != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.group)
            }
            if (self.id != null || output.shouldEncodeElementDefault(serialDesc, 2)) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.id)
            }
            if (self._import != null || output.shouldEncodeElementDefault(serialDesc, 3)) {
                output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, self._import)
            }
            if (self.location != null || output.shouldEncodeElementDefault(serialDesc, 4)) {
                // location is a GeoPoint written with LocationSerializer, the same serializer
                // deserialize uses to read it back.
                output.encodeNullableSerializableElement(serialDesc, 4, LocationSerializer, self.location)
            }
            output.encodeStringElement(serialDesc, 5, self.name)
            if (self.phones != null || output.shouldEncodeElementDefault(serialDesc, 6)) {
                // List fields wrap the item serializer in ArrayListSerializer, matched in
                // childSerializers and deserialize.
                output.encodeNullableSerializableElement(serialDesc, 6, ArrayListSerializer(StringSerializer), self.phones)
            }
            if (self.timezone != null || output.shouldEncodeElementDefault(serialDesc, 7)) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.timezone)
            }
            if (self.workTimes != null || output.shouldEncodeElementDefault(serialDesc, 8)) {
                output.encodeNullableSerializableElement(serialDesc, 8, WeekWorkTimeSerializer, self.workTimes)
            }
            if (self.properties != null || output.shouldEncodeElementDefault(serialDesc, 9)) {
                output.encodeNullableSerializableElement(serialDesc, 9, ArrayListSerializer(PropertySerializer), self.properties)
            }
        }
    }
}
