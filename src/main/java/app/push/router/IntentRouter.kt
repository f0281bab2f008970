package app.push.router

import android.content.Intent
import app.push.PushClient
import app.push.model.PushMessage

/**
 * 跳转处理
 */
interface IntentRouter {

    /**
     * 解析跳转
     */
    fun parseIntent(intent: Intent?): PushMessage

    /**
     * 跳转
     * @param pushMessage 跳转数据
     *
     */
    fun navigate(pushMessage: PushMessage)

    /**
     * 显示提示弹窗
     * @param pushMessage 跳转数据
     */
    fun showDialog(pushMessage: PushClient)

    /**
     * 上报Token
     * @param token token值
     */
    fun onPushTokenUpdated(token: String)

    /**
     * 通知栏已清理
     */
    fun onNotificationCleared()
}
