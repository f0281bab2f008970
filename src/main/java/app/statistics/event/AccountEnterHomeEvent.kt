/*
 * Statistics event named account_enter_home whose action defaults to the empty common action
 * value.
 */
package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

class AccountEnterHomeEvent(
    override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("account_enter_home")
