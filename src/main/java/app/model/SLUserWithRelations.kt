/*
 * Models a user together with the user's communications, address and properties, and every field
 * may be null. The two timestamps are Longs and appear on the wire under the names created_at and
 * updated_at. properties holds Property values, which PropertySerializer reads and writes.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user with its communications, address and properties. Every field is optional.
 */
@Serializable(with = SLUserWithRelationsSerializer::class)
data class SLUserWithRelations(
    val birthday: String? = null,
    val cid: String? = null,
    @SerialName("created_at") val createdAt: Long? = null,
    val firstName: String? = null,
    val groups: List<String>? = null,
    val lastName: String? = null,
    val login: String? = null,
    val middleName: String? = null,
    val profilePicture: String? = null,
    val remoteId: String? = null,
    val timezone: String? = null,
    val uid: String? = null,
    @SerialName("updated_at") val updatedAt: Long? = null,
    val communications: List<SLCommunication>? = null,
    val location: Address? = null,
    val properties: List<Property>? = null
) {
    companion object
}
