/*
 * Runs network work on one lazily started background HandlerThread: postTask queues a Runnable
 * there or runs it at once, and removeTask drops its pending posts.
 */
package com.calviren.frame.network.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * 执行网络操作的线程
 */
private val networkHandler: Handler by lazy {
    HandlerThread("network_handle_thread").let {
        it.start()
        Handler(it.looper)
    }
}

/**
 * 取消任务
 */
fun removeTask(runnable: Runnable) {
    networkHandler.removeCallbacks(runnable)
}

/**
 * 在网络线程执行任务，已在该线程且无延迟时直接执行
 */
fun postTask(runnable: Runnable, delay: Long = 0) {
    // A zero delay on the network thread itself runs inline; any delay always queues.
    if (delay == 0L && Looper.myLooper() == networkHandler.looper) {
        runnable.run()
    } else {
        networkHandler.postDelayed(runnable, delay)
    }
}
