/*
 * Converts CatalogItemWithRemains to and from a kotlinx.serialization structure of seventeen
 * elements, from id through updatedAt. Serializing hands the opened structure to
 * CatalogItemWithRemains.write. Deserializing reads elements in whatever order the decoder
 * reports, keeps each in a local variable and records it in a bit mask. Nested values go to other
 * serializers: MeasureSerializer, RemainSerializer, CatalogItemWithRemainsAttributeSerializer for
 * attributes, SelectablePropertyEntrySerializer and CompetitorsInfoSerializer. The descriptor
 * element order, the index branches, the constructor argument order and childSerializers refer to
 * elements only by position, so they must all stay aligned.
 */
package ru.syneren.eshop.catalog2

import app.shared.core.model.catalog.Measure
import app.shared.core.model.catalog.MeasureSerializer
import app.shared.core.model.catalog.Remain
import app.shared.core.model.catalog.RemainSerializer
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable
import ru.syneren.eshop.catalog2.CatalogAttribute as Attribute

/**
 * Each deserialize call keeps its progress in local variables, so the single shared instance
 * carries no per-call state.
 */
object CatalogItemWithRemainsSerializer : GeneratedSerializer<CatalogItemWithRemains> {
    /**
     * Indices come from the addElement order, id 0 through updatedAt 16, and inserting a name in
     * the middle shifts every later index used below. The serial name keeps the entity.catalog
     * path, not this package.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.entity.catalog.CatalogItemWithRemains", this).apply {
                addElement("id")
                addElement("badgeColor")
                addElement("badgeText")
                addElement("description")
                addElement("detailImages")
                addElement("image")
                addElement("body")
                addElement("measure")
                addElement("name")
                addElement("price")
                addElement("unit")
                addElement("remains")
                addElement("attributes")
                addElement("selectablePropertyEntries")
                addElement("competitorsInfo")
                addElement("isHidden")
                addElement("updatedAt")
            }

    /**
     * Encoding of the individual fields is left to CatalogItemWithRemains.write; this method only
     * opens and closes the structure around that call.
     */
    override fun serialize(encoder: Encoder, obj: CatalogItemWithRemains) {
        val output = encoder.beginStructure(descriptor)
        CatalogItemWithRemains.write(obj, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * Loops until READ_DONE or one READ_ALL pass, then builds the item from whatever was read. An
     * unexpected index throws before endStructure is called.
     */
    override fun deserialize(decoder: Decoder): CatalogItemWithRemains {
        val input = decoder.beginStructure(descriptor)

        // Seventeen elements fit in one Int, and a full read gives 0x1FFFF (131071). For example,
        // input carrying only id, price and isHidden sets bits 0, 9 and 15, giving 1 + 512 + 32768
        // = 33281.
        var bitMask0 = 0

        // Object and string fields start null and stay null if their element never appears; that
        // null is passed on to the constructor as it is.
        var id: String? = null
        var badgeColor: String? = null
        var badgeText: String? = null
        var description: String? = null
        var detailImages: List<String>? = null
        var image: String? = null
        var body: String? = null
        var measure: Measure? = null
        var name: String? = null
        // Primitive fields keep these starting values when absent: price and unit 0.0f, isHidden
        // false, updatedAt 0L.
        var price = 0.0f
        var unit = 0.0f
        var remains: List<Remain>? = null
        var attributes: List<Attribute>? = null
        var selectablePropertyEntries: List<SelectablePropertyEntry>? = null
        var competitorsInfo: CompetitorsInfo? = null
        var isHidden = false
        var updatedAt = 0L
        // Elements already read are updated in place, others are decoded fresh.
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // READ_ALL lets the format promise every element in index order, so all seventeen
                // are read back to back without asking for indices, and then the loop exits.
                CompositeDecoder.READ_ALL -> {
                    id = input.decodeStringElement(descriptor, 0).also { bitMask0 = bitMask0 or (1 shl 0) }
                    // Nullable strings go through StringSerializer.nullable, so an explicit null
                    // is a valid value and still sets the bit. On a repeat, the update call
                    // receives the previous value even when it is null.
                    badgeColor = (if ((bitMask0 and (1 shl 1)) != 0) input.updateNullableSerializableElement(descriptor, 1, StringSerializer.nullable, badgeColor) else input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 1) }
                    badgeText = (if ((bitMask0 and (1 shl 2)) != 0) input.updateNullableSerializableElement(descriptor, 2, StringSerializer.nullable, badgeText) else input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 2) }
                    description = (if ((bitMask0 and (1 shl 3)) != 0) input.updateNullableSerializableElement(descriptor, 3, StringSerializer.nullable, description) else input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 3) }
                    // Non-null elements use the plain update/decode pair. The !! relies on the bit
                    // being set only after decodeSerializableElement returned a value.
                    detailImages = (if ((bitMask0 and (1 shl 4)) != 0) input.updateSerializableElement(descriptor, 4, ArrayListSerializer(StringSerializer), detailImages!!) else input.decodeSerializableElement(descriptor, 4, ArrayListSerializer(StringSerializer))).also { bitMask0 = bitMask0 or (1 shl 4) }
                    image = (if ((bitMask0 and (1 shl 5)) != 0) input.updateNullableSerializableElement(descriptor, 5, StringSerializer.nullable, image) else input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 5) }
                    body = (if ((bitMask0 and (1 shl 6)) != 0) input.updateNullableSerializableElement(descriptor, 6, StringSerializer.nullable, body) else input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 6) }
                    // Measure is a single non-null object handled by MeasureSerializer, under the
                    // same !! rule as the lists.
                    measure = (if ((bitMask0 and (1 shl 7)) != 0) input.updateSerializableElement(descriptor, 7, MeasureSerializer, measure!!) else input.decodeSerializableElement(descriptor, 7, MeasureSerializer)).also { bitMask0 = bitMask0 or (1 shl 7) }
                    name = (if ((bitMask0 and (1 shl 8)) != 0) input.updateNullableSerializableElement(descriptor, 8, StringSerializer.nullable, name) else input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 8) }
                    // Floats, the Boolean and the Long are read with direct primitive decode calls
                    // and have no update step, so a repeated element simply overwrites the earlier
                    // value.
                    price = input.decodeFloatElement(descriptor, 9).also { bitMask0 = bitMask0 or (1 shl 9) }
                    unit = input.decodeFloatElement(descriptor, 10).also { bitMask0 = bitMask0 or (1 shl 10) }
                    remains = (if ((bitMask0 and (1 shl 11)) != 0) input.updateSerializableElement(descriptor, 11, ArrayListSerializer(RemainSerializer), remains!!) else input.decodeSerializableElement(descriptor, 11, ArrayListSerializer(RemainSerializer))).also { bitMask0 = bitMask0 or (1 shl 11) }
                    // Each list entry is decoded by CatalogItemWithRemainsAttributeSerializer,
                    // wrapped in ArrayListSerializer.
                    attributes = (if ((bitMask0 and (1 shl 12)) != 0) input.updateSerializableElement(descriptor, 12, ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer), attributes!!) else input.decodeSerializableElement(descriptor, 12, ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer))).also { bitMask0 = bitMask0 or (1 shl 12) }
                    selectablePropertyEntries = (if ((bitMask0 and (1 shl 13)) != 0) input.updateSerializableElement(descriptor, 13, ArrayListSerializer(SelectablePropertyEntrySerializer), selectablePropertyEntries!!) else input.decodeSerializableElement(descriptor, 13, ArrayListSerializer(SelectablePropertyEntrySerializer))).also { bitMask0 = bitMask0 or (1 shl 13) }
                    // competitorsInfo is the only nullable object element; its nullable wrapper
                    // matches makeNullable(CompetitorsInfoSerializer) in childSerializers.
                    competitorsInfo = (if ((bitMask0 and (1 shl 14)) != 0) input.updateNullableSerializableElement(descriptor, 14, CompetitorsInfoSerializer.nullable, competitorsInfo) else input.decodeNullableSerializableElement(descriptor, 14, CompetitorsInfoSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 14) }
                    isHidden = input.decodeBooleanElement(descriptor, 15).also { bitMask0 = bitMask0 or (1 shl 15) }
                    updatedAt = input.decodeLongElement(descriptor, 16).also { bitMask0 = bitMask0 or (1 shl 16) }
                    break@loop
                }
                // These per-index branches serve formats that report elements one at a time and in
                // any order; each branch mirrors the matching READ_ALL line.
                0 -> {
                    id = input.decodeStringElement(descriptor, 0).also { bitMask0 = bitMask0 or (1 shl 0) }
                }
                1 -> {
                    badgeColor = (if ((bitMask0 and (1 shl 1)) != 0) input.updateNullableSerializableElement(descriptor, 1, StringSerializer.nullable, badgeColor) else input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 1) }
                }
                2 -> {
                    badgeText = (if ((bitMask0 and (1 shl 2)) != 0) input.updateNullableSerializableElement(descriptor, 2, StringSerializer.nullable, badgeText) else input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 2) }
                }
                3 -> {
                    description = (if ((bitMask0 and (1 shl 3)) != 0) input.updateNullableSerializableElement(descriptor, 3, StringSerializer.nullable, description) else input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 3) }
                }
                // An absent detailImages leaves the local null even though its serializer is
                // non-null; the null is passed to the constructor unchanged.
                4 -> {
                    detailImages = (if ((bitMask0 and (1 shl 4)) != 0) input.updateSerializableElement(descriptor, 4, ArrayListSerializer(StringSerializer), detailImages!!) else input.decodeSerializableElement(descriptor, 4, ArrayListSerializer(StringSerializer))).also { bitMask0 = bitMask0 or (1 shl 4) }
                }
                5 -> {
                    image = (if ((bitMask0 and (1 shl 5)) != 0) input.updateNullableSerializableElement(descriptor, 5, StringSerializer.nullable, image) else input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 5) }
                }
                6 -> {
                    body = (if ((bitMask0 and (1 shl 6)) != 0) input.updateNullableSerializableElement(descriptor, 6, StringSerializer.nullable, body) else input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 6) }
                }
                // A second measure element is merged through updateSerializableElement with the
                // first, rather than decoded from scratch.
                7 -> {
                    measure = (if ((bitMask0 and (1 shl 7)) != 0) input.updateSerializableElement(descriptor, 7, MeasureSerializer, measure!!) else input.decodeSerializableElement(descriptor, 7, MeasureSerializer)).also { bitMask0 = bitMask0 or (1 shl 7) }
                }
                8 -> {
                    name = (if ((bitMask0 and (1 shl 8)) != 0) input.updateNullableSerializableElement(descriptor, 8, StringSerializer.nullable, name) else input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 8) }
                }
                // price and unit take bits 9 and 10, worth 512 and 1024 in the mask.
                9 -> {
                    price = input.decodeFloatElement(descriptor, 9).also { bitMask0 = bitMask0 or (1 shl 9) }
                }
                10 -> {
                    unit = input.decodeFloatElement(descriptor, 10).also { bitMask0 = bitMask0 or (1 shl 10) }
                }
                // If remains appears twice, bit 11 (2048) is already set, so the first list is
                // handed to updateSerializableElement instead of being replaced outright.
                11 -> {
                    remains = (if ((bitMask0 and (1 shl 11)) != 0) input.updateSerializableElement(descriptor, 11, ArrayListSerializer(RemainSerializer), remains!!) else input.decodeSerializableElement(descriptor, 11, ArrayListSerializer(RemainSerializer))).also { bitMask0 = bitMask0 or (1 shl 11) }
                }
                12 -> {
                    attributes = (if ((bitMask0 and (1 shl 12)) != 0) input.updateSerializableElement(descriptor, 12, ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer), attributes!!) else input.decodeSerializableElement(descriptor, 12, ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer))).also { bitMask0 = bitMask0 or (1 shl 12) }
                }
                // Entries are read by SelectablePropertyEntrySerializer; bit 13 is worth 8192.
                13 -> {
                    selectablePropertyEntries = (if ((bitMask0 and (1 shl 13)) != 0) input.updateSerializableElement(descriptor, 13, ArrayListSerializer(SelectablePropertyEntrySerializer), selectablePropertyEntries!!) else input.decodeSerializableElement(descriptor, 13, ArrayListSerializer(SelectablePropertyEntrySerializer))).also { bitMask0 = bitMask0 or (1 shl 13) }
                }
                // An explicit null here sets bit 14 (16384), so in the mask it differs from an
                // element that never appeared, although both leave competitorsInfo null.
                14 -> {
                    competitorsInfo = (if ((bitMask0 and (1 shl 14)) != 0) input.updateNullableSerializableElement(descriptor, 14, CompetitorsInfoSerializer.nullable, competitorsInfo) else input.decodeNullableSerializableElement(descriptor, 14, CompetitorsInfoSerializer.nullable)).also { bitMask0 = bitMask0 or (1 shl 14) }
                }
                // Bit 15 (32768) shows whether a false isHidden was read or is just the default.
                15 -> {
                    isHidden = input.decodeBooleanElement(descriptor, 15).also { bitMask0 = bitMask0 or (1 shl 15) }
                }
                // updatedAt sets the highest bit used, 16 (65536).
                16 -> {
                    updatedAt = input.decodeLongElement(descriptor, 16).also { bitMask0 = bitMask0 or (1 shl 16) }
                }
                // READ_DONE is the normal exit for the per-index path; any other value not matched
                // above falls to the else branch.
                CompositeDecoder.READ_DONE -> {
                    break@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments follow descriptor order after the mask, and the trailing null fills the last
        // constructor parameter. Absent elements arrive with the starting values set above.
        return CatalogItemWithRemains(
            bitMask0,
            id,
            badgeColor,
            badgeText,
            description,
            detailImages,
            image,
            body,
            measure,
            name,
            price,
            unit,
            remains,
            attributes,
            selectablePropertyEntries,
            competitorsInfo,
            isHidden,
            updatedAt,
            null
        )
    }

    /**
     * Serializers are listed by element index. The makeNullable entries line up with the elements
     * read through the nullable decode calls, and the three lists use ArrayListSerializer as in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                StringSerializer,
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                ArrayListSerializer(StringSerializer),
                makeNullable(StringSerializer),
                makeNullable(StringSerializer),
                MeasureSerializer,
                makeNullable(StringSerializer),
                FloatSerializer,
                FloatSerializer,
                ArrayListSerializer(RemainSerializer),
                ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer),
                ArrayListSerializer(SelectablePropertyEntrySerializer),
                makeNullable(CompetitorsInfoSerializer),
                BooleanSerializer,
                LongSerializer
        )
    }
}
