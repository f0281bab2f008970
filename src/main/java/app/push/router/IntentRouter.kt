package app.push.router

import android.content.Intent
import app.push.PushClient
import app.push.model.PushMessage

/**
 * 跳转处理
 */
interface IntentRouter {

    /**
     * Stores the config that push reporting, API lookup and message handling use.
     */
    fun init(config: PushClient)

    /**
     * Fetches the push token and reports it.
     */
    fun start()

    /**
     * 解析跳转; null when the intent is not a push message
     */
    fun parseIntent(intent: Intent): PushMessage?

    /**
     * 跳转
     * @param pushMessage 跳转数据
     *
     */
    fun onPushMessage(pushMessage: PushMessage)

    /**
     * 上报Token
     * @param token token值
     */
    fun onNewToken(token: String)
}
