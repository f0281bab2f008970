/*
 * View-facing match state: a countdown and a game result as LiveData, plus a call that resets the
 * match.
 */
package app.match.viewstate

import androidx.lifecycle.LiveData
import com.calviren.misu.message.match.data.MatchGameResult

interface MatchViewState {
    fun resetMatch()
    fun getMatchCountdown(): LiveData<Int>
    fun getMatchResult(): LiveData<MatchGameResult>
}
