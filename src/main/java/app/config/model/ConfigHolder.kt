package app.config.model

import app.log.Logger

/**
 * Hands the JSON helpers the logger they report parse failures to.
 */
interface ConfigHolder {
    val configLogger: Logger
}
