/*
 * Theme status codes: -1 is unavailable, 0 is not in use and 1 is in use.
 */
package com.calviren.misu.theme.data

enum class ThemeStatus(val status: Int) {
    /**
     * 未使用
     */
    NO_IN_USE(0),

    /**
     * 使用中
     */
    IN_USE(1),

    /**
     * 不可用
     */
    UNABLE(-1)

}
