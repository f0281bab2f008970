package com.calviren.misu

import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider
import org.robolectric.shadows.ShadowLooper
import javax.annotation.Priority

/**
 * On a device a process's threads end with it. The tests share one JVM, and the app's process-wide looper threads
 * (Dispatcher's single_bg_handle_thread, the network's network_handle_thread) live on from test to test, while
 * Robolectric resets the process's state after each test (ShadowContextImpl empties the prefs cache...). A task an
 * ended test left there (a stat event's report) could run during that reset: its prefs lookup met the emptied cache,
 * and the exception ended the thread, so nothing posted there ran for the rest of the JVM. Robolectric calls this
 * provider's reset before its own (the higher priority): it pauses those loopers, which waits until they have run
 * what is already due, and holds them through the reset. Robolectric's own looper reset then drops what was posted
 * meanwhile and lets them go on, so the next test's tasks run on them with that test's fresh state. It shadows
 * nothing. (Robolectric finds it through META-INF/services.)
 */
@Priority(1)
class EndedTestThreadsPlugin : ShadowProvider {
    override fun reset(classTracker: ClassTracker) {
        ShadowLooper.getAllLoopers().filter { it.thread.name in THREADS && it.thread.isAlive }.forEach(ShadowLooper::pauseLooper)
    }

    override fun getProvidedPackageNames() = emptyArray<String>()

    override fun getShadows() = emptyList<Map.Entry<String, String>>()

    private companion object {
        val THREADS = setOf("single_bg_handle_thread", "network_handle_thread")
    }
}
