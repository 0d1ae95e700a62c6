package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A catalog group; only name is required.
 */
@Serializable(with = GroupWithRelationsSerializer::class)
data class GroupWithRelations(
    val defaultTemplateId: String? = null,
    val id: String? = null,
    @SerialName("import") val import: Boolean? = null,
    val name: String,
    val parent: String? = null,
    val weight: Int? = null,
    val properties: List<Property>? = null
)
