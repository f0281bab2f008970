/*
 * Declares the contract for a socket connection that is also a RequestCallback. Callers connect,
 * then disconnect or close it with a CloseCode. They register and remove ResultRepository
 * listeners and ConnectStateListener callbacks, and obtain services by class. ConnectState names
 * three connection phases.
 */
package com.calviren.frame.network

import app.network2.ConnectStateListener
import app.network2.RequestCallback
import app.network2.ResultRepository

interface ISocket : RequestCallback {

    /**
     * 连接
     */
    fun connect()

    /**
     * 断开
     */
    fun disconnect()

    /**
     * 添加接口
     */
    fun <T> addListener(listener: ResultRepository<T>)

    /**
     * add重连接监听
     *
     * @param callback
     */
    fun addConnectStateListener(callback: ConnectStateListener)

    fun <T> getService(clazz: Class<T>): T

    /**
     * 关闭连接
     */
    fun close(reason: CloseCode)

    /**
     * remove重连接监听
     * @param callback
     */
    fun removeConnectStateListener(callback: ConnectStateListener)

    /**
     * 删除接口
     *
     */
    fun <T> removeListener(listener: ResultRepository<T>)

    enum class ConnectState {
        // 已断开
        DISCONNECT,
        // 连接中
        CONNECTING,
        // 已连接
        CONNECTED
    }

    /**
     * NORMAL wraps 1000, the only code a caller can pass to close.
     */
    enum class CloseCode(val code: Int) {
        //正常关闭
        NORMAL(1000)
    }
}
