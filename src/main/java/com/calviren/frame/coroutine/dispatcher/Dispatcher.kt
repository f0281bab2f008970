/*
 * Holds process-wide coroutine dispatchers and executors, each created on first use through a lazy
 * holder. They are a main-thread dispatcher, a single background HandlerThread with its
 * dispatcher, a three-thread network pool and a two-thread IO pool. The background thread also
 * takes plain Runnables through postTask and removeTask. Each property and get function reads the
 * same lazy value, so Kotlin and Java callers share one instance of each.
 */
package com.calviren.frame.coroutine.dispatcher

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.calviren.frame.thread.NamedThreadFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Dispatcher {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build one
     * instance.
     */
    private val uiDispatcherLazy = lazy {
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("ui")
    }

    private val singleBgExecutorLazy = lazy {
        Executors.newSingleThreadExecutor(NamedThreadFactory("global-background-single-thread", 3))
    }

    private val singleBgHandlerLazy = lazy {
        // The thread is started before its looper is read, since a HandlerThread has no looper
        // until it runs.
        Handler(HandlerThread("single_bg_handle_thread").also {
            it.start()
        }.looper)
    }

    private val singleBgDispatcherLazy = lazy {
        singleBgHandlerLazy.value.asCoroutineDispatcher()
    }

    private val networkExecutorLazy = lazy {
        Executors.newFixedThreadPool(
            3,
            NamedThreadFactory("global-network-thread", 3)
        )
    }

    private val networkDispatcherLazy = lazy {
        networkExecutorLazy.value.asCoroutineDispatcher()
    }

    private val ioExecutorLazy = lazy {
        Executors.newFixedThreadPool(
            2,
            NamedThreadFactory("global-io-thread", 3)
        )
    }

    private val ioDispatcherLazy = lazy {
        ioExecutorLazy.value.asCoroutineDispatcher()
    }

    /**
     * JvmName gives the property getters distinct JVM names so they do not clash with the explicit
     * getX functions below.
     */
    @get:JvmName("instanceValue")
    val instance: Dispatcher
        get() = this

    fun getInstance(): Dispatcher = this

    @get:JvmName("uiDispatcherValue")
    val uiDispatcher: CoroutineDispatcher
        get() = uiDispatcherLazy.value

    @get:JvmName("singleBgDispatcherValue")
    val singleBgDispatcher: CoroutineDispatcher
        get() = singleBgDispatcherLazy.value

    @get:JvmName("networkDispatcherValue")
    val networkDispatcher: CoroutineDispatcher
        get() = networkDispatcherLazy.value

    @get:JvmName("ioDispatcherValue")
    val ioDispatcher: CoroutineDispatcher
        get() = ioDispatcherLazy.value

    @get:JvmName("ioExecutorValue")
    val ioExecutor: ExecutorService
        get() = ioExecutorLazy.value

    fun getUiDispatcher(): CoroutineDispatcher = uiDispatcherLazy.value
    fun getSingleBgDispatcher(): CoroutineDispatcher = singleBgDispatcherLazy.value
    fun getSingleBgHandler() = singleBgHandlerLazy.value
    fun getNetworkExecutor() = networkExecutorLazy.value
    fun getNetworkDispatcher(): CoroutineDispatcher = networkDispatcherLazy.value
    fun getIoExecutor() = ioExecutorLazy.value
    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcherLazy.value

    /**
     * Removes only pending posts of this exact Runnable; a run that postTask already made inline
     * is unaffected.
     */
    fun removeTask(runnable: Runnable) {
        singleBgHandlerLazy.value.removeCallbacks(runnable)
    }

    /**
     * The wrapping Runnable is not returned, so a task posted this way cannot be passed to
     * removeTask.
     */
    fun postTask(task: () -> Unit) = postTask(Runnable(task))

    fun postTask(
        runnable: Runnable,
        delayMillis: Long = 0,
    ) {

        // Run inline when there is no delay and the caller is already on the background thread.
        if (delayMillis == 0L && Looper.myLooper() == singleBgHandlerLazy.value.looper) {
            runnable.run()
            return
        }

        // Every other case is queued on the background looper, including a zero delay from another
        // thread, so it runs later on that thread rather than inline.
        singleBgHandlerLazy.value.postDelayed(runnable, delayMillis)
    }
}
