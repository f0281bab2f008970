package com.core.frame.media

import app.base.frame.media.MusicMediaService
import app.base.listener.MediaEventListener
import app.result.Result2
import com.calviren.frame.media.ChannelProfile
import com.calviren.frame.media.data.ClientRole
import com.calviren.frame.media.data.RtcType

/**
 * The voice engine as the room sees it: one channel at a time, on the RTC of the current type.
 */
interface MediaService : MusicMediaService {
    /** The channel joined, or null. */
    fun channelId(): String?

    fun rtcType(): RtcType

    fun setRtcType(rtcType: RtcType)

    fun setChannelProfile(profile: ChannelProfile)

    fun setClientRole(role: ClientRole)

    suspend fun joinChannel(channelId: String, token: String, uid: Int): Result2<Int>

    suspend fun leaveChannel(): Result2<Any>

    fun registerListener(listener: MediaEventListener)

    fun unregisterListener(listener: MediaEventListener)

    fun enableAudio(enabled: Boolean)

    fun enableLocalAudio(enabled: Boolean)

    fun muteLocalAudioStream(mute: Boolean)

    fun muteAudioPlayback(mute: Boolean)
}
