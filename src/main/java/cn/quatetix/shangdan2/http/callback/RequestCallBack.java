package cn.quatetix.shangdan2.http.callback;

import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.exception.HttpException;

/**
 * 网络请求回调, 全部在主线程调用: onStart → (onLoading …) → onSuccess 或 onFailure → onFinish。
 * onSuccess 里抛出的异常按失败处理 (交给 onFailure)。
 */
public abstract class RequestCallBack<T> {

    /**
     * 请求发出前
     */
    public void onStart() {
    }

    /**
     * 上传/下载进度
     */
    public void onLoading(long current, long total, String averageSpeed, String restTime, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo) throws Exception;

    public void onFailure(HttpException error) {
    }

    /**
     * 成功或失败之后都会调用
     */
    public void onFinish() {
    }
}
