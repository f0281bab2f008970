/*
 * Both callbacks have empty default bodies, so implementers override only the ones they need.
 */
package app.room.listener

interface FlowSwitchListener : FlowListener {

    /**
     * 切换流程
     */
    fun onFlowSwitched(isDeafened: Boolean) {

    }

    /**
     * 流程开关变化
     */
    fun onFlowEnabledChanged(enabled: Boolean) {

    }
}
