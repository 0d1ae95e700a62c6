package ru.syneren.eshop

import com.yandex.metrica.YandexMetrica
import logging.lib.core.api.LogWriter

/**
 * Release remote log: errors go to analytics.
 */
object MetricaLogWriter : LogWriter {
    override fun write(error: Throwable) {
        YandexMetrica.reportError(error.message ?: error.javaClass.name, error)
    }
}
