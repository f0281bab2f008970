package com.calviren.frame.aab.install

import android.os.SystemClock
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.tasks.Task
import com.calviren.frame.aab.AAB
import com.calviren.frame.aab.constant.ErrorCode
import com.calviren.frame.aab.util.isLegacyApi
import com.calviren.frame.aab.util.isPlayServicesAvailable
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.isNetworkAvailable
import com.base.core.aab.AabModule as DynamicModule
import com.base.core.aab.install.Installer
import java.util.HashSet

private const val TAG = "tag_aab_install"

internal class ModuleInstaller : Installer {
    /**
     * The lazy object of fetching a | SplitInstallManager | object
     */
    private val splitInstallManagerLazy = lazy {
        SplitInstallManagerFactory.create(
                AAB.getContext()
        )
    }

    /**
     * Get the | SplitInstallManager | object to manage the modules.
     * @return The SplitInstallManager instance.
     */
    private val splitInstallManager
        get() = splitInstallManagerLazy.value

    /**
     * Synchronized so that concurrent starts run the checks and start sessions one at a time. On
     * the legacy API nothing is installed, and isInstalled reports true.
     */
    @Synchronized
    override fun install(module: DynamicModule) {
        if (isLegacyApi) {
            return
        }
        try {
            val moduleName = module.moduleName
            // Each failed precondition sets module.errorCode and returns without starting a
            // session.
            if (AppUtil.isAppInBackground) {
                AAB.logDebug(TAG, "Ready to download dynamic $moduleName fail, app enter background.")
                module.errorCode = ErrorCode.NOT_FOREGROUND.code
                return
            }
            if (!isNetworkAvailable()) {
                AAB.logDebug(TAG, "Ready to download dynamic $moduleName fail, network is not available.")
                module.errorCode = ErrorCode.NOT_NETWORK_AVAILABLE.code
                return
            }
            if (!isPlayServicesAvailable(AAB.getContext())) {
                AAB.logDebug(TAG, "Ready to download $moduleName fail, google service is not available.")
                module.errorCode = ErrorCode.NOT_GOOGLE_SERVICE_AVAILABLE.code
                return
            }
            AAB.logDebug(TAG, "Start to download $moduleName")

            // Create install request for dynamic feature module.
            val startTime = SystemClock.elapsedRealtime()
            val request = SplitInstallRequest
                    .newBuilder()
                    .addModule(moduleName)
                    .build()

            // Install feature module.
            splitInstallManager.registerListener(module)

            // The session id is only known once the success listener runs. Until then sessionId
            // stays unset, and isDownloading and cancelInstall treat the module as having no
            // session.
            splitInstallManager
                .startInstall(request)
                .addOnSuccessListener { onSessionStarted(module, moduleName, it) }
                .addOnFailureListener { onInstallFailed(moduleName, module, it) }
                .addOnCompleteListener { onInstallComplete(moduleName, it) }

        } catch (e: Exception) {
            AAB.logError(TAG, "startInstall caught an exception, ", e)
        }
    }

    private fun onSessionStarted(module: DynamicModule, moduleName: String, sessionId: Int) {
        module.sessionId = sessionId
        AAB.logDebug(TAG, "addOnSuccessListener for downloading dynamic module: $moduleName")
    }

    private fun onInstallFailed(moduleName: String, module: DynamicModule, exception: Exception) {
        (exception as? SplitInstallException)?.let {
            val errorCode = it.errorCode
            AAB.logError(TAG, "Downloading $moduleName fail, the errorCode is $errorCode", exception)
            // When too many sessions are active, the module's session is cleared before the error
            // code is stored.
            if (errorCode == ErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED.code) {
                module.sessionId = 0
            }
            module.errorCode = errorCode
        } ?: let {
            AAB.logError(TAG, "Downloading $moduleName fail, not SplitInstallException.", exception)
            module.errorCode = ErrorCode.NOT_SPLIT_INSTALL_EXCEPTION.code
        }
    }

    private fun onInstallComplete(moduleName: String, task: Task<Int>) {
        AAB.logDebug(TAG, "addOnCompleteListener for downloading dynamic module: $moduleName")
    }

    override fun canInstall(module: DynamicModule): Boolean {
        // A task that is still pending counts as downloading. A completed task counts only if it
        // succeeded and its status value is 2. Any exception is treated as not downloading.
        return try {
            val task = getInstallTask(module)
            // A finished session only counts when it succeeded with status 2 (downloading).
            task != null && (!task.isComplete ||
                    (task.isSuccessful && task.result.status() == 2))
        } catch (e: Throwable) {
            AAB.logError(TAG, "isDownloading caught an exception.")
            false
        }
    }

    /**
     * Get the install task according to the DownloadModule object.
     *
     * @param module The download module object.
     *
     * @return The SplitInstallSessionState Task object, or null if there is none.
     */
    private fun getInstallTask(module: DynamicModule): Task<SplitInstallSessionState>? {
        val sessionId = module.sessionId
        // A session id of zero or below means no session has been started.
        if (sessionId <= 0) {
            return null
        }
        return try {
            splitInstallManager.getSessionState(sessionId)
        } catch (e: Throwable) {
            null
        }
    }

    override fun remove(module: DynamicModule) {
        if (isLegacyApi) {
            return
        }
        try {
            if (module.sessionId > 0) {
                splitInstallManager.cancelInstall(module.sessionId)
            }
        } catch (e: Throwable) {
            AAB.logError(TAG, "cancelInstall caught an exception, ")
        }
    }

    override fun isInstalled(module: DynamicModule): Boolean {
        return isLegacyApi || installedModules.contains(module.moduleName)
    }

    /**
     * Returns an empty set when the query throws, so isInstalled then reports false except on the
     * legacy API.
     */
    val installedModules: Set<String>
        get() {
            try {
                return splitInstallManager.installedModules
            } catch (e: Throwable) {
                AAB.logError(TAG, "getInstalledModules caught an exception.")
            }
            return HashSet()
        }
}
