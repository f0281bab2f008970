package app.router.handler

import android.content.Intent
import app.route.Router
import app.route.RouteBinder
import app.router.interceptor.Interceptor
import app.router.request.RouteRequest
import kotlin.jvm.internal.Ref.IntRef

/**
 * Route Handler
 */
abstract class RouteHandler {
    /**
     * Set at the start of each route; reading it before start throws.
     */
    lateinit var intent: Intent // intent 必须要设置

    /**
     * 继承类可重写该方法自定义执行条件 (断言为 true, 否则中断执行)
     * @return 是否继续执行
     */
    protected open fun shouldProceed(request: RouteRequest): Boolean = true

    /**
     * 继承类可重写 handle 处理不同触发行为, 如 startActivity, startFragment...
     * @param request: 路由请求
     */
    protected abstract fun handle(request: RouteRequest)

    /**
     * Chain passed to the interceptors; each proceed moves on to the next step
     */
    private class ChainCallback(override val request: RouteRequest, private val handler: RouteHandler, private val steps: Array<Interceptor>, private val index: IntRef): Interceptor.Chain {
        // next step
        override fun proceed(request: RouteRequest) = handler.invokeStep(steps, index.element++, ChainCallback(request, handler, steps, index))
        // nothing to do: the chain stops when proceed is not called
        override fun finish() {}
    }

    /**
     * Runs before shouldProceed so a bound callback can affect that check.
     */
    protected open fun setCallback(binder: RouteBinder?) { binder?.bind(this) } // callback before shouldProceed

    /**
     * 执行路由请求
     */
    fun start(request: RouteRequest) {
        // The handler keeps the request's intent, so later changes to the request's extras are
        // visible here.
        intent = request.intent

        val router = Router.instance
        setCallback(router.findBinder(request.path))
        if (!shouldProceed(request)) return
        // A path with no interceptors gets an empty array, which goes straight to handle.
        val steps = router.findInterceptor(request.path)?.interceptors ?: emptyArray()
        // Shared counter: each proceed reads and then increments it, so with two interceptors the
        // steps use indexes 0, 1, then reach handle at 2.
        val  index = IntRef()
        ChainCallback(request, this, steps, index).proceed(request)
    }

    /**
     * Once index reaches steps.size, the request passed through the chain reaches handle.
     */
    private fun invokeStep(steps: Array<Interceptor>, index: Int, chain: Interceptor.Chain) {
        if (index < steps.size) steps[index].intercept(chain) else handle(chain.request)
    }
}
