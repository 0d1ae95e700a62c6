// Stand-in for the AppMetrica SDK (see YandexMetrica.kt): a reporter's settings.
package com.yandex.metrica

class ReporterConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = ReporterConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
