/*
 * Holds a catalog item entity with hand-written serialization. write emits its 17 properties as
 * element indexes 0 to 16 in constructor order. The secondary constructor takes a bitmask of the
 * elements seen while decoding and rebuilds the item, failing when any element is absent.
 * selectable is not serialized and is recomputed from isHidden and selectablePropertyEntries each
 * time an instance is built.
 */
package ru.syneren.eshop.catalog2

import app.model.CatalogItemRemains
import app.api.client.core.model.Measure
import app.api.client.core.model.MeasureSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient
import app.model.RemainSerializer
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Constructor parameter order matches the element indexes used by write and the seen bitmask, so
 * reordering a property means changing both.
 */
@Serializable
data class CatalogItemWithRemains(
    val id: String,
    val badgeColor: String?,
    val badgeText: String?,
    val description: String?,
    val detailImages: List<String>,
    val image: String?,
    val body: String?,
    @Serializable(with = MeasureSerializer::class)
    val measure: Measure,
    val name: String?,
    val price: Float,
    val unit: Float,
    val remains: List<CatalogItemRemains>,
    val attributes: List<CatalogAttribute>,
    val selectablePropertyEntries: List<SelectablePropertyEntry>,
    val competitorsInfo: CompetitorsInfo?,
    @SerialName(value = "isHidden")
    val isHidden: Boolean,
    val updatedAt: Long
) {
    // Visible items that have selectable properties
    @Transient
    val selectable = !isHidden && selectablePropertyEntries.isNotEmpty()

    // Used by the serializer; every element is required, so a clear bit in seen throws
    constructor(
        seen: Int, id: String?, badgeColor: String?, badgeText: String?, description: String?,
        detailImages: List<String>?, image: String?, body: String?, measure: Measure?, name: String?,
        price: Float, unit: Float, remains: List<CatalogItemRemains>?, attributes: List<CatalogAttribute>?,
        selectablePropertyEntries: List<SelectablePropertyEntry>?, competitorsInfo: CompetitorsInfo?,
        isHidden: Boolean, updatedAt: Long, @Suppress("UNUSED_PARAMETER") serializationConstructorMarker: Any?
    ) : this(
        checkSeen(seen, id)!!, badgeColor, badgeText, description, detailImages!!, image, body, measure!!,
        name, price, unit, remains!!, attributes!!, selectablePropertyEntries!!, competitorsInfo,
        isHidden, updatedAt
    )

    /**
     * Both checkSeen and write rely on the descriptor of CatalogItemWithRemainsSerializer having
     * the same elements in the same order.
     */
    companion object {
        // Walks every descriptor element and throws MissingFieldException naming the first one
        // whose bit in seen is clear; for example, seen = 0b11 throws for element 2. It returns
        // first unchanged so the check runs before any other argument is used.
        private fun <T> checkSeen(seen: Int, first: T): T {
            val desc = CatalogItemWithRemainsSerializer.descriptor
            for (i in 0 until desc.elementsCount) {
                if ((seen and (1 shl i)) == 0) throw MissingFieldException(desc.getElementName(i))
            }
            return first
        }

        // Elements must be written with the same indexes the descriptor declares; nullable
        // properties go through encodeNullableSerializableElement so null is written as null.
        fun write(self: CatalogItemWithRemains, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.id)
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.badgeColor)
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.badgeText)
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.description)
            output.encodeSerializableElement(serialDesc, 4, ArrayListSerializer(StringSerializer), self.detailImages)
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.image)
            output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.body)
            // Uses MeasureSerializer, matching the @Serializable(with) annotation on measure.
            output.encodeSerializableElement(serialDesc, 7, MeasureSerializer, self.measure)
            output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, self.name)
            output.encodeFloatElement(serialDesc, 9, self.price)
            output.encodeFloatElement(serialDesc, 10, self.unit)
            // Remains, attributes and selectable entries are each written as array lists with
            // their own element serializers.
            output.encodeSerializableElement(serialDesc, 11, ArrayListSerializer(RemainSerializer), self.remains)
            output.encodeSerializableElement(serialDesc, 12, ArrayListSerializer(CatalogItemWithRemainsAttributeSerializer), self.attributes)
            output.encodeSerializableElement(serialDesc, 13, ArrayListSerializer(SelectablePropertyEntrySerializer), self.selectablePropertyEntries)
            output.encodeNullableSerializableElement(serialDesc, 14, CompetitorsInfoSerializer, self.competitorsInfo)
            // Written at index 15 under the serial name isHidden.
            output.encodeBooleanElement(serialDesc, 15, self.isHidden)
            output.encodeLongElement(serialDesc, 16, self.updatedAt)
        }

        // Returns the shared serializer object rather than a new instance.
        fun serializer(): KSerializer<CatalogItemWithRemains> = CatalogItemWithRemainsSerializer
    }
}
