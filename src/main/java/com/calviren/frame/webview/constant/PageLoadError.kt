/*
 * Enum carrying an integer error value; no constants are declared yet.
 */
package com.calviren.frame.webview.constant

enum class PageLoadError(val error: Int)
