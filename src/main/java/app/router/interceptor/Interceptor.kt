package app.router.interceptor

import app.router.request.RouteRequest

/**
 * 过滤器
 */
interface Interceptor {
    /**
     * An interceptor either calls proceed to continue or stops; the route stops when proceed is
     * not called.
     */
    interface Chain {
        val request: RouteRequest
        fun proceed(request: RouteRequest) // 放行到下一个过滤器, 所有过滤器通过就到达目标 handler
        fun finish() // 终止当前路由
    }

    // 被调度到时运行
    fun intercept(chain: Chain)
}
