/*
 * Defines a serializable item record, several of whose wire names differ from the property names
 * (created_at, updated_at, import), and which is handled by InfoItemWithRelationsSerializer. The
 * secondary constructor takes a seen bit mask from that serializer and throws
 * MissingFieldException when name was not decoded. The companion exposes the serializer.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = InfoItemWithRelationsSerializer::class)
data class InfoItemWithRelations(
    @SerialName("body") val body: String? = null,
    @SerialName("created_at") val createdAt: Long? = null,
    @SerialName("creator") val creator: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("id") val id: String? = null,
    @SerialName("image") val image: String? = null,
    @SerialName("import") val importFlag: Boolean? = null,
    @SerialName("name") val name: String,
    @SerialName("updated_at") val updatedAt: Long? = null,
    @SerialName("properties") val properties: List<Property>? = null,
) {
    /** Used by the serializer; [seen] has one bit per decoded element, "name" (bit 7) is required. */
    constructor(
        seen: Int,
        body: String?,
        createdAt: Long?,
        creator: String?,
        description: String?,
        id: String?,
        image: String?,
        importFlag: Boolean?,
        name: String?,
        updatedAt: Long?,
        properties: List<Property>?
    ) : this(
        body,
        createdAt,
        creator,
        description,
        id,
        image,
        importFlag,
        if (seen and 0x80 != 0) name!! else throw MissingFieldException("name"),
        updatedAt,
        properties
    )

    /**
     * serializer() returns the named object, matching the with argument on the class annotation,
     * so both lookups yield the same serializer.
     */
    companion object {
        fun serializer(): KSerializer<InfoItemWithRelations> {
            return InfoItemWithRelationsSerializer
        }
    }
}
