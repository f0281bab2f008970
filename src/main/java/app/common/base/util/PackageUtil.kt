package app.common.base.util

import android.content.pm.PackageManager
import com.calviren.frame.util.AppUtil

object PackageUtil {
    fun getPackageManager(): PackageManager = AppUtil.appContext.packageManager
}
