package app.statistics.event

import app.stat.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * Base for events that carry only an id; subclasses just pass their event name.
 */
open class CustomStatEvent(private val eventId: String) : BaseStatEvent(eventId) {
    /**
     * 事件操作代码
     */
    override val action: StatAction
        get() = CommonEventValue.Action.EMPTY

    /**
     * Returns the constructor id, so each subclass is reported under its own name.
     */
    override fun getEventId() = eventId
}
