/*
 * Sealed base for list row data; subclasses must share its package and module.
 */
package app.setting.blacklist.data

sealed class BaseItemData
