// Stand-in for the Agora RTC 3.x IRtcEngineEventHandler: the events TrtcEngineAdapter reports to its owner.
package io.agora.rtc

abstract class IRtcEngineEventHandler {

    class AudioVolumeInfo {
        var uid = 0
        var volume = 0
        var vad = 0
    }

    class RtcStats

    open fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    open fun onLeaveChannel(stats: RtcStats?) {}

    open fun onError(err: Int) {}

    open fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>?, totalVolume: Int) {}

    open fun onAudioMixingStateChanged(state: Int, reason: Int) {}

    /** Agora's report of the playing music's position in milliseconds (the 4.x SDK names it so). */
    open fun onAudioMixingPositionChanged(position: Long) {}
}
