/*
 * Keeps the SudMGP SDK lifecycle for the whole process in one lazily created singleton. The
 * singleton tracks whether initialization succeeded, so initSdk calls after a success report
 * success to the caller without calling initSDK again. A successful init can also start preloading
 * a fixed list of game packages. uninitSdk clears the flag when it succeeds, so the next initSdk
 * initializes again.
 */
package com.calviren.misu.room.sud

import app.log.Logger2
import com.calviren.frame.util.AppUtil
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.ISudListenerPreloadMGPkg
import tech.sud.mgp.core.ISudListenerUninitSDK
import tech.sud.mgp.core.PkgDownloadStatus
import tech.sud.mgp.core.SudMGP

class SudManager private constructor() {

    companion object {
        /**
         * Created on first access under a lock, so concurrent callers get the same instance.
         */
        val instance: SudManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SudManager() }
    }

    private val TAG = "SudManager"

    /**
     * Changed only in SDK callbacks: true after init success, false after init failure or uninit
     * success. It therefore reflects finished initializations, not ones still in progress.
     */
    private var initialized: Boolean

    // 填写申请的appId
    val appId = "YOUR_SUD_APP_ID"

    // 填写申请的appKey
    val appKey = "YOUR_SUD_APP_KEY"

    init {
        initialized = false
    }

    fun initSdk(preload:Boolean = false, listener: ISudListenerInitSDK? = null) {
        if (initialized) {
            Logger2.info(TAG, "sud init sdk has init")
            // When already initialized, the listener gets success right away and no preload runs,
            // even if preload is true.
            listener?.onSuccess()
            return
        }
        // 初始化SDK
        SudMGP.initSDK(AppUtil.getAppContext(), appId, appKey, false, object : ISudListenerInitSDK {
            override fun onSuccess() {
                Logger2.info(TAG, "sud init sdk success")
                initialized = true
                // Preloading starts before the caller's listener is told of success.
                if(preload){
                    preloadPackages()
                }
                listener?.onSuccess()
            }

            override fun onFailure(iRetCode: Int, retMsg: String) {
                Logger2.info(TAG, "sud init sdk fail retCode=$iRetCode retMsg=$retMsg")
                initialized = false
                listener?.onFailure(iRetCode, retMsg)
            }
        })
    }

    private fun preloadPackages(){
        // Each package reports through this listener. Failures and progress are only logged, so
        // preloading never changes the init state.
        SudMGP.preloadMGPkgList(
            AppUtil.getAppContext(), // 第一个参数：Context
            listOf(1468180338417074177, 1472142478505271298, 1557194487352053761),  // 第二个参数：预加载的游戏ID
            object : ISudListenerPreloadMGPkg { // 第三个参数：SDK的监听器
                override fun onPreloadFailure(
                    pkgId: Long,
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    Logger2.debug(TAG,"onPreloadFailure $pkgId $errorCode $errorMsg")
                }

                override fun onPreloadStatus(
                    pkgId: Long,
                    downloadedSize: Long,
                    totalSize: Long,
                    status: PkgDownloadStatus?
                ) {
                    Logger2.debug(TAG,"onPreloadFailure $pkgId $downloadedSize $totalSize $status")
                }

                override fun onPreloadSuccess(pkgId: Long) {
                    Logger2.debug(TAG,"onPreloadSuccess $pkgId")
                }

            })

    }

    fun uninitSdk() {
        // On failure the initialized flag keeps its current value.
        SudMGP.uninitSDK(object : ISudListenerInitSDK, ISudListenerUninitSDK {
            override fun onSuccess() {
                initialized = false
                Logger2.info(TAG, "sud uninit SDK success")
            }

            override fun onFailure(iRetCode: Int, szMsg: String?) {
                Logger2.info(TAG, "sud uninit SDK failed $iRetCode $szMsg")
            }
        })
    }

}
