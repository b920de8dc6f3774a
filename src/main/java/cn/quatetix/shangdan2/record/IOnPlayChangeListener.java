package cn.quatetix.shangdan2.record;

/**
 * 播放状态回调 (PlayManager), 在主线程调用。
 */
public interface IOnPlayChangeListener {

    /**
     * 开始播放
     */
    void onPlayStart();

    /**
     * 播放结束: 放完、被 stopPlayback 停止或出错。
     */
    void onPlayStop();
}
