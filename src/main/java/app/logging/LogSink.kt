package app.logging

import app.log.Logger

/**
 * Supplies the logger a framework service writes through; AndroidLogger and AppLogger implement it
 * alongside Logger and hand back themselves.
 */
interface LogSink {
    val logger: Logger
}
