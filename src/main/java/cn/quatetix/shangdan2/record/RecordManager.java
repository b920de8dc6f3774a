/*
 * Records AMR audio into a per-user folder. A main-thread ticker runs every VOLUME_INTERVAL ms
 * while recording: it reports volume, reports each new whole second, and stops the recorder itself
 * at MAX_RECORD_TIME. stopRecording hands out the duration of the last recording once, whether
 * that recording was stopped by the caller or by the limit.
 */
package cn.quatetix.shangdan2.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;

import java.io.File;

/**
 * 语音录制 (店铺日志的语音记录): 单例, 用 MediaRecorder 录成 AMR 文件。
 * 录音文件放在 dir + MD5(userId) + "/" 下, 文件名为开始录音的时间戳, 例如
 * ".../shangdan/record/&lt;md5&gt;/1500000000000.amr"; 与 ShopLogActivity 查找、下载语音的目录一致。
 * 录音中每秒回调一次时长, 满 MAX_RECORD_TIME 秒自动停止。
 */
public class RecordManager {

    /**
     * 最长录音时间 (秒)
     */
    public static final int MAX_RECORD_TIME = 60;

    private static final String SUFFIX = ".amr";
    /**
     * Both volume and elapsed time are sampled at this rate, so a time callback can arrive up to
     * 200 ms after the second passes.
     */
    private static final long VOLUME_INTERVAL = 200;

    private static RecordManager instance;

    private MediaRecorder recorder;
    private IOnRecordChangeListener listener;
    /**
     * Main looper, so the ticker and every listener callback run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 当前 (或最近一次) 录音的文件名
     */
    private String fileName;
    private String filePath;
    private boolean recording;
    /**
     * elapsedRealtime is not affected by wall-clock changes, so the duration stays right if the
     * user changes the time mid-recording.
     */
    private long startTime;
    private int lastSecond;
    /**
     * 最近一次录音的时长 (秒); 自动停止后由 stopRecording 返回
     */
    private int recordTime;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * 只保留一个监听, 后设置的替换先前的。
     */
    public void setOnRecordChangeListener(IOnRecordChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音。正在录的先停掉。目录不存在时创建; 录音器打不开 (没有麦克风、没有权限) 时不录, 之后
     * stopRecording 返回 0。
     */
    public void startRecording(String dir, String userId) {
        if (recording) {
            // The earlier recording's duration is discarded, because recordTime is reset to 0
            // below.
            stopRecording();
        }
        File folder = new File(userDir(dir, userId));
        // A failed mkdirs is only logged. The prepare below then fails and the catch cleans up.
        if (!folder.exists() && !folder.mkdirs()) {
            L.e("录音目录创建失败 " + folder);
        }
        fileName = System.currentTimeMillis() + SUFFIX;
        filePath = new File(folder, fileName).getAbsolutePath();
        // Cleared before trying, so if the recorder cannot start, the next stopRecording returns
        // 0.
        recordTime = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            L.e("录音失败 " + e);
            release();
            new File(filePath).delete();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        lastSecond = 0;
        // The first tick comes 200 ms after start.
        handler.postDelayed(ticker, VOLUME_INTERVAL);
    }

    /**
     * 停止录音, 返回录音时长 (秒, 不足一秒的部分舍去)。已经因满 MAX_RECORD_TIME 自动停止的, 返回那次的时长;
     * 没有录音时返回 0。
     */
    public int stopRecording() {
        // Not recording means one of three things: nothing was started, the start failed (0), or
        // the ticker auto-stopped and stored MAX_RECORD_TIME. Whichever value is there is returned
        // once, then reset.
        if (!recording) {
            int time = recordTime;
            recordTime = 0;
            return time;
        }
        finishRecording();
        int time = recordTime;
        recordTime = 0;
        return time;
    }

    /**
     * 最近一次录音文件的路径 (dir、userId 须与 startRecording 的相同); 还没录过时为 null。
     */
    public String getRecordFilePath(String dir, String userId) {
        if (fileName == null) {
            return null;
        }
        // Built from the arguments, not from filePath, so a different dir or userId gives a path
        // that was never written.
        return userDir(dir, userId) + File.separator + fileName;
    }

    private static String userDir(String dir, String userId) {
        // No separator is added, so dir must end with one. A null userId is treated like an empty
        // one, so all such recordings share one folder.
        return dir + Md5Encryption.getMD5(userId == null ? "" : userId);
    }

    private void finishRecording() {
        // The ticker is removed first so it cannot run against a recorder that is being released.
        handler.removeCallbacks(ticker);
        // Whole seconds, truncated: 2.9 s gives 2.
        recordTime = elapsedSeconds();
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop 紧跟 start 时没有有效数据, 录音器会抛出
            L.e("停止录音出错 " + e);
        }
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private int elapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            if (listener != null) {
                int amplitude = 0;
                try {
                    amplitude = recorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    // 录音器状态不对时读不到音量
                }
                // getMaxAmplitude returns the peak since its previous call, so each value covers
                // one tick. It is turned into decibels: peak 1000 gives 20 × 3 = 60; a peak of 0
                // or 1 reports 0.
                listener.onVolumnChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            // Capped so a late tick past the limit still reports exactly MAX_RECORD_TIME.
            // lastSecond makes this fire once per second even though ticks come five times a
            // second, and a delayed tick can skip a number.
            int second = Math.min(elapsedSeconds(), MAX_RECORD_TIME);
            if (second != lastSecond) {
                lastSecond = second;
                if (second >= MAX_RECORD_TIME) {
                    finishRecording();
                    // finishRecording measured the time, which can be 61 if the tick ran late. It
                    // is overwritten so stopRecording returns exactly 60.
                    recordTime = MAX_RECORD_TIME;
                }
                if (listener != null) {
                    // On the final call recording has already stopped, so the listener can call
                    // stopRecording to collect the duration.
                    listener.onTimeChanged(second, filePath);
                }
            }
            // After an auto-stop, recording is false and the tick loop ends.
            if (recording) {
                handler.postDelayed(this, VOLUME_INTERVAL);
            }
        }
    };
}
