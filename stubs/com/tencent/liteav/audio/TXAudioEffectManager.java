// Stand-in for Tencent TRTC's TXAudioEffectManager (see TRTCCloud). A music player device: a started
// file plays for its length (onStart, onPlayProgress with its position every second, then onComplete
// with code 0 once its length has passed on the main looper's clock); a pause holds its position until it resumes, a seek moves it. The length is
// what MediaMetadataRetriever reads from the file (under Robolectric: what a test gave
// ShadowMediaMetadataRetriever for its path); a missing file, or one with no length to read, gets
// onStart with an error code. Volumes are kept as state.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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
    // Each started music's length, its position when it last started, paused or moved, the uptime it
    // has played from since (none while paused), and its end and next progress report on the main looper.
    private final Map<Integer, Long> durations = new HashMap<>();
    private final Map<Integer, Long> positions = new HashMap<>();
    private final Map<Integer, Long> playingSince = new HashMap<>();
    private final Map<Integer, Runnable> ends = new HashMap<>();
    private final Map<Integer, Runnable> progresses = new HashMap<>();
    private int allMusicVolume = 100;

    public synchronized void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        TXMusicPlayObserver observer = observers.get(param.id);
        long duration = getMusicDurationInMS(param.path);
        boolean playable = duration >= 0;
        stopPlayMusic(param.id);
        main.post(() -> {
            if (observer != null) observer.onStart(param.id, playable ? 0 : ERR_FILE_NOT_FOUND);
        });
        if (playable) {
            durations.put(param.id, duration);
            positions.put(param.id, 0L);
            play(param.id);
        }
        return playable;
    }

    public synchronized void stopPlayMusic(int id) {
        Runnable end = ends.remove(id);
        if (end != null) main.removeCallbacks(end);
        main.removeCallbacks(progresses.remove(id));
        durations.remove(id);
        positions.remove(id);
        playingSince.remove(id);
    }

    public synchronized void pausePlayMusic(int id) {
        if (!playingSince.containsKey(id)) return;
        positions.put(id, getMusicCurrentPosInMS(id));
        playingSince.remove(id);
        main.removeCallbacks(ends.remove(id));
        main.removeCallbacks(progresses.remove(id));
    }

    public synchronized void resumePlayMusic(int id) {
        if (durations.containsKey(id) && !playingSince.containsKey(id)) play(id);
    }

    public synchronized void seekMusicToPosInMS(int id, int pts) {
        if (!positions.containsKey(id)) return;
        boolean playing = playingSince.containsKey(id);
        pausePlayMusic(id);
        positions.put(id, Math.min((long) pts, durations.get(id)));
        if (playing) play(id);
    }

    public synchronized long getMusicCurrentPosInMS(int id) {
        Long pos = positions.get(id);
        if (pos == null) return -1;
        Long since = playingSince.get(id);
        return since == null ? pos : Math.min(pos + SystemClock.uptimeMillis() - since, durations.get(id));
    }

    public long getMusicDurationInMS(String path) {
        if (path == null || !new File(path).isFile()) return -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    /**
     * Plays the music on from its position: it reports its position every second, and completes when
     * the rest of its length has passed.
     */
    private void play(int id) {
        playingSince.put(id, SystemClock.uptimeMillis());
        Runnable end = () -> {
            TXMusicPlayObserver observer;
            synchronized (this) {
                if (!playingSince.containsKey(id)) return;
                stopPlayMusic(id);
                observer = observers.get(id);
            }
            if (observer != null) observer.onComplete(id, 0);
        };
        ends.put(id, end);
        main.postDelayed(end, durations.get(id) - positions.get(id));
        long duration = durations.get(id);
        Runnable progress = new Runnable() {
            @Override
            public void run() {
                TXMusicPlayObserver observer;
                long position;
                synchronized (TXAudioEffectManager.this) {
                    if (progresses.get(id) != this) return;
                    position = getMusicCurrentPosInMS(id);
                    observer = observers.get(id);
                    main.postDelayed(this, 1000);
                }
                if (observer != null) observer.onPlayProgress(id, position, duration);
            }
        };
        progresses.put(id, progress);
        main.postDelayed(progress, 1000);
    }
}
