/*
 * Lists the banner positions, and each one maps to one global config type.
 */
package com.calviren.misu.operation.banner.data

/**
 * banner 位置
 */
enum class BannerType {
    HOME_TOP_BANNER,
    ACTIVITY_SQUARE_TOP_BANNER,
}
