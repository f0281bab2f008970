package app.network.proxy.call.adapter

import app.network.proxy.call.CallAdapter

//将Factory.newCall 生成的  CallAdapter 转换为 对应T的类型
interface Adapter<R, T> {
    /**
     * Turns the call made by Factory.newCall into the type the service method returns.
     */
    fun adapt(call: CallAdapter<R>): T
}
