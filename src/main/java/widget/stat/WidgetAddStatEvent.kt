/*
 * A statistics event, widget_add, whose action is its result. reportWidgetAdd picks SUCCESS or
 * FAILED from success, sets sid, cp_status and widget_size, then reports the event.
 */
package widget.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

class WidgetAddStatEvent(statAction: StatAction) : BaseStatEvent("widget_add") {


    override val action: StatAction = statAction

    val sid = ParamSetter<Long>("sid")
    val cpStatus = ParamSetter<Int>("cp_status")
    val widgetSize = ParamSetter<Int>("widget_size")

    companion object {

        /**
         * 上报添加小组件事件
         */
        fun reportWidgetAdd(sid: Long, cpStatus: Int, widgetSize: Int, success: Boolean) {
            WidgetAddStatEvent(if (success) {
                CommonEventValue.Result.SUCCESS
            } else {
                CommonEventValue.Result.FAILED
            }).apply {
                // The this. prefix selects the event's ParamSetter fields, since the function
                // parameters have the same names and would otherwise shadow them.
                this.sid.withValue(sid)
                this.cpStatus.withValue(cpStatus)
                this.widgetSize.withValue(widgetSize)
                // report() runs only after all three parameters have been set.
                report()
            }

        }
    }

}
