/*
 * Statistics event reported under the id party_suggest_profile_click with a caller-chosen action.
 */
package app.room.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class PartySuggestProfileClickEvent(
    override val action: StatAction
) : BaseStatEvent("party_suggest_profile_click") {
}
