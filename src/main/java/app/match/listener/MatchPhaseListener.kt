/*
 * Callback that receives a new matchedPhase value; it is registered through
 * MatchRepository.addListener and dropped with removeListener.
 */
package app.match.listener

interface MatchPhaseListener {
    fun onPhaseChanged(matchedPhase: Int)
}
