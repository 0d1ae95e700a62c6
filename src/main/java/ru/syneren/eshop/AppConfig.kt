package ru.syneren.eshop

import ru.syneren.eshop.data.ClientSettings

/**
 * The app's configuration, read from the config asset once.
 */
class AppConfig(
    val buildInfo: BuildInfo,
    val client: ClientSettings,
    val configuration: Configuration
) {
    val analytics = Analytics(configuration.services.appMetrica)
}

class BuildInfo(private val debug: Boolean) {
    fun isDebug() = debug
}

class Analytics(val metrica: AppMetrica?)
