package app.sdk.core.module.download

import com.base.core.aab.AabModule
import com.calviren.frame.aab.AAB
import com.calviren.frame.aab.constant.ErrorCode
import com.calviren.frame.aab.download.DownloadState

/**
 * One module in the download queue. Running it starts the module's install; it is ready once the
 * module is installed or its install has ended (failed, cancelled, or not started for an error).
 */
internal data class DownloadTask(val module: AabModule) : Runnable {
    var state = DownloadState.IDLE

    val isReady: Boolean
        get() = module.isInstalled() || module.getState() in 5..7 || module.getErrorCode() != ErrorCode.NO_ERROR.code

    override fun run() {
        state = DownloadState.DOWNLOADING
        AAB.install(module)
    }

    fun finish() {
        state = DownloadState.FINISHED
    }
}
