/*
 * Push client contract: handles incoming messages, exposes its NetworkManager2 and reports whether
 * push is enabled.
 */
package app.push

import app.network2.NetworkManager2
import app.push.model.PushMessage

interface PushClient {
    /**
     * 接收推送消息回调
     * @param message 推送消息
     */
    fun handleMessage(message: PushMessage)

    fun getPushConfig():NetworkManager2

    /**
     * 是否开启推送
     */
    fun isPushEnabled():Boolean
}
