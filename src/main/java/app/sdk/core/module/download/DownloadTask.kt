package app.sdk.core.module.download

import com.base.core.aab.AabModule
import com.calviren.frame.aab.AAB
import com.calviren.frame.aab.download.DownloadState

/**
 * One queued feature module (ModuleDownloader): run() starts its install, and it is ready once the
 * installer no longer downloads it (installed, failed or cancelled). Two tasks of the same module
 * are equal, so a repeated request finds the queued one.
 */
class DownloadTask(val module: AabModule) {
    var state = DownloadState.IDLE
        private set

    val isReady: Boolean
        get() = AAB.isInstalled(module) || AAB.canInstall(module)

    fun run() {
        state = DownloadState.DOWNLOADING
        AAB.install(module)
    }

    fun finish() {
        state = DownloadState.FINISHED
    }

    override fun equals(other: Any?): Boolean = other is DownloadTask && other.module === module

    override fun hashCode(): Int = System.identityHashCode(module)

    override fun toString(): String = "DownloadTask(module=${module.getModuleName()}, state=$state)"
}
