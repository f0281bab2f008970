package com.core.frame.media

import app.base.listener.MediaEventListener
import app.log.Logger2
import app.media.config.MediaConfigProvider
import app.result.Result2
import app.rtc.adapter.TrtcEngineAdapter
import com.calviren.frame.media.ChannelProfile
import com.calviren.frame.media.constant.JoinChannelError
import com.calviren.frame.media.data.ClientRole
import com.calviren.frame.media.data.RtcType
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import j.m.a.util.sync.ListenerList
import kotlinx.coroutines.CompletableDeferred

/**
 * Builds the app's voice engine on the configuration the app provides.
 */
object MediaServiceFactory {
    fun createMediaService(config: MediaConfigProvider): MediaService = RtcMediaService(config)
}

/**
 * The voice engine over the RtcEngine API: a join completes when the engine reports the channel
 * joined or an error; speaking volumes go to the registered listeners.
 */
private class RtcMediaService(private val config: MediaConfigProvider) : MediaService {
    private val listeners = ListenerList<MediaEventListener>()
    private var rtcType = RtcType.AGORA_RTC
    private var channel: String? = null
    private var joining: CompletableDeferred<Result2<Int>>? = null

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            joining?.complete(Result2.Success(uid))
        }

        override fun onError(err: Int) {
            joining?.complete(Result2.Failure(JoinChannelError("rtc error $err")))
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            val speaking = speakers.orEmpty().filter { it.volume > 0 }.map { it.uid }.toSet()
            listeners.forEach { it.onUsersSpeaking(speaking) }
        }
    }

    private val engine: RtcEngine by lazy {
        TrtcEngineAdapter(config.getContext(), config.getAppId(), handler).also {
            it.enableAudioVolumeIndication(500, 3, false)
        }
    }

    override fun channelId(): String? = channel

    override fun rtcType(): RtcType = rtcType

    override fun setRtcType(rtcType: RtcType) {
        this.rtcType = rtcType
    }

    override fun setChannelProfile(profile: ChannelProfile) {
        engine.setChannelProfile(profile.profile)
    }

    override fun setClientRole(role: ClientRole) {
        engine.setClientRole(role.role)
    }

    override suspend fun joinChannel(channelId: String, token: String, uid: Int): Result2<Int> {
        val result = CompletableDeferred<Result2<Int>>()
        joining = result
        Logger2.info("tag_media", "joinChannel, channel:$channelId, uid:$uid, rtcType:$rtcType")
        engine.joinChannel(token, channelId, null, uid)
        return result.await().also {
            joining = null
            if (it is Result2.Success<*>) channel = channelId
        }
    }

    override suspend fun leaveChannel(): Result2<Any> {
        if (channel != null) engine.leaveChannel()
        channel = null
        return Result2.Success(Any())
    }

    override fun registerListener(listener: MediaEventListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: MediaEventListener) {
        listeners.remove(listener)
    }

    override fun enableAudio(enabled: Boolean) {
        if (enabled) engine.enableAudio() else engine.disableAudio()
    }

    override fun enableLocalAudio(enabled: Boolean) {
        engine.enableLocalAudio(enabled)
    }

    override fun muteLocalAudioStream(mute: Boolean) {
        engine.muteLocalAudioStream(mute)
    }

    override fun muteAudioPlayback(mute: Boolean) {
        engine.muteAllRemoteAudioStreams(mute)
    }
}
