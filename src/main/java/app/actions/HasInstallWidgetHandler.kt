/*
 * Bridge handler registered as hasInstallWidget that reports App.hasWidgets() through the
 * callback's onSuccess. With no callback, the result is dropped.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import com.calviren.misu.App

class HasInstallWidgetHandler : JSHandler<Any, Boolean> {

    private val methodName = "hasInstallWidget"

    override val name: String get() {
        return methodName
    }

    override fun handle(data: Any, callback: JSCallback<Boolean>?) {
        callback?.onSuccess(App.getInstance().hasWidgets())
    }
}
