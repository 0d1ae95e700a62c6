package ru.syneren.eshop

import com.crashlytics.android.Crashlytics
import logging.lib.core.api.LogWriter

/**
 * Release remote log: errors go to crash reporting.
 */
object CrashlyticsLogWriter : LogWriter {
    override fun write(error: Throwable) {
        Crashlytics.logException(error)
    }
}
