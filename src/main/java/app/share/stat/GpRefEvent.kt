/*
 * Defines the gp_ref statistics event with source and campaign parameters; its action defaults to
 * the empty common action.
 */
package app.share.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

class GpRefEvent(override val action: StatAction = CommonEventValue.Action.EMPTY): BaseStatEvent("gp_ref")  {

    val sourceParam  = ParamSetter("source")
    val campaignParam  = ParamSetter("campaign")

}
