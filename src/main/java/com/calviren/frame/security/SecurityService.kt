/*
 * Implements PermissionChecker with two environment checks run on the IO dispatcher:
 * checkPermission runs the virtual-APK check and requestPermission runs the emulator check. Each
 * result is cached in its own flag, so later calls return the cached value without running the
 * check again.
 */
package com.calviren.frame.security

import app.permission.PermissionChecker
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.lahm.library.EasyProtectorLib
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withContext

class SecurityService : PermissionChecker {
    /**
     * Null until the first check finishes, so null means the check has not run yet.
     */
    private var virtualFlag: AtomicBoolean? = null
    private var emulatorFlag: AtomicBoolean? = null

    override suspend fun checkPermission(): Boolean {
        return if (virtualFlag != null) {
            virtualFlag!!.get()
        } else {
            withContext(Dispatcher.ioDispatcher) {
                // 检测是否运行于虚拟 APK 环境，结果缓存
                val result = EasyProtectorLib.checkIsRunningInVirtualApk("MisU2022", null)
                // The first result creates the flag; if a concurrent call already created it, set
                // overwrites it with this call's result.
                virtualFlag = virtualFlag ?: AtomicBoolean(result)
                virtualFlag?.set(result)
                result
            }
        }
    }

    /**
     * Same caching as checkPermission (the virtual-APK check), for the emulator check.
     */
    override suspend fun requestPermission(): Boolean {
        return if (emulatorFlag != null) {
            emulatorFlag!!.get()
        } else {
            withContext(Dispatcher.ioDispatcher) {
                // 检测是否运行于模拟器，结果缓存
                val result = EasyProtectorLib.checkIsRunningInEmulator(AppUtil.appContext, null)
                emulatorFlag = emulatorFlag ?: AtomicBoolean(result)
                emulatorFlag?.set(result)
                result
            }
        }
    }
}
