package com.calviren.frame.network.socket.annotation

/**
 * Uri
 *      请求Json key uri 标记
 *
 *      被标记的参数 json key value
 *      未被标记的参数无效
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Uri(val value: String)
