package app.room.stat

import base.stat.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * Fixed event id; only the action varies per report.
 */
class PartySuggestShowEvent(
    private val action: StatAction
) : BaseStatEvent("party_suggest_show") {
    override fun getAction() = action
}
