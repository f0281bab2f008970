/*
 * Bridge handler registered as addWidget that asks the App instance to add a home screen widget.
 * The payload is ignored and nothing is sent back.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.calviren.misu.App

class AddWidgetHandler : JSHandler<Any, Any> {

    /**
     * 添加桌面小组件
     */
    private val methodName = "addWidget"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: Any, callback: JSCallback<Any>?) {
        App.getInstance().addWidgetToHomeScreen()
    }
}
