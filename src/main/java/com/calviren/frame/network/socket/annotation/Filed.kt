package com.calviren.frame.network.socket.annotation

/**
 * Filed
 *      请求Json key 标记
 *
 *      被标记的参数 json key value
 *      未被标记的参数无效
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Filed(val value: String)
