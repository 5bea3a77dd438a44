/*
 * Process-wide player for four bundled clips, wrapping one SoundPool of up to five streams.
 * getInstance creates it lazily. init must run before stopSound, pauseSound or resumeSound,
 * because they look keys up in the map that init fills. release_sound pauses and frees the pool
 * and clears the instance, so the next getInstance builds a fresh one.
 */
package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SoundPoolEngine {

    private static SoundPoolEngine instance;
    private android.media.SoundPool mSoundPlayer;
    /**
     * Maps keys 1 to 4 to the sample ids that SoundPool.load returns. play and loopPlay take those
     * sample ids, while stopSound, pauseSound and resumeSound take the keys.
     */
    public Map<Integer, Integer> soundData = new HashMap<>();
    /**
     * Durations in milliseconds, in key order, so key k is at index k-1. A clip that could not be
     * read has 0.
     */
    public ArrayList<Integer> soundDuration = new ArrayList<>();
    private SoundPoolInterface soundPoolInterface;
    /**
     * Maps a sample id to the stream id of its latest play. Replaying the sample overwrites the
     * entry.
     */
    private final Map<Integer, Integer> streamIds = new HashMap<>();

    private SoundPoolEngine() {

        if (mSoundPlayer == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC);
            mSoundPlayer = new android.media.SoundPool.Builder().setMaxStreams(5).setAudioAttributes(builder.build()).build();
        }

        // Fires once for each loaded sample. It reaches only the callback set by the last
        // play(int, SoundPoolInterface) call and is ignored until one is set.
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                if (soundPoolInterface != null) {
                    soundPoolInterface.onLoadCompleteListener();
                }
            }
        });
    }

    public static SoundPoolEngine getInstance() {
        if (instance == null) {
            synchronized (SoundPoolEngine.class) {
                if (instance == null) {
                    instance = new SoundPoolEngine();
                }
            }
        }

        return instance;
    }

    public synchronized static void release_sound() {
        if (instance != null) {
            // The engine pauses first, then releases the pool. The static field is cleared even
            // when no instance existed.
            instance.pauseAll();
            instance.release();
        }

        instance = null;

    }

    private void release() {
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
    }

    public void init(Context context) {

        soundData = new HashMap<>();
        soundData.put(1, mSoundPlayer.load(context, R.raw.sound_bid, 1));
        soundData.put(2, mSoundPlayer.load(context, R.raw.sound_success, 1));
        soundData.put(3, mSoundPlayer.load(context, R.raw.sound_fail, 1));
        soundData.put(4, mSoundPlayer.load(context, R.raw.sound_5, 1));

        soundDuration = new ArrayList<>();
        soundDuration.add(getMp3Duration(R.raw.sound_bid));
        soundDuration.add(getMp3Duration(R.raw.sound_success));
        soundDuration.add(getMp3Duration(R.raw.sound_fail));
        soundDuration.add(getMp3Duration(R.raw.sound_5));

    }

    /**
     * 播放音频
     */
    public void play(int soundID) {
        // Auto-pauses every active stream so this sound plays alone. The other play overload and
        // loopPlay instead play on top of what is already playing.
        pauseAll();
        streamIds.put(soundID, mSoundPlayer.play(soundID, 1, 1, 0, 0, 1));
    }

    public void play(int soundID, SoundPoolInterface soundPoolInterface) {
        this.soundPoolInterface = soundPoolInterface;
        streamIds.put(soundID, mSoundPlayer.play(soundID, 1, 1, 0, 0, 1));
    }

    public void loopPlay(int soundID) {
        // A loop count of -1 repeats until the stream is stopped or paused.
        streamIds.put(soundID, mSoundPlayer.play(soundID, 1, 1, 0, -1, 1));
    }

    public void stopSound(int idx) {
        mSoundPlayer.stop(streamOf(idx));
    }

    private int streamOf(int key) {
        // The key must be one that init registered. A sample never played through this engine
        // yields stream 0, which matches no stream.
        int sampleId = soundData.get(key);
        Integer streamId = streamIds.get(sampleId);
        return streamId != null ? streamId : 0;
    }

    public void pauseSound(int id) {
        mSoundPlayer.pause(streamOf(id));
    }

    public void resumeSound(int id) {
        mSoundPlayer.resume(streamOf(id));
    }

    /**
     * 一次性暂停所有的音频
     */
    public void pauseAll() {
        mSoundPlayer.autoPause();
    }

    /**
     * 一次性恢复所有的音频
     */
    public void resumeAll() {
        mSoundPlayer.autoResume();
    }

    /**
     * 获取音频的时长
     */
    private int getMp3Duration(int id) {
        int duration;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // Builds an android.resource URI from the package name and raw id, then prepares a
            // MediaPlayer synchronously to read the duration. finally releases the player on both
            // paths.
            Uri uri2 = Uri.parse("android.resource://" + MyApp.Companion.instance().getPackageName() + "/" + id);
            mediaPlayer.setDataSource(MyApp.Companion.instance(), uri2);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            return duration;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            mediaPlayer.release();
        }

    }

    public interface SoundPoolInterface {
        void onLoadCompleteListener();
    }
}
