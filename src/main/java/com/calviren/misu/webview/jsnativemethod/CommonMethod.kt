/*
 * Enum pairing each common JS method constant with its string name; GO_PROFILE is its one entry.
 */
package com.calviren.misu.webview.jsnativemethod

enum class CommonMethod(val methodName: String) {
    GO_PROFILE("goUserProfile")

}
