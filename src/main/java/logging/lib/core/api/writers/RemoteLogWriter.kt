package logging.lib.core.api.writers

import logging.lib.core.api.LogWriter

/**
 * Release builds: an error goes to both remote logs.
 */
class RemoteLogWriter(private val primary: LogWriter, private val secondary: LogWriter) : LogWriter {
    override fun write(error: Throwable) {
        primary.write(error)
        secondary.write(error)
    }
}
