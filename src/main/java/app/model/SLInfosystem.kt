package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An info system (a named list of info items); only name is required.
 */
@Serializable(with = SLInfosystemSerializer::class)
data class SLInfosystem(
    val id: String? = null,
    @SerialName("import") val imported: Boolean? = null,
    val name: String
) {
    companion object
}
