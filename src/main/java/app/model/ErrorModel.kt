/*
 * Holds an error code and a message kept as a raw JSON tree, so any JSON shape passes through
 * unchanged.
 */
package app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = ErrorModelSerializer::class)
data class ErrorModel(
    val code: Long,
    val message: JsonElement,
){
    override fun toString(): String = "SLErrorModel(code=$code, message=$message)"

    companion object
}
