/*
 * Compares two themes by id, status, type, image and remaining time, and ignores every other
 * field.
 */
package app.theme.data

import com.calviren.misu.theme.data.ThemeInfo

fun ThemeInfo.isSameTheme(other:ThemeInfo):Boolean{
    return this.id == other.id &&
            this.status == other.status  &&
            this.type == other.type &&
            this.themeImage == other.themeImage &&
            this.remainTime == other.remainTime
}
