// Stand-in for the AppMetrica SDK: the served library refuses the app's placeholder API key, so
// this one keeps what the app reports in memory and sends nothing.
package com.yandex.metrica

import android.app.Application
import android.content.Context

object YandexMetrica {
    var config: YandexMetricaConfig? = null
        private set
    var reporters = listOf<ReporterConfig>()
        private set
    var isActivityAutoTracking = false
        private set
    val errors = mutableListOf<Pair<String, Throwable?>>()
    val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        isActivityAutoTracking = true
    }

    @JvmStatic
    fun activateReporter(context: Context, config: ReporterConfig) {
        reporters = reporters + config
    }

    @JvmStatic
    fun reportError(message: String, error: Throwable?) {
        errors += message to error
    }

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any>?) {
        events += eventName to attributes
    }
}
