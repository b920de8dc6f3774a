/*
 * Shows a non-cancelable dialog in which the user holds a button to record a voice clip, can play
 * it back, and then confirms or discards it. The constructor inflates and binds the layout first,
 * then hooks the recorder and player so they update the label and play icon. A touch listener
 * starts recording on press and stops it on release, storing the file path only when the clip
 * lasts more than one second. Play and confirm act on that path, and confirm passes it to the
 * caller's OnRecordFinishListener before closing.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.record.IOnPlayChangeListener;
import cn.quatetix.shangdan2.record.IOnRecordChangeListener;
import cn.quatetix.shangdan2.record.PlayManager;
import cn.quatetix.shangdan2.record.RecordManager;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.PermissionUtil;

public final class AddRecordDialog {

    Activity context;
    OnRecordFinishListener listener;
    RecordManager recordManager;
    PlayManager playManager;
    /**
     * Path of the last accepted recording; null until a release yields a clip over one second, and
     * set back to null by a too-short clip or a cancelled gesture.
     */
    String filePath;

    @InjectView(R.id.state)
    TextView mState;
    @InjectView(R.id.recordBtn)
    RelativeLayout mRecordBtn;
    @InjectView(R.id.playBtn)
    ImageButton mPlayBtn;

    View rootView;
    AlertDialog dialog;

    /**
     * Order matters: initView binds mState, mRecordBtn and mPlayBtn, which initRecord and initPlay
     * dereference, so it must run first.
     */
    public AddRecordDialog(Activity context, OnRecordFinishListener listener) {
        this.context = context;
        this.listener = listener;
        initView();
        initRecord();
        initPlay();
    }

    void initView() {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_log_add_record, null);
        ButterKnife.inject(this, rootView);
        // setCancelable(false) blocks back-press dismissal, so the dialog closes only through
        // cancel or a successful save.
        dialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .setCancelable(false)
                .create();
    }

    void initRecord() {
        recordManager = RecordManager.getInstance();
        recordManager.setOnRecordChangeListener(new IOnRecordChangeListener() {
            @Override
            public void onVolumnChanged(int value) {

            }

            @Override
            public void onTimeChanged(int recordTime, String localPath) {
                // Shows the elapsed seconds reported by the recorder in the state label each time
                // the time changes.
                mState.setText("长度 : " + recordTime + "秒");
                if (recordTime >= RecordManager.MAX_RECORD_TIME) {
                }
            }
        });
        // Recording is driven only by raw touch events on this button, not by a click handler.
        mRecordBtn.setOnTouchListener(new VoiceTouchListen());
    }

    void initPlay() {
        playManager = PlayManager.getInstance(context);
        playManager.setOnPlayChangeListener(new IOnPlayChangeListener() {
            @Override
            public void onPlayStart() {
                // The icon swaps between stop and play with playback state, so one button serves
                // as a toggle.
                mPlayBtn.setImageResource(R.drawable.shop_log_record_stop);
            }

            @Override
            public void onPlayStop() {
                mPlayBtn.setImageResource(R.drawable.shop_log_record_play);
            }
        });
    }

    @OnClick(R.id.playBtn)
    public void clickPlay() {
        // Does nothing until a recording has been accepted; otherwise it stops playback if
        // running, or starts it on filePath.
        if (!TextUtils.isEmpty(filePath)) {
            if (playManager.isPlaying()) {
                playManager.stopPlayback();
            } else {
                playManager.playRecording(filePath, true);
            }
        }
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        // Playback is stopped first even when save then finds no file and leaves the dialog open.
        if (playManager.isPlaying()) playManager.stopPlayback();
        save();
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        if (playManager.isPlaying()) playManager.stopPlayback();
        dialog.dismiss();
    }

    private void save() {
        // Without a file or a listener nothing happens and the dialog stays open; with both, the
        // path is delivered before dismissal.
        if (!TextUtils.isEmpty(filePath) && listener != null) {
            listener.onRecordFinish(filePath);
            dialog.dismiss();
        }
    }

    public void show() {
        // The constructor only builds the dialog; it appears only once this is called.
        dialog.show();
    }

    public interface OnRecordFinishListener {
        void onRecordFinish(String filePath);
    }

    /**
     * Press-and-hold recording: down starts, up stops and keeps the clip if long enough, cancel
     * discards it.
     */
    class VoiceTouchListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            int permissionResult;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without an SD card the gesture is refused and no recording starts.
                    if (!FileUtils.checkSDcard()) {
                        Toast.makeText(context, "发送语音需要sd卡支持！", Toast.LENGTH_SHORT).show();
                        result = false;
                    } else {
                        try {
                            permissionResult = ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.RECORD_AUDIO);
                        } catch (RuntimeException e) {
                            Toast.makeText(context, "请允许录音权限", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        try {
                            // Results are summed because PERMISSION_GRANTED is 0 and
                            // PERMISSION_DENIED is -1: both granted gives 0, while one denied
                            // gives 0 + -1 = -1, which fails the check below.
                            permissionResult += ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } catch (RuntimeException e) {
                            Toast.makeText(context, "请允许读写权限", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                            // Either permission missing refuses the gesture after handing
                            // PermissionUtil a prompt message.
                            PermissionUtil.openSettingActivity(context, "请设置该软件的使用权限,否则该功能无法使用!");
                            return false;
                        }
                        // Pressed state is set by hand because this listener consumes the events.
                        v.setPressed(true);
                        // Started with the RECORD cache constant and SDApp.getUserId_2();
                        // ACTION_UP passes the same two values to getRecordFilePath to locate the
                        // file.
                        recordManager.startRecording(IConst.Cache.RECORD,
                                SDApp.getUserId_2());
                        // Returning true on down claims the gesture, so the later MOVE, UP or
                        // CANCEL events reach this listener.
                        result = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Move events are consumed so the gesture stays here while the finger slides;
                    // recording continues.
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    try {
                        int recordTime = recordManager.stopRecording();//秒
                        // stopRecording returns seconds, and only more than 1 is kept: a clip of 1
                        // second is rejected and filePath cleared, which makes play and save do
                        // nothing.
                        if (recordTime > 1) {
                            filePath = recordManager.getRecordFilePath(IConst.Cache.RECORD,
                                    SDApp.getUserId_2());
                            mPlayBtn.setImageResource(R.drawable.shop_log_record_play);
                        } else {
                            Toast.makeText(context, "录音时间过短！", Toast.LENGTH_SHORT).show();
                            filePath = null;
                        }
                    } catch (Exception e) {
                        // If stopping or path lookup throws, filePath keeps its previous value and
                        // the event still counts as handled.
                        e.printStackTrace();
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    try {
                        recordManager.stopRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cancellation discards even a long clip by clearing filePath after stopping
                    // the recorder.
                    filePath = null;
                    result = true;
                    break;
            }
            return result;
        }
    }

}
