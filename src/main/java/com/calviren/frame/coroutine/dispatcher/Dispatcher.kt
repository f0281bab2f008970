package com.calviren.frame.coroutine.dispatcher

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.calviren.frame.thread.NamedThreadFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * All dispatchers are lazy, so threads are only created on first use and then live for the whole
 * process.
 */
object Dispatcher {
    private val uiDispatcher = lazy {
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("ui")
    }

    private val singleBgExecutor = lazy {
        Executors.newSingleThreadExecutor(NamedThreadFactory("global-background-single-thread", 3))
    }

    private val singleBgHandler = lazy {
        // The thread must be started before its looper is read, or looper would be null.
        Handler(HandlerThread("single_bg_handle_thread").also {
            it.start()
        }.looper)
    }

    private val singleBgDispatcher = lazy {
        singleBgHandler.value.asCoroutineDispatcher()
    }

    private val networkExecutor = lazy {
        Executors.newFixedThreadPool(
            3,
            NamedThreadFactory("global-network-thread", 3)
        )
    }

    /**
     * Wraps the fixed three-thread pool, so at most three network coroutines run at once.
     */
    private val networkDispatcher = lazy {
        networkExecutor.value.asCoroutineDispatcher()
    }

    private val ioExecutor = lazy {
        Executors.newFixedThreadPool(
            2,
            NamedThreadFactory("global-io-thread", 3)
        )
    }

    private val ioDispatcher = lazy {
        ioExecutor.value.asCoroutineDispatcher()
    }

    fun getUiDispatcher(): CoroutineDispatcher = uiDispatcher.value
    fun getSingleBgDispatcher(): CoroutineDispatcher = singleBgDispatcher.value
    fun getSingleBgHandler() = singleBgHandler.value
    fun getNetworkExecutor() = networkExecutor.value
    fun getNetworkDispatcher(): CoroutineDispatcher = networkDispatcher.value
    fun getIoExecutor() = ioExecutor.value
    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher.value

    fun removeTask(runnable: Runnable) {
        singleBgHandler.value.removeCallbacks(runnable)
    }

    fun postTask(
        runnable: Runnable,
        delayMillis: Long = 0,
    ) {

        // Run inline when there is no delay and the caller is already on the background thread.
        if (delayMillis == 0L && Looper.myLooper() == singleBgHandler.value.looper) {
            runnable.run()
            return
        }

        // Every delayed task, or any task from another thread, goes through the queue, so
        // removeTask can only cancel these queued ones.
        singleBgHandler.value.postDelayed(runnable, delayMillis)
    }
}
