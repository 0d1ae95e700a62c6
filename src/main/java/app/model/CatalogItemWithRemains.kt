/*
 * Models a catalog item with 26 nullable fields and its hand-written serialization support. The
 * secondary constructor takes a seen bit mask and keeps each field only if bit i is set, where i
 * is the field's declaration index. For example, seen = 0x2001 keeps aliases (bit 0) and id (bit
 * 13), and every other field becomes null. writeSelf walks the same index order, pairing each
 * value with the serializer at the same position. Declaration order, bit positions, the values
 * list, the serializers list and serialDesc's element order must all stay aligned; adding or
 * moving a field means updating every one of them.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationConstructorMarker
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * A catalog item as the server sends it, with its remains in the shops. Every field is optional.
 */
@Serializable(with = CatalogItemWithRemainsSerializer::class)
data class CatalogItemWithRemains(
    val aliases: List<String>? = null,
    val badgeColor: String? = null,
    val badgeText: String? = null,
    val body: String? = null,
    val cid: String? = null,
    @SerialName("created_at") val createdAt: Long? = null,
    val creator: String? = null,
    val description: String? = null,
    val detailImages: List<String>? = null,
    val disabled: Boolean? = null,
    val discountPrice: Double? = null,
    val extraItem: Boolean? = null,
    val hidden: Boolean? = null,
    val id: String? = null,
    val image: String? = null,
    @SerialName("import") val imported: Boolean? = null,
    val measure: Measure? = null,
    val name: String? = null,
    val price: Double? = null,
    val remoteId: String? = null,
    val templateId: String? = null,
    val unit: Double? = null,
    @SerialName("updated_at") val updatedAt: Long? = null,
    val groups: List<String>? = null,
    val properties: List<PropertyItem>? = null,
    val remains: List<Remain>? = null
) {
    // Used by the serializer; each bit of seen marks an element that was read
    constructor(
        seen: Int, aliases: List<String>?, badgeColor: String?, badgeText: String?, body: String?, cid: String?,
        createdAt: Long?, creator: String?, description: String?, detailImages: List<String>?, disabled: Boolean?,
        discountPrice: Double?, extraItem: Boolean?, hidden: Boolean?, id: String?, image: String?, imported: Boolean?,
        measure: Measure?, name: String?, price: Double?, remoteId: String?, templateId: String?, unit: Double?,
        updatedAt: Long?, groups: List<String>?, properties: List<PropertyItem>?, remains: List<Remain>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen and 0x1) != 0) aliases else null,
        if ((seen and 0x2) != 0) badgeColor else null,
        if ((seen and 0x4) != 0) badgeText else null,
        if ((seen and 0x8) != 0) body else null,
        if ((seen and 0x10) != 0) cid else null,
        if ((seen and 0x20) != 0) createdAt else null,
        if ((seen and 0x40) != 0) creator else null,
        if ((seen and 0x80) != 0) description else null,
        if ((seen and 0x100) != 0) detailImages else null,
        if ((seen and 0x200) != 0) disabled else null,
        if ((seen and 0x400) != 0) discountPrice else null,
        if ((seen and 0x800) != 0) extraItem else null,
        if ((seen and 0x1000) != 0) hidden else null,
        if ((seen and 0x2000) != 0) id else null,
        if ((seen and 0x4000) != 0) image else null,
        if ((seen and 0x8000) != 0) imported else null,
        if ((seen and 0x10000) != 0) measure else null,
        if ((seen and 0x20000) != 0) name else null,
        if ((seen and 0x40000) != 0) price else null,
        if ((seen and 0x80000) != 0) remoteId else null,
        if ((seen and 0x100000) != 0) templateId else null,
        if ((seen and 0x200000) != 0) unit else null,
        if ((seen and 0x400000) != 0) updatedAt else null,
        if ((seen and 0x800000) != 0) groups else null,
        if ((seen and 0x1000000) != 0) properties else null,
        if ((seen and 0x2000000) != 0) remains else null
    )

    /**
     * Gives access to the serializer and the element writer used for this type.
     */
    companion object {
        // Returns the shared CatalogItemWithRemainsSerializer object rather than a new one.
        fun serializer(): KSerializer<CatalogItemWithRemains> = CatalogItemWithRemainsSerializer

        /**
         * Null fields are skipped unless the format asks for defaults.
         */
        fun writeSelf(self: CatalogItemWithRemains, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The values are listed in declaration order, so position i here is both the element
            // index passed to the encoder and the bit i of the seen constructor.
            val values = listOf(
                self.aliases, self.badgeColor, self.badgeText, self.body, self.cid, self.createdAt, self.creator,
                self.description, self.detailImages, self.disabled, self.discountPrice, self.extraItem, self.hidden,
                self.id, self.image, self.imported, self.measure, self.name, self.price, self.remoteId,
                self.templateId, self.unit, self.updatedAt, self.groups, self.properties, self.remains
            )
            // One string-list serializer is shared by aliases, detailImages and groups, which are
            // indices 0, 8 and 23.
            val strings = ArrayListSerializer(StringSerializer)
            // Entry i must match the type of values[i]. For example, index 5 (createdAt) and index
            // 22 (updatedAt) are Long, and the last two wrap the property and remain serializers
            // in list serializers.
            val serializers = listOf<KSerializer<*>>(
                strings, StringSerializer, StringSerializer, StringSerializer, StringSerializer, LongSerializer,
                StringSerializer, StringSerializer, strings, BooleanSerializer, DoubleSerializer, BooleanSerializer,
                BooleanSerializer, StringSerializer, StringSerializer, BooleanSerializer, MeasureSerializer,
                StringSerializer, DoubleSerializer, StringSerializer, StringSerializer, DoubleSerializer,
                LongSerializer, strings, ArrayListSerializer(PropertyItemSerializer), ArrayListSerializer(RemainSerializer)
            )
            // Writes the elements in index order, one call per element that is written.
            for (i in values.indices) {
                // A null field is omitted unless the encoder asks for defaults at index i, in
                // which case an explicit null is written. For example, image is null and defaults
                // are off, so no image element appears.
                if (values[i] != null || output.shouldEncodeElementDefault(serialDesc, i)) {
                    // The cast lets one loop serve every element type. It relies on values[i]
                    // having the type that serializers[i] expects.
                    @Suppress("UNCHECKED_CAST")
                    output.encodeNullableSerializableElement(serialDesc, i, serializers[i] as KSerializer<Any>, values[i])
                }
            }
        }
    }
}
