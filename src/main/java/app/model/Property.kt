/*
 * Describes one property entry with a required key and type, free-form JSON extra data and a JSON
 * value list. The wire name "import" maps to importFlag because import is a Kotlin keyword. Every
 * other field defaults to null when it is absent.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Property(
    val extra: JsonElement? = null,
    @SerialName("import") val importFlag: Boolean? = null,
    val key: String,
    val name: String? = null,
    val type: PropertyType,
    val view: PropertyView? = null,
    val value: List<JsonElement>? = null
) {
    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<Property> = PropertySerializer
    }

    override fun toString(): String =
        "SLIPropertyValue(extra=$extra, _import=$importFlag, key=$key, name=$name, type=$type, view=$view, value=$value)"
}
