package app.util

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import com.calviren.frame.util.AppUtil

/**
 * This app's package name, version code and version name, read from the package manager.
 */
object AppInfo {

    private val packageInfo: PackageInfo by lazy {
        AppUtil.appContext.packageManager.getPackageInfo(getPackageName(), 0)
    }

    fun getPackageName(): String = AppUtil.appContext.packageName

    val packageName2: String
        get() = getPackageName()

    fun readVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

    fun getVersionCode(): Int = readVersionCode()

    fun readVersionName(): String = packageInfo.versionName ?: ""
}
