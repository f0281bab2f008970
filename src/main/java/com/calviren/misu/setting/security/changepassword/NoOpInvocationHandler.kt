/*
 * Returns Unit for every proxied call, so each TextWatcher method not overridden does nothing.
 */
package com.calviren.misu.setting.security.changepassword

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) = Unit
}
