/*
 * Turns a service interface into a JDK dynamic proxy that routes each call to a ServiceInvoker
 * built from the call and converter factories. A method's invoker is built on its first call and
 * cached by Method for reuse. Builder falls back to EmptyCall and NullConverter factories when
 * none is set.
 */
package app.network.proxy

import app.net.call.ServiceInvoker
import app.net.call.ServiceMethod
import app.network.proxy.call.CallAdapter
import app.network.proxy.call.EmptyCall
import app.network.proxy.convert.Converter
import app.network.proxy.convert.NullConverter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

class ServiceFactory(
    private val callFactory: CallAdapter.Factory,
    private val converterFactory: Converter.Factory,
) {

    /**
     * Keyed by the reflected Method, so each interface method is built once per factory, whichever
     * thread calls it.
     */
    private val serviceMethodCache: ConcurrentHashMap<Method, ServiceInvoker<*>> = ConcurrentHashMap()

    fun <T> create(service: Class<T>): T {
        //jdk 提供动态代理
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service),
            object : InvocationHandler {

                //通过 invoke 方法中的method 参数和 Adapter 里面的方法进行映射
                override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
                    // Methods declared by Any, such as toString, equals or hashCode, run on this
                    // handler object instead of being mapped; a null args array from a no-argument
                    // call becomes an empty array.
                    return if (method.declaringClass == Any::class.java) {
                        method.invoke(this, *(args ?: emptyArray<Any>()))
                    } else loadServiceMethod<Any>(method).invoke((args ?: emptyArray<Any>()) as Array<Any?>)
                }
            }
        ) as T
    }

    private fun <T> loadServiceMethod(method: Method): ServiceInvoker<T> {
        // Double-checked lookup: the unlocked read serves cached invokers, and the second read
        // inside the lock stops two threads that both missed from each building one.
        return (serviceMethodCache[method] as ServiceInvoker<T>?) ?: synchronized(serviceMethodCache) {
            serviceMethodCache[method]?.let { return it as ServiceInvoker<T> }
            //通过 ServiceMethod 的工厂生成 baseserviceMethoe
            val build = ServiceMethod.create<Any?, T>(callFactory, converterFactory, method)
            serviceMethodCache[method] = build
            return build
        } as ServiceInvoker<T>
    }

    class Builder {
        //请求的执行，只支持 一种
        private var callFactory: CallAdapter.Factory? = null

        fun build(): ServiceFactory {
            return ServiceFactory(
                callFactory ?: EmptyCall.Factory(),
                converterFactory ?: NullConverter.Factory()
            )
        }

        //解析器
        private var converterFactory: Converter.Factory? = null

        fun setCallFactory(callFactory: CallAdapter.Factory) = apply {
            this.callFactory = callFactory
        }

        fun setConverterFactory(converterFactory: Converter.Factory) = apply {
            this.converterFactory = converterFactory
        }
    }
}
