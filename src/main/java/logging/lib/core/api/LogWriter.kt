package logging.lib.core.api

/**
 * Where a logged error ends up.
 */
interface LogWriter {
    fun write(error: Throwable)
}
