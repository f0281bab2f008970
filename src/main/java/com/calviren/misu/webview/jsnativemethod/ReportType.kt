/*
 * Maps each report destination to the string key that identifies it.
 */
package com.calviren.misu.webview.jsnativemethod

enum class ReportType(val type: String) {
    APPS_FLYER("af_report"),
    FIREBASE("fb_report"),
    ETP("etp_report")
}
