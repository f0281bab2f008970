package app.message.data

/**
 * 记录触发事件的错误数据需要继承的基类
 */
sealed class ErrorDataBase
