/*
 * Declares a plugin-serialized item record whose only required field is name; properties holds
 * SLProperty values.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class SLInfoItemWithRelations(val body: String? = null, val createdAt: Long? = null, val creator: String? = null, val description: String? = null, val id: String? = null, val image: String? = null, val _import: Boolean? = null, val name: String, val updatedAt: Long? = null, val properties: List<SLProperty>? = null)
