// Stand-in for Tencent TRTC's TXAudioEffectManager (see TRTCCloud). A music player device: a started
// file that exists plays out at once (onStart, then onComplete with code 0); a missing file gets onStart
// with an error code. Positions and volumes are kept as state.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {
    public static final int ERR_FILE_NOT_FOUND = -4001;

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Long> positions = new HashMap<>();
    private int allMusicVolume = 100;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        TXMusicPlayObserver observer = observers.get(param.id);
        boolean exists = param.path != null && new File(param.path).isFile();
        positions.put(param.id, 0L);
        main.post(() -> {
            if (observer == null) return;
            observer.onStart(param.id, exists ? 0 : ERR_FILE_NOT_FOUND);
            if (exists) observer.onComplete(param.id, 0);
        });
        return exists;
    }

    public void stopPlayMusic(int id) {
        positions.remove(id);
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void seekMusicToPosInMS(int id, int pts) {
        if (positions.containsKey(id)) positions.put(id, (long) pts);
    }

    public long getMusicCurrentPosInMS(int id) {
        Long pos = positions.get(id);
        return pos == null ? -1 : pos;
    }

    public long getMusicDurationInMS(String path) {
        return -1;
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }
}
