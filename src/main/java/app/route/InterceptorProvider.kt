/*
 * Router loads implementations by reflection from the route class name plus "_IInterceptor".
 */
package app.route

import app.router.interceptor.Interceptor

interface InterceptorProvider {
    val interceptors: Array<Interceptor>
}
