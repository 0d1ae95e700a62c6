package logging.lib.core.api

/**
 * Hands each logged error to its writer.
 */
class Logger(private val writer: LogWriter) {
    fun log(error: Throwable) {
        writer.write(error)
    }
}
