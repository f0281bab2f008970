/*
 * Immutable list state for match: players, per-game player counts, banners, paging cursor, request
 * flag and two hand flags, all empty or false by default.
 */
package app.room.banner.match

import app.base.state.ListItemState

data class RoomMatchState(
        val players: List<RoomMatchPlayer> = emptyList(),
        val ludoPlayerCounts: Int = 0,
        val teenPattiPlayerCount: Int = 0,
        val chatPlayerCount: Int = 0,
        val banners: List<MatchBannerInfo> = emptyList(),
        val nextCursor: String? = null,
        val requesting: Boolean = false,
        val showMatchHand: Boolean = false,
        val showChatHand: Boolean = false
) : ListItemState
