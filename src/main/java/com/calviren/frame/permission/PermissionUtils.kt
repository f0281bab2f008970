/*
 * Handles runtime permission checks and requests, and opens the system settings screens.
 * getPermissions switches to the UI dispatcher, gets a PermissionRequester from
 * createPermissionRequest, and suspends until the requester reports a result. A grant becomes
 * Success and a denial becomes a PermissionNoGrantError failure. The settings helpers build
 * intents from the application context's package name and start them only when an activity is
 * passed. openNotificationSettings falls back to the app details screen if building or starting
 * its intent throws.
 */
package com.calviren.frame.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionRequester
import app.result.Result2
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.permission.constant.PermissionNoGrantError
import com.calviren.frame.util.AppUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 权限工具类
 */
object PermissionUtils {

    /**
     * 动态获取权限，授权或拒绝都返回
     * @return Result2<Any> 只返回成功或失败
     */
    suspend fun getPermissions(activity: FragmentActivity, permissions: Array<String>): Result2<Any> =
        withContext(Dispatcher.uiDispatcher) {
            // The continuation is resumed only while it is still active, so a result that arrives
            // after cancellation, or a later emission, does not resume it again.
            suspendCancellableCoroutine { cont ->
                createPermissionRequest(activity).request(*permissions)
                    .subscribe({ granted ->
                        if (cont.isActive) {
                            if (granted) {
                                cont.resume(Result2.Success(Any()))
                            } else {
                                cont.resume(Result2.Failure(PermissionNoGrantError()))
                            }
                        }
                    })
            }
        }

    /**
     * 创建权限请求实例
     * */
    @Synchronized
    fun createPermissionRequest(activity: FragmentActivity) = PermissionRequester(activity)

    /**
     * 跳转通知设置页面
     * @param activity 为null时不跳转
     */
    fun openNotificationSettings(activity: Activity?) {
        val intent = Intent()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0跳转
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtil.appContext.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, AppUtil.appContext.applicationInfo.uid)
            } else {
                //8.0以下
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", AppUtil.appContext.packageName)
                intent.putExtra("app_uid", AppUtil.appContext.applicationInfo.uid)
            }
            // A null activity starts nothing and does not trigger the fallback. An exception
            // thrown by startActivity, such as no matching activity, goes to the catch and opens
            // app settings instead.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            //出现异常则跳转到应用设置界面
            openAppSettings(activity)
        }
    }

    /**
     * 跳转应用设置界面
     * @param activity 为null时不跳转
     */
    fun openAppSettings(activity: Activity?) {
        activity?.startActivity(createAppSettingsIntent())
    }

    /**
     * 创建跳转应用设置页面的意图
     */
    fun createAppSettingsIntent(): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:" + AppUtil.appContext.packageName)
        }
    }

    /**
     * 判断数组内是否都拥有权限
     */
    fun hasPermissions(context: Context, vararg permissions: String?): Boolean {
        // Below Android 6.0, or when no permissions are passed, the method returns true without
        // checking anything. Null or empty entries are skipped, so (null, CAMERA) depends only on
        // CAMERA.
        if (isAndroidMOrLater() && permissions.isNotEmpty()) {
            permissions.forEach { permission ->
                if (!permission.isNullOrEmpty() && ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Returns at the first permission that is not granted, so later entries are
                    // never checked.
                    return false
                }
            }
        }
        return true
    }

    /**
     * 判断是否Android6.0及以上
     */
    fun isAndroidMOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
