package app.log

/**
 * Logging contract; throwable may be null.
 */
interface Logger {
    /**
     * 日志输出
     * @param tag 标签
     * @param message 信息
     */
    fun logInfo(tag: String, message: String)

    /**
     * 日志输出
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常信息, null by default
     */
    fun logE(tag: String, message: String, throwable: Exception? = null)
}
