/*
 * Signup request data whose type field uses SLSignupTypeSerializer explicitly.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class SLSignupQuery(val password: String, @Serializable(with = SLSignupTypeSerializer::class) val type: SLSignupType, val value: String)
