/*
 * Answers every proxied interface call by returning Unit and doing nothing else, whatever the
 * method or arguments.
 */
package com.calviren.misu.setting.security.vercode

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * 空实现的动态代理处理器
 *
 */
object NoOpInvocationHandler : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
        return Unit
    }
}
