package com.calviren.misu.setting.security.changepassword

import android.text.Editable
import android.text.TextWatcher
import java.lang.reflect.Proxy

/**
 * 只处理 afterTextChanged，其余回调交给空实现的代理
 */
internal class PasswordTextWatcher(
    private val activity: ChangePasswordActivity,
) : TextWatcher by (Proxy.newProxyInstance(
    TextWatcher::class.java.classLoader,
    arrayOf(TextWatcher::class.java),
    NoOpInvocationHandler,
) as TextWatcher) {
    /**
     * Re-checks the 6 to 20 length rule after each edit; beforeTextChanged and onTextChanged fall
     * through to the no-op proxy.
     */
    override fun afterTextChanged(s: Editable) {
        activity.updateSubmitButton()
    }
}
