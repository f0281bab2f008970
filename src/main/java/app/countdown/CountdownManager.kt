/*
 * Runs one shared one-minute countdown and reports the seconds left to a single listener. Each
 * Timer tick decrements secondsLeft and notifies the listener; finishing or stop() sets it to 0,
 * clears timer and notifies once more.
 */
package app.countdown

import android.os.CountDownTimer

object CountdownManager {
    private const val countdownMillis = 1000L * 60L
    private const val countdownFutureSeconds = 60

    val isRunning: Boolean get() = secondsLeft > 0

    var secondsLeft: Int = 0

    private var timer: CountDownTimer? = null
    var listener: CountdownListener? = null

    fun start() {
        // A non-null timer means a countdown is already running, so a repeated start call leaves
        // it untouched instead of restarting it.
        timer?.apply {
            return
        }

        timer = Timer(countdownMillis)
        secondsLeft = countdownFutureSeconds
        timer?.start()
    }

    fun stop() {
        secondsLeft = 0
        timer?.cancel()
        timer = null
        listener?.onCountdown(secondsLeft)
    }

    interface CountdownListener {
        fun onCountdown(secondsLeft: Int)
    }

    class Timer(millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            secondsLeft--
            listener?.onCountdown(secondsLeft)
        }

        override fun onFinish() {
            secondsLeft = 0
            timer = null
            listener?.onCountdown(secondsLeft)
        }

    }
}
