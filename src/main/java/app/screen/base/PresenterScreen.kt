package app.screen.base

import logging.lib.core.api.Log
import logging.lib.core.api.Logger

/**
 * Base of the companions that log errors to the app's log.
 */
abstract class PresenterScreen {
    val logger: Logger? = Logger(Log)
}
