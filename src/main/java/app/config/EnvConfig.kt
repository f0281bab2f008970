/*
 * Build settings as constants: debug is always false, channel name fixed.
 */
package app.config

fun isDebugBuild(): Boolean {
    return false
}

fun getChannelName(): String {
    return "\u751f\u4ea7"
}
