/*
 * Gson request body: a list of EmotionVersion under configVersion and a language code. versionCode
 * and channel default to AppInfo.readVersionCode() and ChannelHelper.resolveChannel(), and both
 * defaults are evaluated on each construction.
 */
package app.emotion.data

import app.channel.ChannelHelper
import app.util.AppInfo
import com.google.gson.annotations.SerializedName

data class GetEmotionsRequest(
    @SerializedName("configVersion")
    private val emotionVersionList: List<EmotionVersion> = arrayListOf(),

    @SerializedName("languageCode")
    private val languageCode: String,

    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.readVersionCode(),

    @SerializedName("channel")
    private val channel: String = ChannelHelper.resolveChannel()
)
