/*
 * Passes a binder from the connection callback to a waiting caller through a one-slot blocking
 * queue. onServiceConnected puts the binder in, and the binder getter waits up to timeoutMs to
 * take it.
 */
package app.ads.google

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.log.Logger2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class GpsServiceConnection(var timeoutMs: Long) : ServiceConnection {
    private val binderQueue = LinkedBlockingQueue<IBinder>(1)
    private var connected = false

    val binder: IBinder
        get() {
            // The getter may be read only once, and a second read throws IllegalStateException.
            check(!connected)

            connected = true
            // null when no binder arrived within timeoutMs
            val result: IBinder? = binderQueue.poll(timeoutMs, TimeUnit.MILLISECONDS)
            // After a timed-out poll the value is null, and this cast throws rather than returning
            // null.
            return result as IBinder
        }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            binderQueue.put(iBinder)
        } catch (e: InterruptedException) {
            Logger2.log("tag_google_service", "GPSConnection, onServiceConnected, e:$e")
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
    }
}
