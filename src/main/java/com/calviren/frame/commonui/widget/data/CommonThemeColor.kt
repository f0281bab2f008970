/*
 * Enumerates four theme colors, each carrying a fixed integer code from 0 to 3.
 */
package com.calviren.frame.commonui.widget.data

enum class CommonThemeColor(val value: Int) {
  WHITE(0),

  GREEN(1),

  YELLOW(2),

  BLACK(3),
}
