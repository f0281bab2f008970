/*
 * Queries the connectivity and telephony services through AppUtil and turns the answers into
 * strings or a Boolean. Each lookup catches exceptions and falls back to null, the initial string
 * or "unknown" instead of throwing. describeNetwork joins the type, speed text and operator. Once
 * registerNetworkReceiver is called after AppUtil.init, a broadcast receiver recomputes
 * availability on each connectivity change and pushes it to the listeners added with
 * addNetworkListener.
 */
package com.calviren.frame.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Log
import app.util.ValueListener
import j.m.a.util.sync.ListenerList

private val connectivityManagerLazy: Lazy<ConnectivityManager?> = lazy {
    var manager: ConnectivityManager? = null
    try {
        manager = AppUtil.getSystemService2<ConnectivityManager>(Context.CONNECTIVITY_SERVICE)
    } catch (e: Exception) {
    }
    manager
}

/**
 * Looks up the service on every call; any exception is logged and gives null, which the callers
 * here treat as no network.
 */
fun getActiveNetworkInfo(): NetworkInfo? {
    var info: NetworkInfo? = null
    try {
        val manager = AppUtil.getSystemService2<ConnectivityManager>(Context.CONNECTIVITY_SERVICE)
        if (manager != null) info = manager.activeNetworkInfo
    } catch (e: Exception) {
        Log.e("tag_network_util", "get active network info failed", e)
    }
    return info
}

/**
 * 获取运营商
 *
 */
fun getNetworkOperator(): String {
    // Keeps its initial value when the service is missing, the operator is null or the lookup
    // throws.
    var carrier = ""
    try {
        val manager = AppUtil.getSystemService2<TelephonyManager>(Context.TELEPHONY_SERVICE)
        val networkOperator = manager?.networkOperator
        if (networkOperator != null) carrier = networkOperator
    } catch (e: Exception) {
    }
    return carrier
}

fun getNetworkSpeed(): String {
    val downloadSpeed = 0
    val uploadSpeed = 0
    return "downloadSpeed:${downloadSpeed} Mbps  uploadSpeed:${uploadSpeed} Mbps"
}

/**
 * Only WIFI and MOBILE are classified, and any other type stays "unknown". Example: MOBILE with
 * subtype NETWORK_TYPE_HSPA gives "3g", while any subtype not listed, including LTE or an unknown
 * one, falls through to "4g".
 */
fun getNetworkType(): String {
    val activeNetworkInfo = getActiveNetworkInfo() ?: return "unknown"
    val networkType = activeNetworkInfo.type
    var type = "unknown"
    if (networkType == ConnectivityManager.TYPE_WIFI) {
        type = "wifi"
    } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
        val extraInfo = activeNetworkInfo.subtype
        type = when (extraInfo) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> "2g"
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA -> "3g"
            else -> "4g"
        }
    }
    return type
}

fun describeNetwork(): String {
    return "networkType:${getNetworkType()}  networkSpeed:${getNetworkSpeed()} networkOperator:${getNetworkOperator()}"

}

/**
 * A network that is still connecting counts as available, and null info gives false.
 */
fun isNetworkAvailable(): Boolean {
    return getActiveNetworkInfo()?.isConnectedOrConnecting == true
}

private val networkListeners = ListenerList<ValueListener>()

private val networkReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // Availability is computed once per broadcast, and every listener receives that same
            // value.
            val isAvailable = isNetworkAvailable()
            networkListeners.forEach { it.onValueChanged(isAvailable) }
        }
    }
}

/**
 * Depends on AppUtil.init having set appContext, because that field is lateinit.
 */
fun registerNetworkReceiver() {
    AppUtil.appContext.registerReceiver(
        networkReceiver,
        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    )
}

fun addNetworkListener(listener: ValueListener) {
    networkListeners.add(listener)
}

fun removeNetworkListener(listener: ValueListener) {
    networkListeners.remove(listener)
}
