package app.share.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import app.stat.StatAction

/**
 * Stat event "gp_ref"; the action defaults to the empty common action.
 */
class GpRefEvent(private val action: StatAction = CommonEventValue.Action.EMPTY): BaseStatEvent("gp_ref")  {
    override fun getAction(): StatAction {
        return action
    }

    /**
     * Fills the event's "source" and "campaign" parameters.
     */
    val sourceParam  = ParamSetter("source")
    val campaignParam  = ParamSetter("campaign")

}
