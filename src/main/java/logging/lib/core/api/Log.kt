package logging.lib.core.api

/**
 * The app-wide log: every added logger receives each error written to it.
 */
object Log : LogWriter {
    private val loggers = mutableListOf<Logger>()

    fun addLogger(logger: Logger) {
        loggers += logger
    }

    override fun write(error: Throwable) {
        loggers.forEach { it.log(error) }
    }
}
