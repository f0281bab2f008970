// Stand-in for the Agora RTC 3.x RtcEngine (io.agora.rtc; the served 3.4.0 lacks part of this API and its
// engine is native): the abstract engine API that TrtcEngineAdapter implements on TRTC, one member for each
// call it overrides.
package io.agora.rtc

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

/**
 * Unlike Agora's RtcEngine, this stub has no static create, destroy or getSdkVersion, so an engine
 * exists here only as an instance of a subclass such as TrtcEngineAdapter, built however that
 * subclass chooses.
 */
abstract class RtcEngine {
    abstract fun adjustAudioMixingVolume(volume: Int): Int

    abstract fun createRtcChannel(channelName: String?): RtcChannel

    abstract fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean): Int

    abstract fun enableLocalAudio(enabled: Boolean): Int

    abstract fun enableRemoteSuperResolution(enabled: Boolean, uid: Int, mode: Int): Int

    abstract fun getAudioEffectManager(): IAudioEffectManager

    abstract fun getAudioMixingCurrentPosition(): Int

    abstract fun getAudioMixingDuration(): Int

    abstract fun getAudioMixingPlayoutVolume(): Int

    abstract fun isSpeakerphoneEnabled(): Boolean

    abstract fun joinChannel(userSig: String?, channelName: String?, info: String?, uid: Int): Int

    abstract fun leaveChannel(): Int

    abstract fun muteAllRemoteAudioStreams(muted: Boolean): Int

    abstract fun muteLocalAudioStream(muted: Boolean): Int

    abstract fun muteRemoteAudioStream(uid: Int, muted: Boolean): Int

    abstract fun pauseAudioMixing(): Int

    abstract fun resumeAudioMixing(): Int

    abstract fun setAudioMixingPosition(pos: Int): Int

    abstract fun setCameraCaptureRotation(rotation: Int): Int

    abstract fun setClientRole(clientRole: Int): Int

    abstract fun setEnableSpeakerphone(enabled: Boolean): Int

    abstract fun startAudioMixing(filePath: String?, loopback: Boolean, replaceOther: Boolean, cycleCount: Int): Int

    abstract fun stopAudioMixing(): Int

    abstract fun setClientRole(clientRole: Int, options: ClientRoleOptions?): Int

    abstract fun joinChannel(userSig: String?, channelName: String?, info: String?, uid: Int, options: ChannelMediaOptions?): Int

    abstract fun addInjectStreamUrl(url: String?, config: LiveInjectStreamConfig?): Int

    abstract fun addPublishStreamUrl(url: String?, transcodingEnabled: Boolean): Int

    abstract fun addVideoWatermark(watermark: AgoraImage?): Int

    abstract fun addVideoWatermark(watermarkUrl: String?, options: WatermarkOptions?): Int

    abstract fun adjustAudioMixingPlayoutVolume(volume: Int): Int

    abstract fun adjustAudioMixingPublishVolume(volume: Int): Int

    abstract fun adjustPlaybackSignalVolume(volume: Int): Int

    abstract fun adjustRecordingSignalVolume(volume: Int): Int

    abstract fun adjustUserPlaybackSignalVolume(uid: Int, volume: Int): Int

    abstract fun clearVideoWatermarks(): Int

    abstract fun complain(callId: String?, description: String?): Int

    abstract fun createDataStream(reliable: Boolean, ordered: Boolean): Int

    abstract fun createDataStream(cfg: DataStreamConfig?): Int

    abstract fun disableAudio(): Int

    abstract fun disableLastmileTest(): Int

    abstract fun disableVideo(): Int

    abstract fun enableAudio(): Int

    abstract fun enableAudioQualityIndication(enabled: Boolean): Int

    abstract fun enableContentInspect(enabled: Boolean, config: ContentInspectConfig?): Int

    abstract fun enableDeepLearningDenoise(enable: Boolean): Int

    abstract fun enableDualStreamMode(enabled: Boolean): Int

    abstract fun enableEncryption(enabled: Boolean, config: EncryptionConfig?): Int

    abstract fun enableFaceDetection(enabled: Boolean): Int

    abstract fun enableHighPerfWifiMode(enabled: Boolean): Boolean

    abstract fun enableInEarMonitoring(enabled: Boolean): Int

    abstract fun enableLastmileTest(): Int

    abstract fun enableLocalVideo(enabled: Boolean): Int

    abstract fun enableLocalVoicePitchCallback(interval: Int): Int

    abstract fun enableRemoteSuperResolution(uid: Int, enable: Boolean): Int

    abstract fun enableSoundPositionIndication(enabled: Boolean): Int

    abstract fun enableSpatialAudio(enabled: Boolean): Int

    abstract fun enableVideo(): Int

    abstract fun enableVirtualBackground(enabled: Boolean, source: VirtualBackgroundSource?): Int

    abstract fun enableWebSdkInteroperability(enabled: Boolean): Int

    abstract fun enableWirelessAccelerate(enabled: Boolean): Int

    abstract fun getAudioFileInfo(filePath: String?): Int

    abstract fun getAudioMixingPublishVolume(): Int

    abstract fun getAudioTrackCount(): Int

    abstract fun getCallId(): String?

    abstract fun getCameraMaxZoomFactor(): Float

    abstract fun getConnectionState(): Int

    abstract fun getNativeHandle(): Long

    abstract fun getParameter(parameter: String?, args: String?): String?

    abstract fun getUserInfoByUid(uid: Int, userInfo: UserInfo?): Int

    abstract fun getUserInfoByUserAccount(userAccount: String?, userInfo: UserInfo?): Int

    abstract fun isCameraAutoFocusFaceModeSupported(): Boolean

    abstract fun isCameraExposurePositionSupported(): Boolean

    abstract fun isCameraFocusSupported(): Boolean

    abstract fun isCameraTorchSupported(): Boolean

    abstract fun isCameraZoomSupported(): Boolean

    abstract fun isTextureEncodeSupported(): Boolean

    abstract fun joinChannelWithUserAccount(token: String?, channelName: String?, userAccount: String?): Int

    abstract fun joinChannelWithUserAccount(token: String?, channelName: String?, userAccount: String?, options: ChannelMediaOptions?): Int

    abstract fun monitorBluetoothHeadsetEvent(enabled: Boolean): Unit

    abstract fun monitorHeadsetEvent(enabled: Boolean): Unit

    abstract fun muteAllRemoteVideoStreams(mute: Boolean): Int

    abstract fun muteLocalVideoStream(mute: Boolean): Int

    abstract fun muteRemoteVideoStream(uid: Int, mute: Boolean): Int

    abstract fun pauseAllChannelMediaRelay(): Int

    abstract fun pauseAudio(): Int

    abstract fun pullPlaybackAudioFrame(data: ByteArray?, lengthInByte: Int): Int

    abstract fun pushExternalAudioFrame(data: ByteArray?, timestamp: Long): Int

    abstract fun pushExternalAudioFrame(data: ByteArray?, timestamp: Long, sampleRate: Int, channels: Int, bytesPerSample: Int, samples: Int): Int

    abstract fun pushExternalVideoFrame(frame: AgoraVideoFrame?): Boolean

    abstract fun rate(callId: String?, rating: Int, description: String?): Int

    abstract fun registerAudioFrameObserver(observer: IAudioFrameObserver?): Int

    abstract fun registerLocalUserAccount(appId: String?, userAccount: String?): Int

    abstract fun registerMediaMetadataObserver(observer: IMetadataObserver?, type: Int): Int

    abstract fun registerVideoEncodedFrameObserver(observer: IVideoEncodedFrameObserver?): Int

    abstract fun registerVideoFrameObserver(observer: IVideoFrameObserver?): Int

    abstract fun releaseLogWriter(): Int

    abstract fun removeInjectStreamUrl(url: String?): Int

    abstract fun removePublishStreamUrl(url: String?): Int

    abstract fun renewToken(token: String?): Int

    abstract fun resumeAllChannelMediaRelay(): Int

    abstract fun resumeAudio(): Int

    abstract fun selectAudioTrack(index: Int): Int

    abstract fun sendCustomReportMessage(id: String?, category: String?, event: String?, label: String?, value: Int): Int

    abstract fun sendStreamMessage(streamId: Int, data: ByteArray?): Int

    abstract fun setAVSyncSource(channelId: String?, uid: Int): Int

    abstract fun setAudioEffectParameters(preset: Int, param1: Int, param2: Int): Int

    abstract fun setAudioEffectPreset(preset: Int): Int

    abstract fun setAudioMixingDualMonoMode(mode: Int): Int

    abstract fun setAudioMixingPitch(pitch: Int): Int

    abstract fun setAudioMixingPlaybackSpeed(speed: Int): Int

    abstract fun setAudioProfile(profile: Int, scenario: Int): Int

    abstract fun setBeautyEffectOptions(enabled: Boolean, options: BeautyOptions?): Int

    abstract fun setCameraAutoFocusFaceModeEnabled(enabled: Boolean): Int

    abstract fun setCameraCapturerConfiguration(config: CameraCapturerConfiguration?): Int

    abstract fun setCameraExposurePosition(positionXinView: Float, positionYinView: Float): Int

    abstract fun setCameraFocusPositionInPreview(positionX: Float, positionY: Float): Int

    abstract fun setCameraTorchOn(isOn: Boolean): Int

    abstract fun setCameraZoomFactor(factor: Float): Int

    abstract fun setChannelProfile(profile: Int): Int

    abstract fun setCloudProxy(proxyType: Int): Int

    abstract fun setColorEnhanceOptions(enabled: Boolean, options: ColorEnhanceOptions?): Int

    abstract fun setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker: Boolean): Int

    abstract fun setDefaultMuteAllRemoteAudioStreams(mute: Boolean): Int

    abstract fun setDefaultMuteAllRemoteVideoStreams(mute: Boolean): Int

    abstract fun setEncryptionMode(encryptionMode: String?): Int

    abstract fun setEncryptionSecret(secret: String?): Int

    abstract fun setExternalAudioSink(enabled: Boolean, sampleRate: Int, channels: Int): Int

    abstract fun setExternalAudioSource(enabled: Boolean, sampleRate: Int, channels: Int): Int

    abstract fun setExternalAudioSourceVolume(volume: Int, playVolume: Int): Int

    abstract fun setExternalVideoSource(enable: Boolean, useTexture: Boolean, sourceType: Boolean): Unit

    abstract fun setHighQualityAudioParameters(fullband: Boolean, stereo: Boolean, fullbitrate: Boolean): Int

    abstract fun setInEarMonitoringVolume(volume: Int): Int

    abstract fun setLiveTranscoding(transcoding: LiveTranscoding?): Int

    abstract fun setLocalAccessPoint(config: LocalAccessPointConfiguration?): Int

    abstract fun setLocalPublishFallbackOption(option: Int): Int

    abstract fun setLocalRenderMode(renderMode: Int): Int

    abstract fun setLocalRenderMode(renderMode: Int, mirrorMode: Int): Int

    abstract fun setLocalVideoMirrorMode(mirrorMode: Int): Int

    abstract fun setLocalVideoRenderer(renderer: IVideoSink?): Int

    abstract fun setLocalVoiceChanger(voiceChanger: Int): Int

    abstract fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int

    abstract fun setLocalVoicePitch(pitch: Double): Int

    abstract fun setLocalVoiceReverb(reverbKey: Int, value: Int): Int

    abstract fun setLocalVoiceReverbPreset(reverbPreset: Int): Int

    abstract fun setLogFile(filePath: String?): Int

    abstract fun setLogFileSize(fileSizeInKBytes: Int): Int

    abstract fun setLogFilter(filter: Int): Int

    abstract fun setLogWriter(writer: ILogWriter?): Int

    abstract fun setLowlightEnhanceOptions(enabled: Boolean, options: LowLightEnhanceOptions?): Int

    abstract fun setMixedAudioFrameParameters(sampleRate: Int, samplesPerCall: Int): Int

    abstract fun setParameters(options: String?): Int

    abstract fun setPlaybackAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int): Int

    abstract fun setPreferHeadset(enable: Boolean): Unit

    abstract fun setRecordingAudioFrameParameters(sampleRate: Int, channel: Int, mode: Int, samplesPerCall: Int): Int

    abstract fun setRemoteDefaultVideoStreamType(streamType: Int): Int

    abstract fun setRemoteRenderMode(uid: Int, renderMode: Int): Int

    abstract fun setRemoteRenderMode(uid: Int, renderMode: Int, mirrorMode: Int): Int

    abstract fun setRemoteSubscribeFallbackOption(option: Int): Int

    abstract fun setRemoteUserPriority(uid: Int, userPriority: Int): Int

    abstract fun setRemoteUserSpatialAudioParams(uid: Int, params: SpatialAudioParams?): Int

    abstract fun setRemoteVideoRenderer(uid: Int, renderer: IVideoSink?): Int

    abstract fun setRemoteVideoStreamType(uid: Int, streamType: Int): Int

    abstract fun setRemoteVoicePosition(uid: Int, pan: Double, gain: Double): Int

    abstract fun setVideoDenoiserOptions(enabled: Boolean, options: VideoDenoiserOptions?): Int

    abstract fun setVideoEncoderConfiguration(config: VideoEncoderConfiguration?): Int

    abstract fun setVideoProfile(width: Int, height: Int, frameRate: Int, bitrate: Int): Int

    abstract fun setVideoProfile(profile: Int, swapWidthAndHeight: Boolean): Int

    abstract fun setVideoQualityParameters(preferFrameRateOverImageQuality: Boolean): Int

    abstract fun setVideoSource(videoSource: IVideoSource?): Int

    abstract fun setVoiceBeautifierParameters(preset: Int, param1: Int, param2: Int): Int

    abstract fun setVoiceBeautifierPreset(preset: Int): Int

    abstract fun setVoiceConversionPreset(preset: Int): Int

    abstract fun setupLocalVideo(canvas: VideoCanvas?): Int

    abstract fun setupRemoteVideo(canvas: VideoCanvas?): Int

    abstract fun startAudioMixing(filePath: String?, loopback: Boolean, replaceOther: Boolean, cycleCount: Int, startPos: Int): Int

    abstract fun startAudioRecording(config: AudioRecordingConfiguration?): Int

    abstract fun startAudioRecording(filePath: String?, quality: Int): Int

    abstract fun startAudioRecording(filePath: String?, sampleRate: Int, quality: Int): Int

    abstract fun startChannelMediaRelay(config: ChannelMediaRelayConfiguration?): Int

    abstract fun startDumpVideoReceiveTrack(uid: Int, filePath: String?): Int

    abstract fun startEchoTest(): Int

    abstract fun startEchoTest(intervalInSeconds: Int): Int

    abstract fun startEchoTest(config: EchoTestConfiguration?): Int

    abstract fun startLastmileProbeTest(config: LastmileProbeConfig?): Int

    abstract fun startPreview(): Int

    abstract fun startRtmpStreamWithTranscoding(rtmpUrl: String?, transcoding: LiveTranscoding?): Int

    abstract fun startRtmpStreamWithoutTranscoding(rtmpUrl: String?): Int

    abstract fun startScreenCapture(captureParams: ScreenCaptureParameters?): Int

    abstract fun stopAudioRecording(): Int

    abstract fun stopChannelMediaRelay(): Int

    abstract fun stopDumpVideoReceiveTrack(): Int

    abstract fun stopEchoTest(): Int

    abstract fun stopLastmileProbeTest(): Int

    abstract fun stopPreview(): Int

    abstract fun stopRtmpStream(rtmpUrl: String?): Int

    abstract fun stopScreenCapture(): Int

    abstract fun switchCamera(): Int

    abstract fun switchChannel(token: String?, channelName: String?): Int

    abstract fun switchChannel(token: String?, channelName: String?, options: ChannelMediaOptions?): Int

    abstract fun takeSnapshot(channel: String?, uid: Int, filePath: String?): Int

    abstract fun updateChannelMediaRelay(config: ChannelMediaRelayConfiguration?): Int

    abstract fun updateRtmpTranscoding(transcoding: LiveTranscoding?): Int

    abstract fun updateScreenCaptureParameters(captureAudio: Boolean, captureVideo: Boolean, captureParams: ScreenCaptureParameters.VideoCaptureParameters?): Int

    abstract fun uploadLogFile(): String?

    abstract fun useExternalAudioDevice(): Int
}
