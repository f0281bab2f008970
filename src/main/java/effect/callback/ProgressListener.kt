/*
 * Receives integer progress updates and a completion notification.
 */
package effect.callback

interface ProgressListener {
    fun onProgress(progress: Int)

    fun onComplete()
}
