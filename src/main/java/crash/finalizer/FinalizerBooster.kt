/*
 * Raises the priority of threads whose names contain "Finalizer". The thread scan runs on the IO
 * executor, not the caller's thread. It climbs to the root thread group, lists that group's
 * threads and logs each change.
 */
package crash.finalizer

import app.log.Logger2
import com.calviren.frame.coroutine.dispatcher.Dispatcher

private const val TAG = "tag_crash_finalize"

class FinalizerBooster : Booster {
    override fun boost() {
        Dispatcher.getIoExecutor().execute {// 在executor中执行，避免阻塞当前线程
            boostFinalizerThreads()
        }
    }

    fun boostFinalizerThreads() {
        var group = Thread.currentThread().threadGroup ?: return
        // 向上找到最顶层的线程组
        while (group.parent != null) {
            group = group.parent!!
        }

        // 遍历所有线程，找到 Finalizer 线程并提高其优先级
        val activeCount = group.activeCount()
        // Allows 50% headroom, because activeCount is only an estimate and enumerate drops threads
        // that do not fit. For example, 20 active threads gives 30 slots.
        val capacity = activeCount + activeCount / 2
        val threads = arrayOfNulls<Thread>(capacity)
        // Passing false skips subgroups, so only threads directly in the root group are checked.
        // The count says how many slots were filled.
        val count = group.enumerate(threads, false)

        for (i in 0 until count) {
            val thread = threads[i]!!
            if (thread.name.contains("Finalizer")) {
                // 尝试将优先级提高到高于普通应用线程
                thread.priority = Thread.NORM_PRIORITY + 2
                Logger2.d(TAG, "Thread[" + thread.name + "] set priority to " + thread.priority)
            }
        }
    }
}
