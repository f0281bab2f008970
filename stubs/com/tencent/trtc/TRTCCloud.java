// Stand-in for Tencent TRTC's TRTCCloud (the served SDK loads native code). A voice device: entering a room
// succeeds and reports the time it took (in ms, at least 1) through onEnterRoom; leaving reports onExitRoom.
// Audio capture, mute and volume settings are kept as state; nothing is sent anywhere.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;

public class TRTCCloud {
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudio;
    private boolean localMuted;
    private boolean allRemoteMuted;
    private int systemVolumeType;
    private int volumeInterval;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        long start = SystemClock.elapsedRealtime();
        main.post(() -> {
            // Always reports success with the elapsed milliseconds; real TRTC reports a negative
            // error code through onEnterRoom when entering fails.
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    public void exitRoom() {
        params = null;
        localAudio = false;
        main.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    public void switchRole(int role) {
        if (params != null) params.role = role;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localMuted = mute;
    }

    /**
     * Ignores both arguments, unlike real TRTC, which mutes that one remote user.
     */
    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteMuted = mute;
    }

    public void enableAudioVolumeEvaluation(int interval, boolean enableVadDetection) {
        // Only keeps the interval; unlike real TRTC, no onUserVoiceVolume report ever follows.
        volumeInterval = interval;
    }

    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
