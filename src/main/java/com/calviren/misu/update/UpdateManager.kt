/*
 * Drives in-app updates: queryLatestVersionCode fetches a remote JSON config in the background
 * and, when it names a version above this build, calls startUpdateCheck on the UI thread. That
 * check asks Play Core for update info, then starts an immediate or flexible update flow, prompts
 * a restart for a finished download, or shows a dialog that opens the store listing. The target
 * activity sits in a weak reference shared by startUpdate and both dialogs. An install-state
 * listener, replaced on each check, brings up the restart prompt when a download finishes later.
 */
package com.calviren.misu.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import app.model.ConfigApi
import app.model.GlobalConfigCallback
import app.base.main.config.ConfigData as UpdateConfig
import app.result.Result2
import activity.result.ActivityResultListener
import com.google.android.play.core.install.InstallState
import com.calviren.frame.commonui.dialogfragment.CommonDialog.CommonDialogBuilder
import com.calviren.frame.commonui.dialogfragment.CommonDialog.CommonDialogListener
import com.calviren.frame.commonui.widget.CommonDialog
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.storage.sp.AppPref
import com.calviren.frame.util.AppUtil
import com.calviren.misu.App
import com.calviren.misu.R
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.config.GlobalConfigType
import com.calviren.misu.config.globalConfigManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.HashMap

class UpdateManager :ActivityResultListener, GlobalConfigCallback  {

    /**
     * Created on first use with the application context, so it does not hold any activity.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(AppUtil.getAppContext())
    }

    /**
     * Maps an available version code to a code that the immediate-update check compares with 5,
     * next to the Play priority.
     */
    private val resultCodes = HashMap<Int, Int>()
    /**
     * Written by startUpdateCheck and read by startUpdate and the restart dialog, so a destroyed
     * activity can be collected instead of being held by this long-lived object.
     */
    private var activityWeakReference: WeakReference<FragmentActivity>? = null

    private val configHttpService by lazy {
        App.instance.networkService.create(ConfigApi::class.java)
    }

    /**
     * Set only when a fetched config names a version above 266, and never reset, so it gates every
     * later startUpdateCheck.
     */
    private var configReady:Boolean = false
    /**
     * Set only after a successful passive query, so a failed passive query is retried on the next
     * passive call.
     */
    private var initialQueryDone = false
    /**
     * Kept so the next check can unregister it before registering a new one.
     */
    private var registeredInstallListener: InstallStateUpdatedListener? = null
    init {
        globalConfigManager.addListener(GlobalConfigType.GLOBAL_VERSION_PRIORITY, this)
    }
    private fun startUpdate(appUpdateInfo : AppUpdateInfo, updateType : Int) {
        // If no activity is captured or it has been collected, no flow starts and nothing is
        // logged.
        val activity = activityWeakReference?.get()?: return
        try {
            // 2001 is the request code that onActivityResult matches, and the type is passed
            // through unchanged.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType,
                activity,
                2001
            )
        } catch (e: Exception) {
            Logger2.error("tag_update", "startUpdate exp:$e")
        }
    }

    /**
     * Only logs how the update flow ended and starts no further steps, whatever the result code
     * is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 2001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger2.info("tag_update", "success")
                }
                Activity.RESULT_CANCELED -> {
                    Logger2.info("tag_update", "user cancel")
                }
                else -> {
                    Logger2.error("tag_update", "error")
                }
            }
        }
    }

    override fun startUpdateCheck(title : String, desc : String, isForce : Boolean, activity: FragmentActivity) {
        // Returns before the activity is captured, so calls made before a newer version is found
        // leave no state behind.
        if (!configReady) {
            Logger2.info("tag_update", "updateConfigNoReady")
            return
        }
        activityWeakReference = WeakReference<FragmentActivity>(activity)
        // The Task completes asynchronously, so the listeners below run after this method has
        // already registered the install listener.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // If update info cannot be fetched, the store dialog is shown instead, so the user can
        // still update.
        appUpdateInfoTask.addOnFailureListener { e ->
                Logger2.error("tag_update", "e:$e")
                showUpdateDialog(title, desc, isForce, activity)
            }
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                Logger2.info("tag_update", "check Update, appUpdateInfo:$appUpdateInfo")
                // Status 11 leads straight to the restart prompt, and no new flow starts.
                if (appUpdateInfo.installStatus() == 11) {
                    if (null !=  activityWeakReference && null == activityWeakReference!!.get()) {
                        return@addOnSuccessListener
                    }
                    val currentActivity = activityWeakReference!!.get()!!
                    showCompleteUpdateDialog(currentActivity)
                    return@addOnSuccessListener
                }

                // Availability 3 resumes the flow with type 1, the type logged as immediate below.
                if (appUpdateInfo.updateAvailability() == 3) {
                    startUpdate(appUpdateInfo, 1)
                    return@addOnSuccessListener
                }

                if (appUpdateInfo.updateAvailability() == 2) {
                    // The immediate flow is used when either the Play priority or the mapped code
                    // is 5. getResultCode returns null for an unmapped version, and null never
                    // equals 5. If immediate updates are not allowed, control falls through to the
                    // flexible check.
                    if (appUpdateInfo.updatePriority() == 5 || getResultCode(appUpdateInfo.availableVersionCode()) == 5) {
                        if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                            Logger2.info("tag_update", "check immediate update")
                            startUpdate(appUpdateInfo, 1)
                            return@addOnSuccessListener
                        }
                    }
                    // A null staleness is treated as 0, so this branch is entered then too.
                    if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 0) {
                        if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                            Logger2.info("tag_update", "check flex update")
                            val pref = AppPref
                            // The flexible flow starts at most once per calendar day. For example,
                            // a check at 09:00 stores the time and starts the flow, and a check at
                            // 15:00 on the same day shows the store dialog instead.
                            if (DateUtils.isToday(pref.startFlexUpdateTime)){
                                showUpdateDialog(title, desc, isForce, activity)
                                return@addOnSuccessListener
                            }else {
                                pref.startFlexUpdateTime = System.currentTimeMillis()
                                startUpdate(appUpdateInfo, 0)
                                return@addOnSuccessListener
                            }
                        }
                    }
                }

                //show dialog.
                if (appUpdateInfo.installStatus() == 0 || appUpdateInfo.installStatus() == 5) {
                    showUpdateDialog(title, desc, isForce, activity)
                    return@addOnSuccessListener
                }
            }
        //add callback
        val installStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
            if (state.installStatus() == 11) {
                if (null != activityWeakReference && null == activityWeakReference!!.get()) {
                    return@InstallStateUpdatedListener
                }
                val currentActivity = activityWeakReference!!.get()!!
                showCompleteUpdateDialog(currentActivity)
            }
        }
        // Unregistering first keeps repeated checks from stacking listeners and showing duplicate
        // restart prompts.
        registeredInstallListener?.let { appUpdateManager.unregisterListener(it) }
        registeredInstallListener = installStateUpdatedListener
        appUpdateManager.registerListener(installStateUpdatedListener)

    }

    /**
     * Returns null for any version code with no entry in resultCodes.
     */
    private fun getResultCode(code : Int) : Int? {
        return resultCodes.get(code)
    }

    fun queryLatestVersionCode(initiative: Boolean) {
        // A passive call runs only until one succeeds, while a call with initiative set always
        // queries and never sets the flag.
        if (!initiative && initialQueryDone) {
            return
        }
        // Each call launches in a fresh scope on the single background dispatcher. Nothing keeps a
        // handle to it.
        CoroutineScope(Dispatcher.getSingleBgDispatcher()).launch {
            val result = ConfigManager.getInstance().fetchAppUpdate()
            // A failed result is dropped silently.
            if (result is Result2.Success) {
                if (!initiative) {
                    initialQueryDone = true
                }
                val data = result.data
                if (data.data != null) {
                    val updateConfig: UpdateConfig? = data.data
                    // A config that is not valid JSON is logged and ignored. Missing keys read as
                    // 0, an empty string, or false.
                    val useConfig = try {
                        // The null check above covers updateConfig, and a config that fails to
                        // parse ends the coroutine without an update check.
                        JSONObject(updateConfig!!.config)
                    } catch (e: Exception) {
                        Logger2.error("tag_update", "config parse exp:$e")
                        return@launch
                    }
                    val remoteVersionCode = useConfig.optInt("versionCode")
                    val title = useConfig.optString("title")
                    val desc = useConfig.optString("desc")
                    var isForce = useConfig.optBoolean("isForce")
                    val leastVersionCode = useConfig.optInt("minVersionCode")
                    //newer version available: set config ready and check on the main thread.
                    // 266: version code of this build
                    if (remoteVersionCode > 266) {
                        configReady = true
                        // The minimum version can force the update. For example, a minVersionCode
                        // of 270 forces it, while 260 keeps the isForce value from the config.
                        if (266 < leastVersionCode) {
                            isForce = true
                        }
                        // Activities and dialogs are touched only on the UI dispatcher, after
                        // configReady is already set.
                        withContext(Dispatcher.getUiDispatcher()) {
                            val topActivity = AppUtil.getTopActivity()
                            // If the top activity is missing or is not a FragmentActivity, the
                            // check is skipped until the next query.
                            if (topActivity !is FragmentActivity) {
                                return@withContext
                            }
                            startUpdateCheck(title, desc, isForce, topActivity)
                        }
                    }
                }
            }
        }
    }
    private fun showCompleteUpdateDialog(activity: FragmentActivity) {
        // Returns silently when the captured activity is gone. The message text comes from the
        // parameter, but the dialog is shown on the activity held in the weak reference.
        val checkActivity = activityWeakReference?.get() ?: return
        val commonDialog = CommonDialog.Builder()
            .setMessage(activity.getString(R.string.common_update_download_tip))
            .setDismissAfterClick(false)
            .setPositiveText(activity.getString(R.string.common_update_restart))
            .setOnPositive {
                // Play Core's completeUpdate installs the downloaded update and restarts the app.
                appUpdateManager.completeUpdate()
            }
            .build()
        commonDialog.show(checkActivity.supportFragmentManager)
    }

    private fun showUpdateDialog(title : String, desc : String, isForce : Boolean, activity: FragmentActivity
    ) {
        val builder = CommonDialogBuilder()
        builder.setTitleText(title)
            .setContentText(desc)
        // A forced dialog has no cancel button and cannot be dismissed by a touch outside it.
        if (isForce) {
            builder.disableCancelBtn()
        }
        builder.setCanceledOnTouchOutsideValue(!isForce)
        builder.setCommonDialogListener(UpdateDialogCallback(isForce, this, activity))
        builder.build().show(activity.supportFragmentManager, "updateDialog")
    }

    /**
     * Tries the Play Store app first, then any handler for the web listing. If neither resolves,
     * nothing happens.
     */
    private fun openMarket(activity: FragmentActivity) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("market://details?id=com.calviren.misu")
        intent.setPackage("com.android.vending")
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            intent.setPackage(null)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.calviren.misu")
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    override fun onConfigGet(configType: GlobalConfigType, config: List<String>) {

    }

    /**
     * On confirm, an optional dialog is dismissed, but a forced one stays up. The store opens on
     * each confirm either way.
     */
    class UpdateDialogCallback(private val isForce : Boolean, private val manager : UpdateManager, private val activity : FragmentActivity) : CommonDialogListener {
        override fun onConfirm(dialog: com.calviren.frame.commonui.dialogfragment.CommonDialog) {
            if (!isForce) {
                dialog.dismiss()
            }
            manager.openMarket(activity)
        }

        override fun onCancel() {

        }

    }
}
