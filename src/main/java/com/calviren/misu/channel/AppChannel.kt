/*
 * Maps each distribution channel constant to its lowercase string identifier.
 */
package com.calviren.misu.channel

enum class AppChannel(val channel: String) {
    GP("gp"),
    GOOGLE_PLAY("google-play"),
    HUAWEI("huawei"),
    OFFICIAL("official"),
    GOOGLE("google"),
    FB("fb"),
    HUI_TENG("huiteng"),
}
