/*
 * Tab entry made of a URL, a display name and a selected flag. It is not a data class, so equality
 * is by reference.
 */
package app.web.bridge.tabs

class TabItem(val url: String, val name: String, val selected: Boolean)
