/*
 * Open base for events that carry only an id: subclasses pass an event id and inherit an action
 * fixed to the empty value.
 */
package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

open class CustomStatEvent(eventId: String) : BaseStatEvent(eventId) {
    /**
     * 事件操作代码
     */
    override val action: StatAction
        get() = CommonEventValue.Action.EMPTY
}
