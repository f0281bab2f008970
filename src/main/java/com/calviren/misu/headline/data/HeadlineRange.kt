/*
 * Scopes a headline notification can cover, each carrying an integer range code.
 */
package com.calviren.misu.headline.data

enum class HeadlineRange(val range: Int) {

    GLOBAL(0),
    /**
     * 房间内全局通知
     */
    ROOM(1),
}
