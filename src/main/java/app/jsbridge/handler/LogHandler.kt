/*
 * Answers the bridge method "log" by handing the page's tag and message to Logger2.
 */
package app.jsbridge.handler

import app.jsbridge.callback.JSCallback
import app.log.Logger2

class LogHandler : JSHandler<LogResult, Any> {

    override val name: String = "log"

    override fun handle(data: LogResult, callback: JSCallback<Any>?) {
        val tag = data.tag
        val msg = data.msg
        // The xlog flag chooses Logger2.xlog over Logger2.d; no callback is called either way.
        if (data.xlog) {
            Logger2.xlog(tag, msg)
        } else {
            Logger2.d(tag, msg)
        }
    }
}
