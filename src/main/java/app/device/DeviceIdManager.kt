/*
 * Produces a device identifier by MD5-hashing the android id, a serial number, the model, the
 * total memory and the package name. When both the android id and the serial are missing, it
 * hashes a random UUID with the current time instead. Each hardware value is read lazily and kept
 * in a field, and getDeviceId copies the final id into DeviceIdLocalService.devId.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.log.Logger2
import app.util.AppInfo
import app.util.FormatUtils
import com.calviren.frame.deviceid.datasource.local.DeviceIdLocalService
import com.calviren.frame.util.AppUtil
import java.util.UUID

class DeviceIdManager(
    private val config: DeviceIdConfig,
) : DeviceIdProvider {

    private var androidId: String? = null

    private var serialNumber: String? = null

    private var deviceId: String? = null

    /**
     * Minus one marks the total as not yet read. getTotalMemory treats any other value as already
     * cached.
     */
    private var totalMemory = -1L

    override fun getDeviceId(): String? {
        // The id is computed once per instance. A random fallback id stays fixed for this object,
        // but a new instance would produce a different one.
        if (deviceId == null) {
            deviceId = buildRawId()
            if (deviceId.isNullOrEmpty()) {
                deviceId = createRandomId()
            }
        }

        // This runs on every call, not only the first. The empty string is just for the type,
        // because the fallback above always yields a non-null id.
        DeviceIdLocalService.devId = deviceId ?: ""
        Logger2.d(TAG, "getDeviceId:$deviceId")
        return deviceId
    }

    private fun getAndroidId(): String? {
        // Null doubles as the unread marker, so a null result from Settings is queried again on
        // the next call.
        if (androidId == null) {
            androidId = Settings.System.getString(
                AppUtil.getAppContext().contentResolver,
                Settings.System.ANDROID_ID
            )
        }
        Logger2.d(TAG, "getAndroidId:$androidId")
        return androidId
    }

    // Returns null when neither the android id nor the serial number is available.
    private fun buildRawId(): String? {
        var sAnid = getAndroidId()
        // Missing parts become empty strings so they add nothing to the concatenation. Without
        // this, the text "null" would be hashed.
        if (sAnid == null) sAnid = ""

        var sSN = getSerialNumber()
        if (sSN == null) sSN = ""

        val sModel = Build.MODEL
        val sTotalMem = getTotalMemory().toString()
        val pkn = AppInfo.getPackageName()

        // Model, memory and package are always present, so they cannot make an id unique on their
        // own. If android id and serial are both empty, this returns null and getDeviceId falls
        // back to a random id.
        if (sAnid.isEmpty() && sSN.isEmpty()) return null

        // The parts are joined with no separator. For example, android id "ab" and serial "" hash
        // the same text as android id "a" and serial "b".
        val raw = sAnid + sSN + sModel + sTotalMem + pkn
        return FormatUtils.md5(raw)
    }

    private fun createRandomId(): String {
        val uniId = UUID.randomUUID()
        val model = Build.MODEL
        val pkn = AppInfo.getPackageName()
        val ct = System.currentTimeMillis()
        // The UUID and the timestamp make every call give a different hash. This is why
        // getDeviceId calls it only once.
        val rawId = uniId.toString() + model + ct + pkn
        return FormatUtils.md5(rawId)
    }

    private fun getSerialNumber(): String? {
        if (serialNumber == null) {
            // readSerialNumber returns null when nothing is found, so the lookup runs again on
            // later calls.
            serialNumber = readSerialNumber()
        }
        Logger2.d(TAG, "getSN:$serialNumber")
        return serialNumber
    }

    // Reads the serial from several system properties via reflection, falling back to Build.SERIAL.
    private fun readSerialNumber(): String? {
        var serial: String? = null
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)
            // Each property is tried in turn, only while the previous one gave an empty value. A
            // non-String result counts as empty.
            var sn = get.invoke(systemProperties, "gsm.sn1") as? String ?: ""
            if (sn.isEmpty()) sn = get.invoke(systemProperties, "ril.serialnumber") as? String ?: ""
            if (sn.isEmpty()) sn = get.invoke(systemProperties, "ro.serialno") as? String ?: ""
            if (sn.isEmpty()) sn = get.invoke(systemProperties, "sys.serialnumber") as? String ?: ""
            if (sn.isEmpty()) sn = Build.SERIAL
            // A value equal to Build.UNKNOWN leaves serial null, which makes buildRawId treat the
            // serial as missing.
            if (sn != Build.UNKNOWN) serial = sn
        } catch (e: Exception) {
            // ignore
        }
        // Any reflection or invocation exception also leaves serial null.
        Logger2.d(TAG, "getSerialNumber:$serial")
        return serial
    }

    private fun getTotalMemory(): Long {
        if (totalMemory != -1L) {
            return totalMemory
        }
        val mi = ActivityManager.MemoryInfo()
        val activityManager = AppUtil.getAppContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        // totalMem is the device's total RAM in bytes. It is stored so later calls skip the system
        // service.
        totalMemory = mi.totalMem
        return totalMemory
    }

    private companion object {
        const val TAG = "tag_dev_id"
    }
}
