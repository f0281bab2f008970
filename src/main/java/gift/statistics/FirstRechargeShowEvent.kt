/*
 * Statistics event with a fixed event id, an action given per instance and a settable from
 * parameter.
 */
package gift.statistics

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class FirstRechargeShowEvent(
    override val action: StatAction
) : BaseStatEvent(eventId = "h5firstrecharge_show") {

    val fromParam = ParamSetter("from")
}
