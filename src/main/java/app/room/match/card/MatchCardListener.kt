/*
 * Callback for a tapped match entry, receiving its MatchEntryCardConfig.
 */
package app.room.match.card

import app.model.MatchEntryCardConfig

interface MatchCardListener {
    fun onMatchCardClick(data : MatchEntryCardConfig)
}
