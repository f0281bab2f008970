/*
 * Copies the request text to the clipboard when the page calls "copyToClipBoard", then reports
 * back whether the copy succeeded.
 */
package app.actions

import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.util.UiHelper

class CopyToClipboardHandler : JSHandler<CopyToClipboardRequest, Boolean> {
    override val name: String = "copyToClipBoard"

    override fun handle(data: CopyToClipboardRequest, callback: JSCallback<Boolean>?) {
        val isSuccess = UiHelper.copyToClipboard(data.text, data.text)
        callback?.onSuccess(isSuccess)
    }
}
