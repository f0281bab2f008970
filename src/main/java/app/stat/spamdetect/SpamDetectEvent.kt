/*
 * Statistics event named spam_detect that carries an action flag and the current user's uid.
 * Setting isDetected on the companion stores the flag and at once reports one event, with action 1
 * for true and 0 for false.
 */
package app.stat.spamdetect

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue
import profile.module.ProfileModule

class SpamDetectEvent(override val action: StatAction) :
    BaseStatEvent("spam_detect") {

    val actionKey = ParamSetter(ACTION)
    val sidKey = ParamSetter(SID)


    companion object {
        private const val ACTION = "action"
        private const val SID = "sid"

        /** Whether the last device check found a multi-open or emulator environment; each set reports it. */
        var isDetected: Boolean = false
            set(value) {
                // The value is stored before the report, and every assignment reports, even when
                // the value is unchanged.
                field = value
                reportSpam(value)
            }

        fun reportSpam(show: Boolean) {
            val event = SpamDetectEvent(CommonEventValue.Action.EMPTY)
            event.actionKey.withValue(if (show) "1" else "0")
            event.sidKey.withValue(ProfileModule.getSelfUid().toString())
            event.report()
        }
    }
}
