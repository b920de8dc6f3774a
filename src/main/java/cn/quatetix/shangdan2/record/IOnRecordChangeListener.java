package cn.quatetix.shangdan2.record;

/**
 * 录音过程回调 (RecordManager), 在主线程调用。
 */
public interface IOnRecordChangeListener {

    /**
     * 当前音量, 单位分贝 (0 为静音), 录音中约每 200 毫秒一次。
     */
    void onVolumnChanged(int value);

    /**
     * 已录时长 (秒), 每满一秒一次; localPath 是正在写入的录音文件。到 RecordManager.MAX_RECORD_TIME
     * 时录音自动停止, 这是最后一次。
     */
    void onTimeChanged(int recordTime, String localPath);
}
