/*
 * Device and app details that GetDeviceInfoHandler returns to the page. Each SerializedName key
 * equals its property name, so the JSON fields carry the names declared here.
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class DeviceInfoResult(
        @SerializedName("os")
        val os: String,
        @SerializedName("osVersion")
        val osVersion: String,
        @SerializedName("apiLevel")
        val apiLevel: Int,
        @SerializedName("screenWidth")
        val screenWidth: Int,
        @SerializedName("screenHeight")
        val screenHeight: Int,
        @SerializedName("versionCode")
        val versionCode: Int,
        @SerializedName("versionName")
        val versionName: String,
        @SerializedName("appChannel")
        val appChannel: String
)
