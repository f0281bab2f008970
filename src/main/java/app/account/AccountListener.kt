/*
 * Account event callbacks; every method defaults to doing nothing, so implementers override only
 * what they need.
 */
package app.account

interface AccountListener {

    /**
     * 验证码信息
     */
    fun onVerifyCode(verifyCode: String) {}

    /**
     * 登陆成功
     */
    fun onLoginSuccess() {}

    /**
     * 退出登录
     */
    fun onLogout() {}
}
