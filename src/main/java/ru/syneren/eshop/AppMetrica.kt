/*
 * Serializable holder of a single reporter API key string, which decoded input may omit; its
 * companion hands out AppMetricaSerializer.
 */
package ru.syneren.eshop

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.Configuration.Services.AppMetrica")
data class AppMetrica(val reporterAPIKey: String = "") {
    companion object {
        fun serializer(): KSerializer<AppMetrica> = AppMetricaSerializer
    }
}
