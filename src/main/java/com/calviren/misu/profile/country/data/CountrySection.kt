/*
 * Two sections a country list can be grouped into.
 */
package com.calviren.misu.profile.country.data

enum class CountrySection {
    HOT,  // 热门国家
    ALL   // 所有国家
}
