package logging.lib.core.api

/**
 * Debug builds: errors go to logcat.
 */
object LogcatLogWriter : LogWriter {
    override fun write(error: Throwable) {
        android.util.Log.e("EShop", error.message, error)
    }
}
