/*
 * Plays one local recording at a time through a single MediaPlayer. A non-null playingPath is the
 * "playing" flag. Completion, errors and explicit stops all end in stopPlayback, then
 * releasePlayer. Earpiece playback changes the global audio mode, and releasePlayer puts it back.
 * Callbacks go to whichever listener is set when the event happens.
 */
package cn.quatetix.shangdan2.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.quatetix.shangdan2.util.L;

/**
 * 语音播放: 单例, 同一时间只放一个文件。开始、结束 (放完、停止、出错) 都告诉当前监听。
 */
public class PlayManager {

    private static PlayManager instance;

    private final Context context;
    private MediaPlayer player;
    private String playingPath;
    private IOnPlayChangeListener listener;
    /**
     * 当前播放走听筒 (改过音频模式)
     */
    private boolean earpiece;

    private PlayManager(Context context) {
        // The application context keeps the singleton from holding an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized PlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayManager(context);
        }
        return instance;
    }

    /**
     * 只保留一个监听, 后设置的替换先前的 (正在播放的文件结束时告诉新的监听)。
     */
    public void setOnPlayChangeListener(IOnPlayChangeListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playingPath != null;
    }

    /**
     * 是否正在播放 path 这个文件
     */
    public boolean isPlaying(String path) {
        return playingPath != null && playingPath.equals(path);
    }

    /**
     * 播放本地录音文件; 正在放的先停掉。speaker 为 true 从扬声器外放, false 走听筒。
     * 文件放不了时只通知一次结束。
     */
    public void playRecording(String path, boolean speaker) {
        // Stopping first means the listener gets onPlayStop for the old file before onPlayStart
        // for the new one, and the old player is released so two never overlap.
        if (isPlaying()) {
            stopPlayback();
        }
        // Set before the player is built, so a failed start still restores the audio mode through
        // releasePlayer.
        earpiece = !speaker;
        if (earpiece) {
            // 听筒: 通话模式、关外放, 结束时恢复
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
        }
        player = new MediaPlayer();
        // The voice-call stream matches the communication mode set above, so sound comes out of
        // the earpiece. The music stream uses the speaker.
        player.setAudioStreamType(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayback();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                L.e("播放出错 " + what + "," + extra);
                stopPlayback();
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            L.e("播放失败 " + path + " : " + e);
            // playingPath is still null here, so stopPlayback would return early. The listener is
            // told directly, exactly once.
            releasePlayer();
            if (listener != null) {
                listener.onPlayStop();
            }
            return;
        }
        // Set only after start succeeded, so isPlaying never reports a file that failed to open.
        playingPath = path;
        if (listener != null) {
            listener.onPlayStart();
        }
    }

    /**
     * 停止播放并通知结束; 没在播放时什么也不做。
     */
    public void stopPlayback() {
        if (!isPlaying()) {
            return;
        }
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            // 已经放完的播放器
        }
        releasePlayer();
        playingPath = null;
        if (listener != null) {
            listener.onPlayStop();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The mode is restored only if this playback changed it. Clearing the flag makes a second
        // release leave the mode alone.
        if (earpiece) {
            earpiece = false;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }
}
