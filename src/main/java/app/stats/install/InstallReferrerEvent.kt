/*
 * Statistics event named app_install that carries one install_referrer parameter. report creates
 * the event, sets the given value, which may be null, and sends it.
 */
package app.stats.install

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import com.calviren.frame.statistics.StatAction

/**
 * 安装来源
 */
class InstallReferrerEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) :
    BaseStatEvent("app_install") {
    companion object {
        fun report(value: String?) {
            val event = InstallReferrerEvent()
            event.referrer.withValue(value)
            event.report()
        }
    }

    internal val referrer: ParamSetter = ParamSetter("install_referrer")
}
