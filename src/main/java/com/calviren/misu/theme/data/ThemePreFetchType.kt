/*
 * The prefetch scope for theme loading: either the first page only or all themes.
 */
package com.calviren.misu.theme.data

enum class ThemePreFetchType {

    /**
     * 第一页
     */
    FIRST_PAGE,
    /**
     * 所有
     */
    ALL

}
