/*
 * Statistics event reported under the id party_findme_show with a caller-chosen action.
 */
package app.room.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class PartyFindmeShowEvent(
    override val action: StatAction
) : BaseStatEvent("party_findme_show") {
}
