package com.calviren.frame.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names each thread "name-N" and starts it at the given thread priority.
 */
class NamedThreadFactory(private val name: String, private val priority: Int) : ThreadFactory {

    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        return Thread(r, "$name-${count.incrementAndGet()}").apply {
            priority = this@NamedThreadFactory.priority
        }
    }
}
