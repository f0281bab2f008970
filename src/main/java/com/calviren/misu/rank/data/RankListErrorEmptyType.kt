/*
 * Four cases: three kinds of empty rank list and a network error.
 */
package com.calviren.misu.rank.data

enum class RankListErrorEmptyType {
    TopPartyListEmpty,
    TopGifterListEmpty,
    TopStarListEmpty,
    NetError
}
