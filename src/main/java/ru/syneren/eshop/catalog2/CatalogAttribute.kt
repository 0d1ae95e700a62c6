/*
 * A catalog item attribute that CatalogItemWithRemainsAttributeSerializer reads and writes. The
 * serializer builds it through the secondary constructor, which turns a bitmask of seen elements
 * into a check for each field, and writes it through the companion's write. Both use the same
 * order of elements: key, name, isFilter, value, type. Element index i goes with bit 1 shl i.
 */
package ru.syneren.eshop.catalog2

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.EnumSerializer

/**
 * An item attribute; name is written under the key "key" and label under "name".
 */
@Serializable(with = CatalogItemWithRemainsAttributeSerializer::class)
data class CatalogAttribute(
    val name: String,
    val label: String,
    val isFilter: Boolean,
    val value: String,
    val type: AttributeType
) {

    // Used by the serializer; every element is required, so a clear bit in seen throws
    constructor(
        seen: Int,
        key: String?,
        name: String?,
        isFilter: Boolean,
        value: String?,
        type: AttributeType?,
        @Suppress("UNUSED_PARAMETER") serializationConstructorMarker: Any?
    ) : this(
        if ((seen and 1) != 0) key!! else throw MissingFieldException("key"),
        if ((seen and 2) != 0) name!! else throw MissingFieldException("name"),
        if ((seen and 4) != 0) isFilter else throw MissingFieldException("isFilter"),
        if ((seen and 8) != 0) value!! else throw MissingFieldException("value"),
        if ((seen and 16) != 0) type!! else throw MissingFieldException("type")
    )

    companion object {
        // Writes all five elements in index order 0 to 4, with name under index 0 and label under
        // index 1. These indices must match the serializer's descriptor and the constructor's seen
        // bits: index 0 is bit 1, and index 4 is bit 16.
        fun write(self: CatalogAttribute, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.name)
            output.encodeStringElement(serialDesc, 1, self.label)
            output.encodeBooleanElement(serialDesc, 2, self.isFilter)
            output.encodeStringElement(serialDesc, 3, self.value)
            output.encodeSerializableElement(serialDesc, 4, EnumSerializer(AttributeType::class), self.type)
        }

        // Returns the same object the @Serializable annotation names, so lookups through the
        // companion and through the annotation agree.
        fun serializer(): KSerializer<CatalogAttribute> = CatalogItemWithRemainsAttributeSerializer
    }
}
