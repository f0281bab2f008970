package com.calviren.misu

import android.os.Looper
import androidx.lifecycle.LiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for up to fifteen seconds (a loaded machine answers slowly), while the stand-in server's answers come back. */
internal fun idleUntil(done: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    error("no answer")
}

/** The first value the app sets on [live], observed as a screen would observe it. */
internal fun <T> await(live: LiveData<T>): T {
    var value: T? = null
    live.observeForever { value = it }
    idleUntil { value != null }
    return value!!
}

/** Runs [block] off the main thread while the main looper, where the app reports, runs (for up to fifteen seconds, as [idleUntil]). */
internal fun <T> await(block: suspend () -> T): T {
    val result = GlobalScope.async { block() }
    idleUntil { result.isCompleted }
    return result.getCompleted()
}
