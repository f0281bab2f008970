/*
 * Callbacks tracking a share on a channel, with an error code defaulting to 0 and an optional
 * result hook.
 */
package app.share

import com.calviren.frame.share.data.ShareChannel

interface ShareListener {
    fun onShareStart(channel: ShareChannel)
    fun onShareSuccess(channel: ShareChannel)
    fun onShareFailed(channel: ShareChannel, errorCode: Int = 0)
    // optional; does nothing by default
    fun onShareResult(result: String?) {}
}
