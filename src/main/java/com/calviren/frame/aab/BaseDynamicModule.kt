/*
 * Base class for a dynamically delivered feature module that is also the lookup point for that
 * feature's service. Each instance registers itself in ModuleRegistry on construction and starts
 * with the object from createService. Once the module is installed, it swaps in an implementation
 * loaded through ServiceLocator. Install updates arrive in onStateUpdate, which tracks status and
 * error code for the matching session and passes each outcome to the registered ModuleListeners.
 * Callers that need the real service can suspend in getServiceWithSilentDownload or awaitInstall,
 * which queue an install through AAB and resume when a listener hears success or failure.
 */
package com.calviren.frame.aab

import android.util.Log
import com.base.core.aab.AabModule
import app.base.BaseModule
import com.base.core.aab.listener.ModuleListener
import com.base.core.aab.registry.ModuleRegistry
import app.resource.ResourceUtils
import com.base.core.service.ServiceLocator
import j.m.a.util.sync.ListenerList
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.calviren.frame.aab.constant.ErrorCode
import com.calviren.frame.aab.download.DownloadType
import com.calviren.frame.util.AppUtil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.reflect.KClass

abstract class BaseDynamicModule<T : BaseModule<T>>(private val clazz: KClass<T>) :
    BaseModule<T>, AabModule {

    private var sessionId = 0

    private var state = 0

    private var errorCode = ErrorCode.NO_ERROR.code

    private var userConfirmationAllowed: Boolean = true

    private var requestCode: Int = -1

    abstract fun createService(): T

    private val listeners = ListenerList<ModuleListener>()

    init {
        // Registration runs before the service property below is initialized, so the registry
        // first sees this instance before createService has been called.
        ModuleRegistry.register(this)
    }

    private var service: T = createService()

    fun addListener(l: ModuleListener) {
        listeners.add(l)
    }

    /**
     * When the module is missing, this suspends until the install attempt ends; the Boolean from
     * awaitInstall is not checked, so after a failure it returns whatever service is currently
     * held.
     */
    suspend fun getServiceWithSilentDownload(): T {
        return if (isInstalled()) {
            getService()
        } else {
            awaitInstall()
            getService()
        }
    }

    /**
     * Looks up an implementation of clazz through ServiceLocator. The current service is kept when
     * no implementation is found, when its getService yields null, or when loading throws.
     */
    fun loadService() {
        try {
            val instance = ServiceLocator.load(clazz.java)
            if (instance == null) {
                Log.i("tag_aab_init", "service:${clazz.simpleName} impl not found")
                return
            }
            val loaded = instance.getService() as T?
            service = loaded ?: service
        } catch (e: Exception) {
            Log.e("tag_aab", "service:${clazz.simpleName} init error:$e")
        }
    }

    override fun onStateUpdate(state: SplitInstallSessionState) {
        // Updates for other sessions are ignored. The error code is reset to 0 on each matching
        // update and set again only for a failed status.
        if (getSessionId() == state.sessionId()) {
            // kb only scales the logged byte counts and onProgress gets raw bytes; for example,
            // 2,560,000 of 5,120,000 bytes logs as 2500/5000.
            val kb = 1024L
            setState(state.status())
            setErrorCode(0)
            // The numbers follow the status codes of SplitInstallSessionStatus, as the log labels
            // name them.
            when (getState()) {
                0 -> AAB.debug("tag_aab_install", "UNKNOWN")
                1 -> AAB.debug("tag_aab_install", "PENDING...")
                2 -> {
                    val totalBytes = state.totalBytesToDownload()
                    val downloadedBytes = state.bytesDownloaded()
                    AAB.debug(
                        "tag_aab_install",
                        "DOWNLOADING..." + downloadedBytes / kb + "/" + totalBytes / kb
                    )
                    onProgress(downloadedBytes, totalBytes)
                }
                3 -> {
                    AAB.debug("tag_aab_install", "DOWNLOADED")
                }
                4 -> {
                    AAB.debug("tag_aab_install", "INSTALLING...")
                }
                5 -> {
                    AAB.debug("tag_aab_install", "INSTALLED")
                    // The context and resources are refreshed before listeners are told, and the
                    // next queued download is requested only after they have run.
                    AAB.createNewContext()
                    ResourceUtils.refreshResources(AAB.getApplication())
                    onInstalled()
                    AAB.download(DownloadType.LAST_FINISHED)
                }
                6 -> {
                    setErrorCode(state.errorCode())
                    AAB.debug("tag_aab_install", "FAILED, errorCode is ${getErrorCode()}")
                    onFailed(getErrorCode())
                }
                7 -> {
                    AAB.debug("tag_aab_install", "CANCELED")
                    // A cancel reaches listeners as a failure with ErrorCode.CANCEL, so a pending
                    // awaitInstall resumes with false.
                    onFailed(ErrorCode.CANCEL.code)
                }
                8 -> {
                    AAB.debug("tag_aab_install", "REQUIRES_USER_CONFIRMATION")
                    if (isUserConfirmationAllowed() && state.resolutionIntent() != null) {
                        try {
                            val topActivity = AppUtil.getTopActivity()
                            // The confirmation is started for a result only when there is a top
                            // activity and requestCode is not -1; otherwise it is started from
                            // AAB's context with no result.
                            if (topActivity != null && requestCode != -1) {
                                topActivity.startIntentSenderForResult(
                                    state.resolutionIntent()?.intentSender, requestCode, null, 0, 0, 0
                                )
                            } else {
                                // No activity to receive a result, so launch the confirmation from the context
                                AAB.getContext().startIntentSender(
                                    state.resolutionIntent()!!.intentSender, null, 0, 0, 0
                                )
                            }
                        } catch (e: Exception) {
                            AAB.error("tag_aab_install", "REQUIRES_USER_CONFIRMATION", e)
                        }
                    }
                }
                9 -> {
                    AAB.debug("tag_aab_install", "CANCELING...")
                }
                else -> {
                    AAB.debug("tag_aab_install", "DEFAULT")
                }
            }
        }
    }

    fun requestInstall() {
        if (!isInstalled()) {
            AAB.enqueue(this)
        }
    }

    override fun isInstallable(): Boolean = AAB.canInstall(this)

    fun removeListener(l: ModuleListener) {
        listeners.remove(l)
    }

    override fun setErrorCode(code: Int) {
        errorCode = code
    }

    open fun setState(value: Int) {
        state = value
    }

    /**
     * A one-shot bridge from listener callbacks to a suspended awaitInstall: the first onInstalled
     * or onFailed resumes it with true or false, and the listener then unregisters itself. The
     * isActive check skips resuming a continuation that was already cancelled or resumed.
     */
    class ContinuationListener<T : BaseModule<T>>(
        private val continuation: CancellableContinuation<Boolean>,
        private val module: BaseDynamicModule<T>
    ) : ModuleListener {

        override fun onInstalled() {
            if (continuation.isActive) {
                continuation.resume(true)
            }
            module.removeListener(this)
        }

        override fun onFailed(errorCode: Int) {
            if (continuation.isActive) {
                continuation.resume(false)
            }
            module.removeListener(this)
        }

        override fun onProgress(progressBytes: Long, totalBytes: Long) {
            // not handle
        }
    }

    /**
     * The install state is checked again inside the suspend block, so a module that finished
     * installing in the meantime resumes at once instead of waiting for a callback that has
     * already fired. On cancellation the listener is removed, so it does not outlive the caller.
     */
    suspend fun awaitInstall(): Boolean {
        return if (isInstalled()) {
            true
        } else {
            suspendCancellableCoroutine { cont ->
                if (isInstalled()) {
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                } else {
                    val listener = ContinuationListener(cont, this)
                    addListener(listener)
                    cont.invokeOnCancellation { removeListener(listener) }
                    requestInstall()
                }
            }
        }
    }

    /**
     * Loads the real implementation on the first access after install, then returns whichever
     * service is held; before install, callers get the createService object.
     */
    override fun getService(): T {
        if (isInstalled() && service.getService() == null) {
            loadService()
        }
        return service
    }

    override fun getSessionId(): Int = sessionId

    override fun setSessionId(i: Int) {
        sessionId = i
    }

    /**
     * These three callbacks pass each install event to every current listener, including any
     * ContinuationListener and AABDownloadActivity.
     */
    override fun onFailed(errorCode: Int) {
        listeners.forEach { it.onFailed(errorCode) }
    }

    override fun onInstalled() {
        listeners.forEach { it.onInstalled() }
    }

    override fun isUserConfirmationAllowed(): Boolean = userConfirmationAllowed

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        listeners.forEach { it.onProgress(progressBytes, totalBytes) }
    }

    override fun getState(): Int = state

    override fun getErrorCode(): Int = errorCode

    override fun requestUninstall() = AAB.remove(this)

    /**
     * Installed status is asked of AAB's installer on each call rather than read from the tracked
     * state field.
     */
    override fun isInstalled(): Boolean = AAB.isInstalled(this)
}
