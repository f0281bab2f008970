package app.account

import app.base.BaseModule
import app.result.Result2

/**
 * 账号相关服务接口
 *
 * 对外暴露的账号相关方法
 */
interface AccountService : BaseModule<AccountService> {

    /**
     * 添加回调
     */
    fun addListener(listener: AccountListener)

    /**
     * 发送验证码
     */
    suspend fun sendVerifyCode(phone: String): Result2<Any>

    /**
     * 清理会话
     */
    fun clearSession()

    /**
     * 刷新会话
     */
    fun refreshSession()

    /**
     * 退出登录
     */
    fun logout(report: Boolean? = true)

    /**
     * 是否已登录
     */
    fun isLoggedIn(): Boolean

    /**
     * 封禁账号
     *
     * @param reason 封禁原因
     * @param duration 封禁持续时间
     */
    fun banAccount(reason: String?, duration: Long?)

    /**
     * 更新用户 token
     */
    fun updateUserToken(token: String)
}
