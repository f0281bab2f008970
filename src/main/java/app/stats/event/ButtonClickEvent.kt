package app.stats.event

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * Only logClick is used; the constructor is protected so it is not built directly.
 */
class ButtonClickEvent protected constructor() {
    companion object {
        // the click is reported as a splash screen view event with the button click action
        fun logClick(sid: Long, splashId: Long) {
            SplashViewEvent(CommonEventValue.Action.BTN_CLICK).apply {
                this.sid.withValue(sid)
                this.splashId.withValue(splashId)
            }.report()
        }
    }
}
