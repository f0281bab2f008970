/*
 * Destination that receives a tag and a message for each log call.
 */
package app.log

interface LogSink {
    fun log(tag: String, msg: String)
}
