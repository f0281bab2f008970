/*
 * Returns true if BuildProperties yields a non-null value, with null as default, for any of three
 * property keys.
 */
package app.util

fun isMiui(): Boolean {
    return BuildProperties.getProperty("ro.miui.ui.version.code", null) != null ||
            BuildProperties.getProperty("ro.miui.ui.version.name", null) != null ||
            BuildProperties.getProperty("ro.miui.internal.storage", null) != null

}
