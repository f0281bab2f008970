/*
 * Builds and runs a service call for one reflected interface method. The Factory checks the method
 * once: it rejects return types with type variables or void, lets a fresh request builder parse
 * the method's annotations, then reads the declared result out of the coroutine continuation
 * parameter, requires it to be Rlt<X>, and picks a String-to-X converter. Each invoke asks the
 * call factory for a call built from that builder, that converter and the runtime arguments, and
 * hands the call to adapt, which subclasses implement.
 */
package app.net.call

import app.network.proxy.call.CallAdapter
import app.network.proxy.call.adapter.IdentityAdapter
import app.network.proxy.convert.Converter
import app.net.error.Errors
import app.net.request.RequestBuilder2
import app.result.Result2 as Rlt
import app.util.TypeUtils
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class ServiceMethod<ResponseT, ReturnT>(
    val method: Method,
    val callFactory: CallAdapter.Factory,
    val requestBuilder: RequestBuilder2.BaseBuilder,
    val converter: Converter<String, ResponseT>,
) : ServiceInvoker<ReturnT> {

    companion object Factory {
        fun <ResponseT, ReturnT> create(
            callFactory: CallAdapter.Factory,
            converterFactory: Converter.Factory,
            method: Method
        ): ServiceMethod<ResponseT, ReturnT> {
            val returnType = method.genericReturnType
            if (TypeUtils.containsTypeVariable(returnType)) {
                throw Errors.newError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType
                )
            }
            if (returnType == Void.TYPE) {
                throw Errors.newError(method, "Service methods cannot return void.")
            }

            val requestBuilder = callFactory.newRequestBuilder()

            requestBuilder.parseMethod(method)

            // Creation continues only when parseMethod has marked the method as a suspend
            // function, because the steps below read the result type from its last parameter.
            if (!requestBuilder.isSuspendable) {
                throw Errors.newError(method, "Service methods cannot suspend.")
            }

            //获取协程真正返回值
            val parameterTypes = method.genericParameterTypes
            // In a suspend function's JVM signature the last parameter is the Continuation, whose
            // type argument carries the declared return type; the cast fails for any other kind of
            // last parameter.
            val parameterType =
                parameterTypes[parameterTypes.size - 1] as ParameterizedType

            //获取第一个参数
            val responseType = TypeUtils.getParameterLowerBound(0, parameterType)
            val rawType = TypeUtils.getRawType(responseType)
            // For a method declared to return Rlt<User>, responseType is Rlt<User> and the
            // converter below is looked up for User; a raw Rlt or any other type is rejected.
            val responseWrapType = if (rawType == Rlt::class.java) {
                if (responseType !is ParameterizedType) {
                    throw Errors.newError(method, "Service methods must return Rlt.")
                }
                responseType
            } else {
                throw Errors.newError(method, "Service methods must return Rlt.")
            }

            val converter = converterFactory.converterFor<ResponseT>(
                TypeUtils.getParameterUpperBound(
                    0, responseWrapType
                )
            ) as Converter<String, ResponseT>

            // The result is always a DefaultServiceMethod with an IdentityAdapter, cast unchecked
            // to the caller's type parameters.
            return DefaultServiceMethod<ResponseT, Rlt<ResponseT>>(
                method,
                callFactory,
                requestBuilder,
                converter,
                IdentityAdapter<ResponseT>()
            ) as ServiceMethod<ResponseT, ReturnT>
        }
    }

    override fun invoke(args: Array<Any?>): ReturnT {
        return adapt(callFactory.newCall(requestBuilder, converter, args), args)
    }

    override fun toString(): String {
        return "method:$method"
    }

    /**
     * 通过匹配器将请求转为具体返回类信息
     * @param call CallAdapter
     * @param args request param
     * @return ReturnT
     */
    protected abstract fun adapt(call: CallAdapter<ResponseT>, args: Array<Any?>): ReturnT

}
