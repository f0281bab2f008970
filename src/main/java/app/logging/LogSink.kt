package app.logging

/**
 * Marker interface with no members; AndroidLogger implements it alongside Logger.
 */
interface LogSink {
}
