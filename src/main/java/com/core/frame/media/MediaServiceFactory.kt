/*
 * Creates the voice service and implements it over an RtcEngine made by TrtcEngineAdapter. One
 * event handler serves the whole service. Join success or error completes the pending join, and
 * volume reports become the set of speaking uids for every registered listener. Audio-mixing
 * events update the music state and reach the single attached music listener. joinChannel suspends
 * until the handler completes the deferred it stored, and the engine itself is created on first
 * use.
 */
package com.core.frame.media

import app.base.frame.media.listener.MusicEventListener
import app.base.listener.MediaEventListener
import app.log.Logger2
import app.media.config.MediaConfigProvider
import app.result.Result2
import app.rtc.adapter.TrtcEngineAdapter
import com.calviren.frame.media.ChannelProfile
import com.calviren.frame.media.constant.JoinChannelError
import com.calviren.frame.media.data.ClientRole
import com.calviren.frame.media.data.MediaMusicPlayState
import com.calviren.frame.media.data.MediaMusicReason
import com.calviren.frame.media.data.RtcType
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import j.m.a.util.sync.ListenerList
import kotlinx.coroutines.CompletableDeferred

/**
 * Builds the app's voice engine on the configuration the app provides.
 */
object MediaServiceFactory {
    /**
     * Each call builds a new service with its own engine.
     */
    fun createMediaService(config: MediaConfigProvider): MediaService = RtcMediaService(config)
}

/**
 * The voice engine over the RtcEngine API: a join completes when the engine reports the channel
 * joined or an error; speaking volumes go to the registered listeners.
 */
private class RtcMediaService(private val config: MediaConfigProvider) : MediaService {
    private val listeners = ListenerList<MediaEventListener>()
    private var rtcType = RtcType.AGORA_RTC
    /**
     * Set only when a join succeeds, and cleared on leave.
     */
    private var channel: String? = null
    /**
     * Holds the join being awaited. It is null between joins, so join events that arrive then are
     * ignored.
     */
    private var joining: CompletableDeferred<Result2<Int>>? = null
    private var musicListener: MusicEventListener? = null
    private var musicPath = ""
    private var musicState = MediaMusicPlayState.STOP

    private val handler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            // Completes the pending join with the uid the engine reports. A deferred completes
            // only once, so a later error cannot undo a success.
            joining?.complete(Result2.Success(uid))
        }

        override fun onError(err: Int) {
            // Any engine error while a join is pending fails that join; with no join pending, the
            // error is dropped.
            joining?.complete(Result2.Failure(JoinChannelError("rtc error $err")))
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {
            // Only speakers with volume above 0 count. Null speakers give an empty set, which is
            // still sent to every listener.
            val speaking = speakers.orEmpty().filter { it.volume > 0 }.map { it.uid }.toSet()
            listeners.forEach { it.onUsersSpeaking(speaking) }
        }

        override fun onAudioMixingStateChanged(state: Int, reason: Int) {
            // Agora's codes: 710 playing, 711 paused, 713 stopped, 714 failed; reasons from 701.
            musicState = when (state) {
                710 -> MediaMusicPlayState.PLAY
                711 -> MediaMusicPlayState.PAUSE
                else -> MediaMusicPlayState.STOP
            }
            // Reasons 720 to 726 map by offset from STARTED_BY_USER: for example, 722 gives the
            // entry two after it. This relies on those enum entries being declared in that order.
            val musicReason = when (reason) {
                701 -> MediaMusicReason.CAN_NOT_OPEN
                702 -> MediaMusicReason.TOO_FREQUENT_CALL
                703 -> MediaMusicReason.INTERRUPTED_EOF
                in 720..726 -> MediaMusicReason.values()[reason - 720 + MediaMusicReason.STARTED_BY_USER.ordinal]
                else -> MediaMusicReason.UNKNOWN
            }
            // The path is the one stored by playItem, so the report names the track that was
            // started.
            musicListener?.onMusicPlayStateChanged(musicPath, musicState, musicReason)
        }

        // Position divided by the duration gives the fraction; for example, 30000 of 120000 gives
        // 0.25.
        override fun onAudioMixingPositionChanged(position: Long) {
            // the listeners take the played part of the song, 0 to 1
            musicListener?.onMusicPlayProgress(musicPath, position.toFloat() / engine.getAudioMixingDuration())
        }
    }

    /**
     * Built on first use, after the handler exists. Volume reporting is switched on once here,
     * which is what makes onAudioVolumeIndication fire.
     */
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
        // The deferred is stored before the engine is called, so an event fired during joinChannel
        // still finds it.
        joining = result
        Logger2.info("tag_media", "joinChannel, channel:$channelId, uid:$uid, rtcType:$rtcType")
        engine.joinChannel(token, channelId, null, uid)
        // Once an event arrives the pending join is cleared, and the channel is recorded only on
        // success.
        return result.await().also {
            joining = null
            if (it is Result2.Success<*>) channel = channelId
        }
    }

    override suspend fun leaveChannel(): Result2<Any> {
        // Asks the engine to leave only when a channel was joined, and reports success in every
        // case.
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
        // Playback is muted by muting every remote stream.
        engine.muteAllRemoteAudioStreams(mute)
    }

    override fun attach(listener: MusicEventListener) {
        musicListener = listener
    }

    override fun playItem(filePath: String) {
        // another track is stopped under its own path first (the new track's would report it stopped)
        if (filePath != musicPath) engine.stopAudioMixing()
        // The path is stored before starting, so the state and progress reports that follow carry
        // it; cycle 1 plays the track once.
        musicPath = filePath
        engine.startAudioMixing(filePath, false, false, 1)
    }

    override fun stop() {
        engine.stopAudioMixing()
    }

    override fun pause() {
        engine.pauseAudioMixing()
    }

    override fun resume() {
        engine.resumeAudioMixing()
    }

    /**
     * Returns the state last reported by the mixing callback rather than asking the engine.
     */
    override fun getPlayState(): MediaMusicPlayState = musicState

    override fun getPlayIndex(): Int = engine.getAudioMixingDuration()

    override fun setPlayIndex(value: Int) {
        engine.setAudioMixingPosition(value)
    }

    override fun getQueueSize(): Int = engine.getAudioMixingCurrentPosition()

    override fun getCurrentPosition(): Int = engine.getAudioMixingCurrentPosition()

    override fun seekTo(value: Int) {
        engine.adjustAudioMixingVolume(value)
    }
}
