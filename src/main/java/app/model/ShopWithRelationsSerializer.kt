/*
 * Converts ShopWithRelations to and from kotlinx.serialization formats. serialize delegates
 * element writes to ShopWithRelations.writeSelf. deserialize keeps one local per element plus a
 * bit mask and fills them as the decoder reports indices. The mask constructor then turns unread
 * elements into null and a missing name into MissingFieldException. The decoder may report indices
 * one at a time until READ_DONE, or signal READ_ALL, after which all ten elements are read in
 * order.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * Element indices 0..9 must match in four places: the descriptor order, the bit positions in
 * deserialize, childSerializers and writeSelf. Reordering one without the others mismatches
 * fields.
 */
object ShopWithRelationsSerializer : GeneratedSerializer<ShopWithRelations> {

    /**
     * Only name at index 5 lacks the optional flag; import is the serial name of the _import
     * property.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLShopWithRelations", this).apply {
        addElement("address", true)
        addElement("group", true)
        addElement("id", true)
        addElement("import", true)
        addElement("location", true)
        addElement("name")
        addElement("phones", true)
        addElement("timezone", true)
        addElement("workTimes", true)
        addElement("properties", true)
    }

    override fun patch(decoder: Decoder, old: ShopWithRelations): ShopWithRelations = super.patch(decoder, old)

    override fun serialize(encoder: Encoder, value: ShopWithRelations) {
        // endStructure has to follow writeSelf on the same output so the format can close the
        // object it opened.
        var output : kotlinx.serialization.CompositeEncoder = encoder.beginStructure(descriptor)
        ShopWithRelations.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Index 5 is the one non-nullable entry, matching the required name.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(makeNullable(StringSerializer), makeNullable(StringSerializer),
            makeNullable(StringSerializer), makeNullable(BooleanSerializer),
            makeNullable(LocationSerializer), StringSerializer,
            makeNullable(ArrayListSerializer(StringSerializer)), makeNullable(StringSerializer),
            makeNullable(WeekWorkTimeSerializer),
            makeNullable(ArrayListSerializer(PropertySerializer)))

    /**
     * The bit for element i is 1 shl i, so bits run from 1 for address to 512 for properties.
     */
    override fun deserialize(decoder: Decoder): ShopWithRelations {
        var bitMask: Int = 0
        var address: String? = null
        var group: String? = null
        var id: String? = null
        var _import: Boolean? = null
        var location: GeoPoint? = null
        var name: String? = null
        var phones: List<String>? = null
        var timezone: String? = null
        var workTimes: WeekWorkTime? = null
        var properties: List<Property>? = null
        var input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // READ_DONE from this call ends decoding; an index beyond 9 throws
            // UnknownFieldException.
            var index = input.decodeElementIndex(descriptor)
            // READ_ALL: every element follows in declaration order, then the structure ends
            val readAll = index == CompositeDecoder.READ_ALL
            if (readAll) {
                index = 0
            }
            do {
                when (index) {
                    CompositeDecoder.READ_DONE -> {
                        break@loop
                    }
                    // When an element appears twice, update receives the earlier value so the
                    // element serializer can combine them; the first occurrence is decoded fresh.
                    0 -> address = (if ((bitMask and 1) != 0) input.updateNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer), address)
                        else input.decodeNullableSerializableElement(descriptor, 0, makeNullable(StringSerializer)))
                        .also { bitMask = bitMask or 1 }
                    1 -> group = (if ((bitMask and 2) != 0) input.updateNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer), group)
                        else input.decodeNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer)))
                        .also { bitMask = bitMask or 2 }
                    2 -> id = (if ((bitMask and 4) != 0) input.updateNullableSerializableElement(descriptor, 2, makeNullable(StringSerializer), id)
                        else input.decodeNullableSerializableElement(descriptor, 2, makeNullable(StringSerializer)))
                        .also { bitMask = bitMask or 4 }
                    3 -> _import = (if ((bitMask and 8) != 0) input.updateNullableSerializableElement(descriptor, 3, makeNullable(BooleanSerializer), _import)
                        else input.decodeNullableSerializableElement(descriptor, 3, makeNullable(BooleanSerializer)))
                        .also { bitMask = bitMask or 8 }
                    4 -> location = (if ((bitMask and 16) != 0) input.updateNullableSerializableElement(descriptor, 4, makeNullable(LocationSerializer), location)
                        else input.decodeNullableSerializableElement(descriptor, 4, makeNullable(LocationSerializer)))
                        .also { bitMask = bitMask or 16 }
                    // name is read as a plain string, so a second occurrence replaces the first
                    // instead of being merged.
                    5 -> name = input.decodeStringElement(descriptor, 5)
                        .also { bitMask = bitMask or 32 }
                    6 -> phones = (if ((bitMask and 64) != 0) input.updateNullableSerializableElement(descriptor, 6, makeNullable(ArrayListSerializer(StringSerializer)), phones)
                        else input.decodeNullableSerializableElement(descriptor, 6, makeNullable(ArrayListSerializer(StringSerializer))))
                        .also { bitMask = bitMask or 64 }
                    7 -> timezone = (if ((bitMask and 128) != 0) input.updateNullableSerializableElement(descriptor, 7, makeNullable(StringSerializer), timezone)
                        else input.decodeNullableSerializableElement(descriptor, 7, makeNullable(StringSerializer)))
                        .also { bitMask = bitMask or 128 }
                    8 -> workTimes = (if ((bitMask and 256) != 0) input.updateNullableSerializableElement(descriptor, 8, makeNullable(WeekWorkTimeSerializer), workTimes)
                        else input.decodeNullableSerializableElement(descriptor, 8, makeNullable(WeekWorkTimeSerializer)))
                        .also { bitMask = bitMask or 256 }
                    9 -> properties = (if ((bitMask and 512) != 0) input.updateNullableSerializableElement(descriptor, 9, makeNullable(ArrayListSerializer(PropertySerializer)), properties)
                        else input.decodeNullableSerializableElement(descriptor, 9, makeNullable(ArrayListSerializer(PropertySerializer))))
                        .also { bitMask = bitMask or 512 }
                    else -> throw UnknownFieldException(index)
                }
                // Under READ_ALL this walks indices 0 to 9 in one pass before the outer loop
                // breaks; otherwise it runs once and the next index is requested.
                index++
            } while (readAll && index < 10)
            if (readAll) {
                break@loop
            }
        }
        // Reached on both normal exits, READ_DONE and a finished READ_ALL pass, so the structure
        // is closed before the instance is built.
        input.endStructure(descriptor)
        // Example: input with only name and id gives bitMask 36 (32 + 4), so those two survive and
        // the other eight fields are null. Without name, bit 32 stays unset and construction
        // throws MissingFieldException.
        return ShopWithRelations(bitMask, address, group, id, _import, location, name, phones, timezone, workTimes, properties, null)
    }
}
