/*
 * Single entry point that turns call arguments into a result.
 */
package app.net.call

/**
 * 请求调用接口
 */
interface ServiceInvoker<ReturnT> {
    fun invoke(args: Array<Any?>): ReturnT
}
