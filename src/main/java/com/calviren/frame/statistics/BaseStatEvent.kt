/*
 * Builds analytics events whose parameters accumulate in a per-event bundle and are sent to
 * Firebase, Facebook or AppsFlyer, as the event's reportTypes select. Callers set parameters
 * through ParamSetter or action, which post bundle writes to Dispatcher. Then report posts a task
 * that adds per-call fields from StatConfig plus fixed device fields and hands the result to each
 * reporter. StatConfig comes from the initiator passed to setStatInitiator, which must be set
 * before any event is reported.
 */
package com.calviren.frame.statistics

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.calviren.frame.coroutine.dispatcher.Dispatcher
import com.calviren.frame.util.AppUtil
import com.calviren.frame.util.getNetworkOperator
import com.calviren.frame.util.getNetworkType
import app.log.Logger2
import app.util.AppInfo
import app.util.getDeviceType
import app.util.getModel
import app.util.getOsName
import app.util.getReleaseVersion
import app.util.getResolution
import app.util.getSdkInt

abstract class BaseStatEvent(override val eventId: String) : StatEvent {

    private val bundle: Bundle
        get() = bundleLazy.value

    /**
     * Created on first use and seeded with the event's action value, then reused and changed by
     * every later write and report.
     */
    private val bundleLazy = lazy {
        Bundle().apply {
            putString("action", action.value)
        }
    }

    private val stringMap: HashMap<String, String>
        get() = mapLazy.value

    /**
     * Holds only the action and the fields buildMap adds; ParamSetter writes never reach it, so
     * AppsFlyer does not receive the custom parameters.
     */
    private val mapLazy = lazy {
        HashMap<String, String>().apply {
            put("action", action.value)
        }
    }

    /**
     * Facebook is reached only when a subclass overrides this list to include FACEBOOK.
     */
    protected open val reportTypes: List<ReportType> =
        listOf(ReportType.FIREBASE, ReportType.APPSFLYER)


    /**
     * 新建参数设置器
     */
    inner class ParamSetter(private val key: String) {

        var value: Any? = null
            // Null removes the key; a StatAction is stored by its value and anything else by
            // toString, e.g. 42 as "42". The bundle change is posted as a task, while the field
            // updates at once.
            @JvmName("assignValue") set(v) {
                if (null == v) {
                    clear()
                } else {
                    when (v) {
                        is StatAction -> putStringAsync(key, v.value)
                        else -> putStringAsync(key, v.toString())
                    }
                }
                field = v
            }

        private fun clear() {
            removeStringAsync(key)
        }

        fun set(v: Any?) {
            value = v
        }

        fun setValue(v: Any?) {
            value = v
        }

        fun value(v: Any?) {
            value = v
        }

        // Returns the owning event, so setting a value can lead straight into a call such as
        // report.
        infix fun withValue(currentAction: Any?): BaseStatEvent {
            value = currentAction
            return this@BaseStatEvent
        }
    }

    /**
     * A parameter setter; the type argument only says what the caller means to set.
     */
    @Suppress("FunctionName")
    fun <T> ParamSetter(key: String): ParamSetter = ParamSetter(key)

    /**
     * Sets each pair as a parameter, the value as its string.
     */
    fun action(vararg params: Pair<String, Any?>) {
        // A null value removes that key, as with any ParamSetter.
        params.forEach { (key, value) -> ParamSetter(key).value = value }
    }

    /**
     * 设置字符串类型参数
     */
    private fun putStringAsync(key: String, value: String) {
        // The bundle is written only inside posted tasks, the same way report reads it.
        Dispatcher.postTask { bundle.putString(key, value) }
    }

    private fun removeStringAsync(key: String) {
        Dispatcher.postTask { bundle.remove(key) }
    }

    /**
     * 上报
     */
    open fun report() {
        // The bundle is built once and shared by Firebase and Facebook; AppsFlyer gets the
        // separate string map.
        Dispatcher.postTask {
            val eventBundle = buildBundle()
            if (reportTypes.contains(ReportType.FIREBASE)) {
                FirebaseReporter.logEvent(eventId, eventBundle)
            }
            if (reportTypes.contains(ReportType.FACEBOOK)) {
                FacebookReporter.logEvent(eventId, eventBundle)
            }
            if (reportTypes.contains(ReportType.APPSFLYER)) {
                AppsFlyerLib.getInstance().logEvent(AppUtil.appContext, eventId, buildMap())
            }
            Logger2.d("tag_stat", "eventId:$eventId, bundle:$eventBundle")
        }
    }

    /**
     * Writes into the event's own bundle, so a second report overwrites uid, event_time and the
     * other fields rather than starting fresh.
     */
    protected open fun buildBundle(): Bundle {
        this.bundle.putString("uid", statConfig.getUid().toString())
        this.bundle.putString("language_code", statConfig.getLanguage())
        // A country_code set as a parameter is kept; otherwise the config's value fills it.
        if (!bundle.containsKey("country_code")) {
            this.bundle.putString("country_code", statConfig.getCountryCode())
        }
        this.bundle.putString("network_type", getNetworkType())
        this.bundle.putString("network_operator", getNetworkOperator())
        this.bundle.putString("device_id", statConfig.getDeviceId())
        this.bundle.putString("event_time", System.currentTimeMillis().toString())
        this.bundle.putString("app_channel", statConfig.getAppChannel())
        this.bundle.putString("appsflyer_id", statConfig.getAppsflyerId())
        // Added last, so a parameter with a common key such as os is replaced by the device value.
        bundle.putAll(commonBundle)
        return this.bundle
    }

    /**
     * 构建统计
     */
    open fun buildMap(): Map<String, String> {
        // Mirrors buildBundle but without appsflyer_id.
        this.stringMap.put("uid", statConfig.getUid().toString())
        this.stringMap.put("language_code", statConfig.getLanguage())
        if (!stringMap.containsKey("country_code")) {
            this.stringMap.put("country_code", statConfig.getCountryCode())
        }
        this.stringMap.put("network_type", getNetworkType())
        this.stringMap.put("network_operator", getNetworkOperator())
        this.stringMap.put("device_id", statConfig.getDeviceId())
        this.stringMap.put("event_time", System.currentTimeMillis().toString())
        this.stringMap.put("app_channel", statConfig.getAppChannel())
        this.stringMap.putAll(commonMap)
        return this.stringMap
    }

    companion object {

        /**
         * Must be set before statConfig is first read, or the !! throws; after that first read,
         * later calls to setStatInitiator have no effect.
         */
        private var statInitiator: (() -> StatConfig)? = null

        /**
         * 设置统计配置初始化器
         */
        fun setStatInitiator(initiator: () -> StatConfig) {
            statInitiator = initiator
        }

        /**
         * 将数值作为 Firebase 用户 id 设置
         */
        fun setUserId(uid: Long) {
            FirebaseReporter.setUserIdNumeric(uid)
        }


        private val statConfig: StatConfig
            get() = statConfigLazy.value

        private val statConfigLazy = lazy { statInitiator!!() }

        /**
         * Device fields are computed once per process and shared by every event.
         */
        private val commonBundleLazy = lazy {
            val bundle = Bundle()
            bundle.putString("os", getOsName())
            bundle.putString("os_version", getReleaseVersion())
            bundle.putString("api_level", getSdkInt().toString())
            bundle.putString("device_name", getModel())
            bundle.putString("device_type", getDeviceType())
            bundle.putString("resolution", getResolution())
            bundle.putString("version_code", AppInfo.readVersionCode().toString())
            bundle.putString("version_name", AppInfo.readVersionName())
            bundle
        }
        private val commonBundle: Bundle
            get() = commonBundleLazy.value

        private val commonMapLazy = lazy {
            val map = HashMap<String, String>()
            map["os"] = getOsName()
            map["os_version"] = getReleaseVersion()
            map["api_level"] = getSdkInt().toString()
            map["device_name"] = getModel()
            // The map needs a non-null string, so a null device type becomes an empty string here,
            // while the bundle stores the null.
            map["device_type"] = getDeviceType() ?: ""
            map["resolution"] = getResolution()
            map["version_code"] = AppInfo.readVersionCode().toString()
            map["version_name"] = AppInfo.readVersionName()
            map
        }

        private val commonMap: HashMap<String, String>
            get() = commonMapLazy.value

    }
}
