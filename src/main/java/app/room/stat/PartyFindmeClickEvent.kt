package app.room.stat

import base.stat.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * Fixed event id; only the action varies per report.
 */
class PartyFindmeClickEvent(
    private val action: StatAction
) : BaseStatEvent("party_findme_click") {
    override fun getAction() = action
}
