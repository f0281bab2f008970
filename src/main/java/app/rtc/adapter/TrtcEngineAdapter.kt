/*
 * Adapts a TRTC voice chat room to the RtcEngine API, so callers written against the Agora-style
 * engine drive a shared TRTCCloud instead. joinChannel, leaveChannel, the mute and role calls, and
 * the audio mixing calls turn into TRTCCloud room, audio, device and music player calls. The TRTC
 * room and music callbacks are turned back into IRtcEngineEventHandler events. All methods share a
 * few mutable fields: the room id, the local uid, the joined flag and the current music id and
 * path. Most calls that touch the room do nothing until onEnterRoom has reported success, so a
 * caller must wait for onJoinChannelSuccess before changing role, mute state or audio route. The
 * large block of overrides at the end returns fixed values without touching TRTC.
 */
package app.rtc.adapter

import android.content.Context
import android.os.Bundle
import android.os.SystemClock

import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import io.agora.rtc.Constants
import io.agora.rtc.IAudioEffectManager
import io.agora.rtc.IAudioFrameObserver
import io.agora.rtc.ILogWriter
import io.agora.rtc.IMetadataObserver
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.IVideoEncodedFrameObserver
import io.agora.rtc.IVideoFrameObserver
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtc.ScreenCaptureParameters
import io.agora.rtc.audio.AudioRecordingConfiguration
import io.agora.rtc.audio.SpatialAudioParams
import io.agora.rtc.internal.EncryptionConfig
import io.agora.rtc.internal.LastmileProbeConfig
import io.agora.rtc.live.LiveInjectStreamConfig
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.mediaio.IVideoSink
import io.agora.rtc.mediaio.IVideoSource
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.models.ContentInspectConfig
import io.agora.rtc.models.DataStreamConfig
import io.agora.rtc.models.EchoTestConfiguration
import io.agora.rtc.models.UserInfo
import io.agora.rtc.proxy.LocalAccessPointConfiguration
import io.agora.rtc.video.AgoraImage
import io.agora.rtc.video.AgoraVideoFrame
import io.agora.rtc.video.BeautyOptions
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import io.agora.rtc.video.ColorEnhanceOptions
import io.agora.rtc.video.LowLightEnhanceOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoDenoiserOptions
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtc.video.VirtualBackgroundSource
import io.agora.rtc.video.WatermarkOptions

import app.util.toIntOrDefault
import app.log.Logger2

/**
 * The constructor takes the TRTC application id, which is copied into every enterRoom request, and
 * the handler that receives every event this adapter emits.
 */
class TrtcEngineAdapter(
    private val context: Context,
    private val sdkAppId: Int,
    private val eventHandler: IRtcEngineEventHandler
) : RtcEngine() {

    /**
     * Obtained with TRTCCloud.sharedInstance, so every adapter built on the same process shares
     * one TRTC engine, and the listener set in init replaces any earlier one.
     */
    private val trtcCloud = TRTCCloud.sharedInstance(context)
    /**
     * The room name from the last joinChannel. It is kept only for logging and for
     * onJoinChannelSuccess, and leaveChannel sets it to null.
     */
    private var roomId: String? = null
    /**
     * Sent to TRTC as a string user id, and reported back unchanged in onJoinChannelSuccess.
     */
    private var localUid: Int = 0
    /**
     * Set only in onEnterRoom on success and cleared in leaveChannel. It gates role, mute, local
     * audio and speaker calls, which return 0 without effect while it is false.
     */
    private var joined = false
    /**
     * Reflects only routes applied after joining, so isSpeakerphoneEnabled can lag behind a
     * setEnableSpeakerphone call made before the room was entered.
     */
    private var speakerphoneEnabled = false
    /**
     * Only ever incremented, so music ids start at 1 and a value of 0 can mean that nothing is
     * playing.
     */
    private var musicIdCounter = 0
    /**
     * The id of the track that music callbacks may act on. It is 0 when no track is current, and
     * startAudioMixing compares against it to choose between resume and switch.
     */
    private var playMusicId: Int = 0
    /**
     * Used only by getAudioMixingDuration, and reset together with playMusicId whenever a track
     * stops, fails or finishes.
     */
    private var currentMusicPath = ""
    /**
     * Written by adjustAudioMixingVolume and read back by getAudioMixingPlayoutVolume. It starts
     * at 100 before any adjustment.
     */
    private var musicVolume = 100
    /**
     * Reset at the start of each joinChannel, so the join cost measures from the last join request
     * rather than from construction.
     */
    private var joinStartTime = SystemClock.elapsedRealtime()

    // 维护 filePath -> musicId 映射
    private val musicIdMap = HashMap<String, Int>()

    init {
        // One listener translates the room events needed by callers: entering and exiting the
        // room, errors and per-user voice volume.
        trtcCloud.setListener(object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // Captured before the branch, because the failure path calls leaveChannel, which
                // sets roomId to null.
                val localRoomId = roomId

                // Measured on the local monotonic clock rather than taken from result. For
                // example, a join at 10,000 ms elapsed and entry at 10,350 ms gives a cost of 350.
                val cost = (SystemClock.elapsedRealtime() - joinStartTime).toInt()
                Logger2.d("tag_media_trtc", "onEnterRoom, roomId:$roomId, elapsed:${cost}, result:$result")

                // A positive result counts as success. Zero or a negative value leaves the room
                // and reports a join rejection instead of a join success.
                if (result > 0) {
                    // Switches the system volume type to the media type once the room is entered,
                    // before the join is reported.
                    trtcCloud.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia)
                    joined = true
                    eventHandler.onJoinChannelSuccess(localRoomId, localUid, cost)
                } else {
                    // Clears roomId, localUid and joined and asks TRTC to exit before the error
                    // goes out, so the handler sees a left state when it gets the rejection.
                    leaveChannel()
                    eventHandler.onError(Constants.ERR_JOIN_CHANNEL_REJECTED)
                }
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                Logger2.d("tag_media_trtc", "onError, roomId:$roomId, errCode:$errCode, errMsg:$errMsg, extraInfo:$extraInfo")
                // Only these two TRTC error codes are forwarded, each as a fixed engine error
                // code. Every other code is only logged.
                when (errCode) {
                    -1302 -> {
                        eventHandler.onError(1005)
                    }

                    -1321 -> {
                        eventHandler.onError(1008)
                    }
                }
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                Logger2.d("tag_media_trtc", "onExitRoom, roomId:$roomId, reason:$reason")
                // No channel stats are built from TRTC, so the handler always receives null here.
                eventHandler.onLeaveChannel(null)
            }

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                // A null list is reported as an empty array, so the handler still gets the total
                // volume on every callback.
                if (userVolumes == null) {
                    eventHandler.onAudioVolumeIndication(arrayOf(), totalVolume)
                } else {
                   eventHandler.onAudioVolumeIndication(
                       userVolumes.map {
                           IRtcEngineEventHandler.AudioVolumeInfo().apply {
                               // TRTC user ids are strings, because joinChannel sent
                               // uid.toString(). toIntOrDefault turns them back into the Int uid
                               // the handler expects.
                               uid = it.userId.toIntOrDefault()
                               vad = it.vad
                               volume = it.volume
                           }
                       }.toTypedArray(), totalVolume
                   )
                }
            }
        })
    }

    /**
     * Applies one volume to every music track TRTC is playing and remembers it for
     * getAudioMixingPlayoutVolume. It always returns 0.
     */
    override fun adjustAudioMixingVolume(volume: Int): Int {
        musicVolume = volume
        trtcCloud.audioEffectManager.setAllMusicVolume(volume)
        return 0
    }

    override fun createRtcChannel(channelName: String?): RtcChannel {
        TODO("Not yet implemented")
    }

    /**
     * The smooth argument is not passed on. Only the interval and the VAD flag reach TRTC's volume
     * evaluation, whose results come back through onUserVoiceVolume.
     */
    override fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int {
        Logger2.d("tag_media_trtc", "enableAudioVolumeEvaluation, interval:$interval, report_vad:$reportVad")
        trtcCloud.enableAudioVolumeEvaluation(interval, reportVad)
        return 0
    }

    /**
     * Starts or stops microphone capture with TRTC's default audio quality, and does nothing
     * before the room has been entered.
     */
    override fun enableLocalAudio(enabled: Boolean): Int {
        if (!joined) {
            return 0
        }
        if (enabled) {
            Logger2.d("tag_media_trtc", "startLocalAudio, roomId:$roomId")
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        } else {
            Logger2.d("tag_media_trtc", "stopLocalAudio, roomId:$roomId")
            trtcCloud.stopLocalAudio()
        }
        return 0
    }

    override fun enableRemoteSuperResolution(enabled: Boolean, uid: Int, mode: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getAudioEffectManager(): IAudioEffectManager {
        TODO("Not yet implemented")
    }

    /**
     * Reads the position of the current music id. After a stop or completion, playMusicId is 0 and
     * the query is made for id 0.
     */
    override fun getAudioMixingCurrentPosition(): Int {
        return trtcCloud.audioEffectManager.getMusicCurrentPosInMS(playMusicId).toInt()
    }

    /**
     * Looks up the duration by file path rather than by id, using the path kept from the last
     * startAudioMixing.
     */
    override fun getAudioMixingDuration(): Int {
        return trtcCloud.audioEffectManager.getMusicDurationInMS(currentMusicPath).toInt()
    }

    /**
     * Returns the last value given to adjustAudioMixingVolume. adjustAudioMixingPlayoutVolume does
     * not change it.
     */
    override fun getAudioMixingPlayoutVolume(): Int {
        return musicVolume
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        return speakerphoneEnabled
    }

    /**
     * Destroys the process-wide TRTC instance that trtcCloud refers to, so this adapter, and any
     * other built on sharedInstance, must not be used afterwards.
     */
    fun destroySharedTrtc() {
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Records the room and uid, then asks TRTC to enter the room. joined stays false until
     * onEnterRoom reports success. The info argument is not used, and the first argument is sent
     * as the TRTC user signature.
     */
    override fun joinChannel(userSig: String?, channelName: String?, info: String?, uid: Int): Int {
        joinStartTime = SystemClock.elapsedRealtime()
        roomId = channelName
        localUid = uid
        val param = TRTCCloudDef.TRTCParams().apply {
            this.sdkAppId = this@TrtcEngineAdapter.sdkAppId
            userId = uid.toString()
            strRoomId = channelName
            this.userSig = userSig
            // Every join enters as audience. Publishing requires a later setClientRole with the
            // broadcaster role after onJoinChannelSuccess.
            role = TRTCCloudDef.TRTCRoleAudience
        }
        Logger2.d("tag_media_trtc", "enterRoom, param:$param")
        // Enters in the voice chat room scene. The return value is 0 at once, because the outcome
        // arrives only through onEnterRoom.
        trtcCloud.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        return 0
    }

    /**
     * Resets local state at once instead of waiting for onExitRoom, which later produces
     * onLeaveChannel. joined becomes false, so later mute and role calls are ignored.
     */
    override fun leaveChannel(): Int {
        Logger2.d("tag_media_trtc", "exitRoom, roomId:$roomId")
        trtcCloud.exitRoom()
        joined = false
        roomId = null
        localUid = 0
        return 0
    }

    /**
     * Like the other room calls, this does nothing before joined is set, so a mute chosen before
     * the join must be applied again after onJoinChannelSuccess.
     */
    override fun muteAllRemoteAudioStreams(muted: Boolean): Int {
        if (!joined) {
            return 0
        }
        Logger2.d("tag_media_trtc", "muteAllRemoteAudio, roomId:$roomId, muted:$muted")
        trtcCloud.muteAllRemoteAudio(muted)
        return 0
    }

    /**
     * Mutes or unmutes the local audio stream in the joined room, and returns 0 before joined is
     * set.
     */
    override fun muteLocalAudioStream(muted: Boolean): Int {
        if (!joined) {
            return 0
        }
        Logger2.d("tag_media_trtc", "muteLocalAudio, roomId:$roomId, muted:$muted")
        trtcCloud.muteLocalAudio(muted)
        return 0
    }

    /**
     * The uid is turned into the same string form that joinChannel uses for user ids.
     */
    override fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int {
        if (!joined) {
            return 0
        }
        trtcCloud.muteRemoteAudio(uid.toString(), muted)
        return 0
    }

    /**
     * Pauses the current track and reports a fixed state and reason pair right away, without
     * waiting for any confirmation from TRTC.
     */
    override fun pauseAudioMixing(): Int {
        Logger2.d("tag_media_trtc", "pausePlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager.pausePlayMusic(playMusicId)
        eventHandler.onAudioMixingStateChanged(
            711,
            725
        )
        return 0
    }

    /**
     * Also reached from startAudioMixing when the same file is started again. The state reported
     * here matches the state sent on a successful onStart.
     */
    override fun resumeAudioMixing(): Int {
        Logger2.d("tag_media_trtc", "resumePlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager.resumePlayMusic(playMusicId)
        eventHandler.onAudioMixingStateChanged(
            710,
            726
        )
        return 0
    }

    /**
     * Seeks the current music id to pos milliseconds, and sends no event.
     */
    override fun setAudioMixingPosition(pos: Int): Int {
        Logger2.d("tag_media_trtc", "seekMusicToPosInMS, roomId:$roomId, playMusicId:$playMusicId, pos:$pos")
        trtcCloud.audioEffectManager.seekMusicToPosInMS(playMusicId, pos)
        return 0
    }

    override fun setCameraCaptureRotation(rotation: Int): Int {
        TODO("Not yet implemented")
    }

    /**
     * Maps the broadcaster constant to the TRTC anchor role. Every other value becomes audience. A
     * call made before joined is set is dropped, not queued.
     */
    override fun setClientRole(clientRole: Int): Int {
        if (!joined) {
            return 0
        }
        val role = if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            TRTCCloudDef.TRTCRoleAnchor
        } else {
            TRTCCloudDef.TRTCRoleAudience
        }
        Logger2.d("tag_media_trtc", "switchRole, roomId:$roomId, role:$role")
        trtcCloud.switchRole(role)
        return 0
    }

    /**
     * The flag changes only after joining. Enabling routes audio to the speaker, while disabling
     * routes it back to the earpiece.
     */
    override fun setEnableSpeakerphone(enabled: Boolean): Int {
        if (!joined) {
            return 0
        }
        speakerphoneEnabled = enabled
        if (enabled) {
            Logger2.d("tag_media_trtc", "setAudioRoute Speakerphone, roomId:$roomId")
            trtcCloud.deviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)
        } else {
            Logger2.d("tag_media_trtc", "setAudioRoute Earpiece, roomId:$roomId")
            trtcCloud.deviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece)
        }
        return 0
    }

    override fun startAudioMixing(
        filePath: String?,
        loopback: Boolean,
        replaceOther: Boolean,
        cycleCount: Int
    ): Int {
        // A null path is only logged. No event is sent and the call still returns 0.
        if (filePath == null) {
            Logger2.f("tag_media_trtc", "startAudioMixing filePath is null, roomId:$roomId")
            return 0
        }

        // 为每个文件路径分配固定的 musicId
        val musicId = musicIdMap[filePath] ?: (++musicIdCounter).also {
            // Ids are stable for each path. For example, starting paths A, B, then A gives ids 1,
            // 2 and 1 again, so A's observer and id are reused.
            musicIdMap[filePath] = it
        }

        // 同一首音乐则继续播放，否则停止正在播放的音乐
        if (playMusicId == musicId) {
            // The same id is still current, so the track is resumed rather than restarted from the
            // beginning.
            Logger2.d("tag_media_trtc", "startAudioMixing same music, musicId:$musicId, filePath:$filePath, roomId:$roomId")
            resumeAudioMixing()
            return 0
        } else if (playMusicId > 0) {
            Logger2.d("tag_media_trtc", "startAudioMixing playing other music, playMusicId:$playMusicId, filePath:$filePath, roomId:$roomId")
            // A different track is current, so it is stopped first. That stop sends its own stop
            // event before the new track starts.
            stopAudioMixing()
        }

        // 设置音乐回调
        trtcCloud.audioEffectManager.setMusicObserver(musicId, object: TXAudioEffectManager.TXMusicPlayObserver {
            // Observers stay registered per id, so callbacks for a track that has been replaced or
            // stopped are ignored here and cannot change the current state.
            override fun onStart(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger2.f("tag_media_trtc", "onStart music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }
                if (errCode != 0) {
                    Logger2.f("tag_media_trtc", "onStart error, roomId:$roomId, id:$id, errCode:$errCode")
                    // On a start error the track is stopped, the current id and path are reset
                    // and the failure is reported.
                    trtcCloud.audioEffectManager.stopPlayMusic(playMusicId)
                    playMusicId = 0
                    currentMusicPath = ""
                    eventHandler.onAudioMixingStateChanged(
                        714,
                        703
                    )
                } else {
                    Logger2.d("tag_media_trtc", "onStart, roomId:$roomId, id:$id")
                    // A successful start reports the playing state, the same state that
                    // resumeAudioMixing reports.
                    eventHandler.onAudioMixingStateChanged(
                        710,
                        720
                    )
                }
            }

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {
                // Progress is forwarded only for the current track, in milliseconds.
                if (playMusicId == id) eventHandler.onAudioMixingPositionChanged(curPtsMS)
            }

            // Applies the same check on the current id as onStart before changing any state.
            override fun onComplete(id: Int, errCode: Int) {
                if (playMusicId != id) {
                    Logger2.f("tag_media_trtc", "onComplete music not match, roomId:$roomId, playMusicId:$playMusicId, id:$id")
                    return
                }
                if (errCode != 0) {
                    // A failed completion is handled like a failed start: the track is stopped,
                    // the state is cleared and the same failure pair is reported.
                    trtcCloud.audioEffectManager.stopPlayMusic(playMusicId)
                    playMusicId = 0
                    currentMusicPath = ""
                    Logger2.f("tag_media_trtc", "onComplete error, roomId:$roomId, id:$id, errCode:$errCode")
                    eventHandler.onAudioMixingStateChanged(
                        714,
                        703
                    )
                } else {
                    Logger2.d("tag_media_trtc", "onComplete, roomId:$roomId, id:$id")
                    // Clearing the id after a normal finish means a later startAudioMixing with
                    // the same path starts a new playback instead of resuming.
                    playMusicId = 0
                    currentMusicPath = ""
                    eventHandler.onAudioMixingStateChanged(
                        713,
                        723
                    )
                }
            }
        })

        // 播放音乐
        playMusicId = musicId
        // playMusicId was set just before this, and before startPlayMusic, so the onStart for this
        // track passes the check on the current id.
        currentMusicPath = filePath
        // Builds the TRTC music request from the per-path id and the file path. replaceOther is
        // not used.
        val param = TXAudioEffectManager.AudioMusicParam(musicId, filePath).apply {
            // cycleCount counts total plays and loopCount counts extra repeats. For example,
            // cycleCount 1 gives loopCount 0 (play once), and 3 gives 2; cycleCount -1 loops on.
            this.loopCount = if (cycleCount == -1) Int.MAX_VALUE else cycleCount - 1
            // When loopback is true, the music is played without being published to the room.
            this.publish = !loopback
        }
        // The result is known only through onStart. The method returns 0 whether or not playback
        // then succeeds.
        trtcCloud.audioEffectManager.startPlayMusic(param)
        return 0
    }

    /**
     * Stops whatever id is current, including 0 when nothing plays, and always sends the stop
     * event.
     */
    override fun stopAudioMixing(): Int {
        Logger2.d("tag_media_trtc", "stopPlayMusic, roomId:$roomId, playMusicId:$playMusicId")
        trtcCloud.audioEffectManager.stopPlayMusic(playMusicId)
        playMusicId = 0
        currentMusicPath = ""
        eventHandler.onAudioMixingStateChanged(
            713,
            724
        )
        return 0
    }

    /**
     * The options are not used. The role mapping and the join requirement match the
     * single-argument overload.
     */
    override fun setClientRole(clientRole: Int, options: ClientRoleOptions?): Int {
        if (!joined) {
            return 0
        }
        val role = if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            TRTCCloudDef.TRTCRoleAnchor
        } else {
            TRTCCloudDef.TRTCRoleAudience
        }
        Logger2.d("tag_media_trtc", "switchRole, roomId:$roomId, role:$role")
        trtcCloud.switchRole(role)
        return 0
    }

    /**
     * The options are not used. Apart from that, this overload does the same as the four-argument
     * joinChannel and also enters as audience.
     */
    override fun joinChannel(
        userSig: String?,
        channelName: String?,
        info: String?,
        uid: Int,
        options: ChannelMediaOptions?
    ): Int {
        joinStartTime = SystemClock.elapsedRealtime()
        roomId = channelName
        localUid = uid
        val param = TRTCCloudDef.TRTCParams().apply {
            this.sdkAppId = this@TrtcEngineAdapter.sdkAppId
            userId = uid.toString()
            strRoomId = channelName
            this.userSig = userSig
            role = TRTCCloudDef.TRTCRoleAudience
        }
        Logger2.d("tag_media_trtc", "enterRoom, param:$param")
        trtcCloud.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM)
        return 0
    }

    /**
     * This override and the ones after it that only return a value do not touch the TRTC cloud.
     * Each returns a fixed success-style result and sends no event.
     */
    override fun addInjectStreamUrl(url: String?, config: LiveInjectStreamConfig?): Int {
        return 0
    }

    override fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int {
        return 0
    }

    override fun addVideoWatermark(watermark: AgoraImage?): Int {
        return 0
    }

    override fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int {
        return 0
    }

    /**
     * Returns 0 without changing anything. It does not update musicVolume, so
     * getAudioMixingPlayoutVolume still reports the last adjustAudioMixingVolume value.
     */
    override fun adjustAudioMixingPlayoutVolume(volume: Int): Int {
        return 0
    }

    /**
     * Returns 0 without changing anything. Only adjustAudioMixingVolume changes the music volume,
     * for all tracks at once.
     */
    override fun adjustAudioMixingPublishVolume(volume: Int): Int {
        return 0
    }

    override fun adjustPlaybackSignalVolume(volume: Int): Int {
        return 0
    }

    override fun adjustRecordingSignalVolume(volume: Int): Int {
        return 0
    }

    override fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int {
        return 0
    }

    override fun clearVideoWatermarks(): Int {
        return 0
    }

    override fun complain(callId: String?, description: String?): Int {
        return 0
    }

    override fun createDataStream(
        reliable: Boolean,
        ordered: Boolean
    ): Int {
        return 0
    }

    override fun createDataStream(cfg: DataStreamConfig?): Int {
        return 0
    }

    override fun disableAudio(): Int {
        return 0
    }

    override fun disableLastmileTest(): Int {
        return 0
    }

    override fun disableVideo(): Int {
        return 0
    }

    override fun enableAudio(): Int {
        return 0
    }

    override fun enableAudioQualityIndication(enabled: Boolean): Int {
        return 0
    }

    override fun enableContentInspect(enabled: Boolean, config: ContentInspectConfig?): Int {
        return 0
    }

    override fun enableDeepLearningDenoise(enable: Boolean): Int {
        return 0
    }

    override fun enableDualStreamMode(enabled: Boolean): Int {
        return 0
    }

    override fun enableEncryption(enabled: Boolean, config: EncryptionConfig?): Int {
        return 0
    }

    override fun enableFaceDetection(enabled: Boolean): Int {
        return 0
    }

    /**
     * Always returns false, unlike most stubs here, which return an Int of 0.
     */
    override fun enableHighPerfWifiMode(enabled: Boolean): Boolean {
        return false
    }

    override fun enableInEarMonitoring(enabled: Boolean): Int {
        return 0
    }

    override fun enableLastmileTest(): Int {
        return 0
    }

    override fun enableLocalVideo(enabled: Boolean): Int {
        return 0
    }

    override fun enableLocalVoicePitchCallback(interval: Int): Int {
        return 0
    }

    override fun enableRemoteSuperResolution(uid: Int, enable: Boolean): Int {
        return 0
    }

    override fun enableSoundPositionIndication(enabled: Boolean): Int {
        return 0
    }

    override fun enableSpatialAudio(enabled: Boolean): Int {
        return 0
    }

    override fun enableVideo(): Int {
        return 0
    }

    override fun enableVirtualBackground(
        enabled: Boolean,
        source: VirtualBackgroundSource?
    ): Int {
        return 0
    }

    override fun enableWebSdkInteroperability(enabled: Boolean): Int {
        return 0
    }

    override fun enableWirelessAccelerate(enabled: Boolean): Int {
        return 0
    }

    override fun getAudioFileInfo(filePath: String?): Int {
        return 0
    }

    override fun getAudioMixingPublishVolume(): Int {
        return 0
    }

    override fun getAudioTrackCount(): Int {
        return 0
    }

    /**
     * Returns an empty string rather than an id from TRTC.
     */
    override fun getCallId(): String? {
        return ""
    }

    override fun getCameraMaxZoomFactor(): Float {
        return 0.0f
    }

    /**
     * Returns a fixed 0 whatever the joined flag holds, so callers that need the room state must
     * rely on the join and leave events.
     */
    override fun getConnectionState(): Int {
        return 0
    }

    override fun getNativeHandle(): Long {
        return 0L
    }

    override fun getParameter(parameter: String?, args: String?): String? {
        return ""
    }

    override fun getUserInfoByUid(uid: Int, userInfo: UserInfo?): Int {
        return 0
    }

    override fun getUserInfoByUserAccount(
        userAccount: String?,
        userInfo: UserInfo?
    ): Int {
        return 0
    }

    override fun isCameraAutoFocusFaceModeSupported(): Boolean {
        return false
    }

    override fun isCameraExposurePositionSupported(): Boolean {
        return false
    }

    override fun isCameraFocusSupported(): Boolean {
        return false
    }

    override fun isCameraTorchSupported(): Boolean {
        return false
    }

    override fun isCameraZoomSupported(): Boolean {
        return false
    }

    override fun isTextureEncodeSupported(): Boolean {
        return false
    }

    /**
     * This overload neither records a room nor enters one, so no onJoinChannelSuccess follows.
     * Only joinChannel reaches TRTC.
     */
    override fun joinChannelWithUserAccount(
        token: String?,
        channelName: String?,
        userAccount: String?
    ): Int {
        return 0
    }

    override fun joinChannelWithUserAccount(
        token: String?,
        channelName: String?,
        userAccount: String?,
        options: ChannelMediaOptions?
    ): Int {
        return 0
    }

    override fun monitorBluetoothHeadsetEvent(enabled: Boolean) {
    }

    override fun monitorHeadsetEvent(enabled: Boolean) {
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean): Int {
        return 0
    }

    override fun muteLocalVideoStream(mute: Boolean): Int {
        return 0
    }

    override fun muteRemoteVideoStream(uid: Int, mute: Boolean): Int {
        return 0
    }

    override fun pauseAllChannelMediaRelay(): Int {
        return 0
    }

    override fun pauseAudio(): Int {
        return 0
    }

    override fun pullPlaybackAudioFrame(
        data: ByteArray?,
        lengthInByte: Int
    ): Int {
        return 0
    }

    override fun pushExternalAudioFrame(data: ByteArray?, timestamp: Long): Int {
        return 0
    }

    override fun pushExternalAudioFrame(
        data: ByteArray?,
        timestamp: Long,
        sampleRate: Int,
        channels: Int,
        bytesPerSample: Int,
        samples: Int
    ): Int {
        return 0
    }

    override fun pushExternalVideoFrame(frame: AgoraVideoFrame?): Boolean {
        return false
    }

    override fun rate(callId: String?, rating: Int, description: String?): Int {
        return 0
    }

    override fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int {
        return 0
    }

    override fun registerLocalUserAccount(appId: String?, userAccount: String?): Int {
        return 0
    }

    override fun registerMediaMetadataObserver(observer: IMetadataObserver?, type: Int): Int {
        return 0
    }

    override fun registerVideoEncodedFrameObserver(observer: IVideoEncodedFrameObserver?): Int {
        return 0
    }

    override fun registerVideoFrameObserver(observer: IVideoFrameObserver?): Int {
        return 0
    }

    override fun releaseLogWriter(): Int {
        return 0
    }

    override fun removeInjectStreamUrl(url: String?): Int {
        return 0
    }

    override fun removePublishStreamUrl(url: String?): Int {
        return 0
    }

    override fun renewToken(token: String?): Int {
        return 0
    }

    override fun resumeAllChannelMediaRelay(): Int {
        return 0
    }

    override fun resumeAudio(): Int {
        return 0
    }

    override fun selectAudioTrack(index: Int): Int {
        return 0
    }

    override fun sendCustomReportMessage(
        id: String?,
        category: String?,
        event: String?,
        label: String?,
        value: Int
    ): Int {
        return 0
    }

    override fun sendStreamMessage(streamId: Int, data: ByteArray?): Int {
        return 0
    }

    override fun setAVSyncSource(channelId: String?, uid: Int): Int {
        return 0
    }

    override fun setAudioEffectParameters(preset: Int, param1: Int, param2: Int): Int {
        return 0
    }

    override fun setAudioEffectPreset(preset: Int): Int {
        return 0
    }

    override fun setAudioMixingDualMonoMode(mode: Int): Int {
        return 0
    }

    override fun setAudioMixingPitch(pitch: Int): Int {
        return 0
    }

    override fun setAudioMixingPlaybackSpeed(speed: Int): Int {
        return 0
    }

    override fun setAudioProfile(profile: Int, scenario: Int): Int {
        return 0
    }

    override fun setBeautyEffectOptions(enabled: Boolean, options: BeautyOptions?): Int {
        return 0
    }

    override fun setCameraAutoFocusFaceModeEnabled(enabled: Boolean): Int {
        return 0
    }

    override fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration?): Int {
        return 0
    }

    override fun setCameraExposurePosition(positionXinView: Float, positionYinView: Float): Int {
        return 0
    }

    override fun setCameraFocusPositionInPreview(
        positionX: Float,
        positionY: Float
    ): Int {
        return 0
    }

    override fun setCameraTorchOn(isOn: Boolean): Int {
        return 0
    }

    override fun setCameraZoomFactor(factor: Float): Int {
        return 0
    }

    override fun setChannelProfile(profile: Int): Int {
        return 0
    }

    override fun setCloudProxy(proxyType: Int): Int {
        return 0
    }

    override fun setColorEnhanceOptions(enabled: Boolean, options: ColorEnhanceOptions?): Int {
        return 0
    }

    /**
     * Returns 0 and changes no route. Speaker routing happens only through setEnableSpeakerphone
     * once the room is joined.
     */
    override fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int {
        return 0
    }

    /**
     * Returns 0 and stores nothing, so remote audio is muted only by explicit mute calls after
     * joining.
     */
    override fun setDefaultMuteAllRemoteAudioStreams(mute: Boolean): Int {
        return 0
    }

    override fun setDefaultMuteAllRemoteVideoStreams(mute: Boolean): Int {
        return 0
    }

    override fun setEncryptionMode(encryptionMode: String?): Int {
        return 0
    }

    override fun setEncryptionSecret(secret: String?): Int {
        return 0
    }

    override fun setExternalAudioSink(
        enabled: Boolean,
        sampleRate: Int,
        channels: Int
    ): Int {
        return 0
    }

    override fun setExternalAudioSource(
        enabled: Boolean,
        sampleRate: Int,
        channels: Int
    ): Int {
        return 0
    }

    override fun setExternalAudioSourceVolume(volume: Int, playVolume: Int): Int {
        return 0
    }

    override fun setExternalVideoSource(
        enable: Boolean,
        useTexture: Boolean,
        sourceType: Boolean
    ) {
    }

    override fun setHighQualityAudioParameters(
        fullband: Boolean,
        stereo: Boolean,
        fullbitrate: Boolean
    ): Int {
        return 0
    }

    override fun setInEarMonitoringVolume(volume: Int): Int {
        return 0
    }

    override fun setLiveTranscoding(transcoding: LiveTranscoding?): Int {
        return 0
    }

    override fun setLocalAccessPoint(config: LocalAccessPointConfiguration?): Int {
        return 0
    }

    override fun setLocalPublishFallbackOption(option: Int): Int {
        return 0
    }

    override fun setLocalRenderMode(renderMode: Int): Int {
        return 0
    }

    override fun setLocalRenderMode(renderMode: Int, mirrorMode: Int): Int {
        return 0
    }

    override fun setLocalVideoMirrorMode(mirrorMode: Int): Int {
        return 0
    }

    override fun setLocalVideoRenderer(renderer: IVideoSink?): Int {
        return 0
    }

    override fun setLocalVoiceChanger(voiceChanger: Int): Int {
        return 0
    }

    override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
        return 0
    }

    override fun setLocalVoicePitch(pitch: Double): Int {
        return 0
    }

    override fun setLocalVoiceReverb(reverbKey: Int, value: Int): Int {
        return 0
    }

    override fun setLocalVoiceReverbPreset(reverbPreset: Int): Int {
        return 0
    }

    override fun setLogFile(filePath: String?): Int {
        return 0
    }

    override fun setLogFileSize(fileSizeInKBytes: Int): Int {
        return 0
    }

    override fun setLogFilter(filter: Int): Int {
        return 0
    }

    override fun setLogWriter(writer: ILogWriter?): Int {
        return 0
    }

    override fun setLowlightEnhanceOptions(
        enabled: Boolean,
        options: LowLightEnhanceOptions?
    ): Int {
        return 0
    }

    override fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int {
        return 0
    }

    override fun setParameters(options: String?): Int {
        return 0
    }

    override fun setPlaybackAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return 0
    }

    override fun setPreferHeadset(enable: Boolean) {
    }

    override fun setRecordingAudioFrameParameters(
        sampleRate: Int,
        channel: Int,
        mode: Int,
        samplesPerCall: Int
    ): Int {
        return 0
    }

    override fun setRemoteDefaultVideoStreamType(streamType: Int): Int {
        return 0
    }

    override fun setRemoteRenderMode(uid: Int, renderMode: Int): Int {
        return 0
    }

    override fun setRemoteRenderMode(uid: Int, renderMode: Int, mirrorMode: Int): Int {
        return 0
    }

    override fun setRemoteSubscribeFallbackOption(option: Int): Int {
        return 0
    }

    override fun setRemoteUserPriority(uid: Int, userPriority: Int): Int {
        return 0
    }

    override fun setRemoteUserSpatialAudioParams(
        uid: Int,
        params: SpatialAudioParams?
    ): Int {
        return 0
    }

    override fun setRemoteVideoRenderer(uid: Int, renderer: IVideoSink?): Int {
        return 0
    }

    override fun setRemoteVideoStreamType(uid: Int, streamType: Int): Int {
        return 0
    }

    override fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int {
        return 0
    }

    override fun setVideoDenoiserOptions(enabled: Boolean, options: VideoDenoiserOptions?): Int {
        return 0
    }

    override fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int {
        return 0
    }

    override fun setVideoProfile(width: Int, height: Int, frameRate: Int, bitrate: Int): Int {
        return 0
    }

    override fun setVideoProfile(profile: Int, swapWidthAndHeight: Boolean): Int {
        return 0
    }

    override fun setVideoQualityParameters(preferFrameRateOverImageQuality: Boolean): Int {
        return 0
    }

    override fun setVideoSource(videoSource: IVideoSource?): Int {
        return 0
    }

    override fun setVoiceBeautifierParameters(
        preset: Int,
        param1: Int,
        param2: Int
    ): Int {
        return 0
    }

    override fun setVoiceBeautifierPreset(preset: Int): Int {
        return 0
    }

    override fun setVoiceConversionPreset(preset: Int): Int {
        return 0
    }

    override fun setupLocalVideo(canvas: VideoCanvas?): Int {
        return 0
    }

    override fun setupRemoteVideo(canvas: VideoCanvas?): Int {
        return 0
    }

    /**
     * Unlike the four-argument overload, this one does not start playback, change playMusicId or
     * send a mixing event. It returns 0 for any input.
     */
    override fun startAudioMixing(
        filePath: String?,
        loopback: Boolean,
        replaceOther: Boolean,
        cycleCount: Int,
        startPos: Int
    ): Int {
        return 0
    }

    override fun startAudioRecording(config: AudioRecordingConfiguration?): Int {
        return 0
    }

    override fun startAudioRecording(filePath: String?, quality: Int): Int {
        return 0
    }

    override fun startAudioRecording(filePath: String?, sampleRate: Int, quality: Int): Int {
        return 0
    }

    override fun startChannelMediaRelay(config: ChannelMediaRelayConfiguration?): Int {
        return 0
    }

    override fun startDumpVideoReceiveTrack(uid: Int, filePath: String?): Int {
        return 0
    }

    override fun startEchoTest(): Int {
        return 0
    }

    override fun startEchoTest(intervalInSeconds: Int): Int {
        return 0
    }

    override fun startEchoTest(config: EchoTestConfiguration?): Int {
        return 0
    }

    override fun startLastmileProbeTest(config: LastmileProbeConfig?): Int {
        return 0
    }

    override fun startPreview(): Int {
        return 0
    }

    override fun startRtmpStreamWithTranscoding(rtmpUrl: String?, transcoding: LiveTranscoding?): Int {
        return 0
    }

    override fun startRtmpStreamWithoutTranscoding(rtmpUrl: String?): Int {
        return 0
    }

    override fun startScreenCapture(captureParams: ScreenCaptureParameters?): Int {
        return 0
    }

    override fun stopAudioRecording(): Int {
        return 0
    }

    override fun stopChannelMediaRelay(): Int {
        return 0
    }

    override fun stopDumpVideoReceiveTrack(): Int {
        return 0
    }

    override fun stopEchoTest(): Int {
        return 0
    }

    override fun stopLastmileProbeTest(): Int {
        return 0
    }

    override fun stopPreview(): Int {
        return 0
    }

    override fun stopRtmpStream(rtmpUrl: String?): Int {
        return 0
    }

    override fun stopScreenCapture(): Int {
        return 0
    }

    override fun switchCamera(): Int {
        return 0
    }

    /**
     * Returns 0 without leaving or entering any room. roomId and joined keep their current values.
     */
    override fun switchChannel(token: String?, channelName: String?): Int {
        return 0
    }

    override fun switchChannel(
        token: String?,
        channelName: String?,
        options: ChannelMediaOptions?
    ): Int {
        return 0
    }

    override fun takeSnapshot(channel: String?, uid: Int, filePath: String?): Int {
        return 0
    }

    override fun updateChannelMediaRelay(config: ChannelMediaRelayConfiguration?): Int {
        return 0
    }

    override fun updateRtmpTranscoding(transcoding: LiveTranscoding?): Int {
        return 0
    }

    override fun updateScreenCaptureParameters(
        captureAudio: Boolean,
        captureVideo: Boolean,
        captureParams: ScreenCaptureParameters.VideoCaptureParameters?
    ): Int {
        return 0
    }

    /**
     * Returns an empty string and uploads nothing.
     */
    override fun uploadLogFile(): String? {
        return ""
    }

    override fun useExternalAudioDevice(): Int {
        return 0
    }
}
