/*
 * Two signup kinds, encoded as lowercase strings through SignupTypeSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = SignupTypeSerializer::class)
enum class SignupType {
    LOGIN, EMAIL;
}
