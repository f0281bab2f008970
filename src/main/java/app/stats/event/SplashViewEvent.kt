/*
 * Statistics event named splash_screen_view that carries sid and splash_id parameters. logView
 * builds one with the SHOW action, fills both values and reports it. ButtonClickEvent.logClick
 * reuses this event with the BTN_CLICK action.
 */
package app.stats.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

class SplashViewEvent(override val action: StatAction) : BaseStatEvent("splash_screen_view") {
    val sid = ParamSetter("sid")
    val splashId = ParamSetter("splash_id")
    
    companion object {
        fun logView(sid: Long, splashId: Long) {
            SplashViewEvent(CommonEventValue.Action.SHOW).apply {
                this.sid.withValue(sid)
                this.splashId.withValue(splashId)
            }.report()
        }
    }
}
