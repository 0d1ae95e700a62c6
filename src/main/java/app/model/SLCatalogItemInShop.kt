/*
 * Describes one catalog item in one shop: catalogItemId, count, price and shopId are required, and
 * the other fields default to null. The plugin-generated serializer handles most fields, but
 * measure goes through MeasureSerializer so it appears as a short string code. writeSelf writes
 * the object's elements into an already started structure by index, 0 through 7, in constructor
 * order.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLCatalogItemInShop(
    val badgeColor: String? = null,
    val badgeText: String? = null,
    val catalogItemId: String,
    val count: Double,
    val discountPrice: Double? = null,
    @Serializable(with = MeasureSerializer::class)
    val measure: Measure? = null,
    val price: Double,
    val shopId: String
) {
    // Used by the serializer; seen1 holds one bit per element read
    constructor(
        seen1: Int,
        badgeColor: String?,
        badgeText: String?,
        catalogItemId: String,
        count: Double,
        discountPrice: Double?,
        measure: Measure?,
        price: Double,
        shopId: String
    ) : this(badgeColor, badgeText, catalogItemId, count, discountPrice, measure, price, shopId)

    companion object {
        fun writeSelf(self: SLCatalogItemInShop, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            // Optional elements are written only when they are non-null or when the format wants
            // defaults, so a null badgeColor is normally omitted.
            if (self.badgeColor != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
                output.encodeNullableSerializableElement(serialDesc, 0, kotlinx.serialization.internal.StringSerializer, self.badgeColor)
            }
            if (self.badgeText != null || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeNullableSerializableElement(serialDesc, 1, kotlinx.serialization.internal.StringSerializer, self.badgeText)
            }
            // The required elements at indices 2, 3, 6 and 7 are always written, with no null
            // check, since their types cannot be null.
            output.encodeStringElement(serialDesc, 2, self.catalogItemId)
            output.encodeDoubleElement(serialDesc, 3, self.count)
            if (self.discountPrice != null || output.shouldEncodeElementDefault(serialDesc, 4)) {
                output.encodeNullableSerializableElement(serialDesc, 4, kotlinx.serialization.internal.DoubleSerializer, self.discountPrice)
            }
            if (self.measure != null || output.shouldEncodeElementDefault(serialDesc, 5)) {
                output.encodeNullableSerializableElement(serialDesc, 5, MeasureSerializer, self.measure)
            }
            output.encodeDoubleElement(serialDesc, 6, self.price)
            output.encodeStringElement(serialDesc, 7, self.shopId)
        }
    }
}
