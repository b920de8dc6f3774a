/*
 * Static entry points that wrap a Request in a RequestTask, either running it directly and
 * returning the response, or starting it with a callback. Download variants pass a save directory
 * and file name so the task produces a File. Each asynchronous method returns the started task to
 * the caller.
 */
package cn.quatetix.shangdan2.http;

import cn.quatetix.shangdan2.http.async.RequestTask;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;

import java.io.File;

/**
 * 网络请求客户端,支持同步与异步请求
 */
public class ZPFHttpClient {

    /**
     * 获得同步网络连接
     */
    public static <T> ResponseInfo<T> sendSync(Request request) {
        // The callback is null because the result is returned to the caller instead;
        // executeRequest is called directly rather than execute, and its ResponseInfo is handed
        // back unchanged.
        RequestTask<T> requestTask = new RequestTask<>(request, null);
        return requestTask.executeRequest();
    }


    /**
     * 获得异步网络连接
     */
    public static <T> RequestTask<T> send(Request request, RequestCallBack<T> callBack) {
        // The task is started before it is returned, so the caller gets a running task and
        // receives the outcome through callBack.
        RequestTask<T> requestTask = new RequestTask<>(request, callBack);
        requestTask.execute();
        return requestTask;
    }

    /**
     * 文件下载
     *
     * @param request
     * @param savePath
     * @param fileName
     * @param callBack
     */
    public static RequestTask download(Request request, String savePath, String fileName, RequestCallBack<File> callBack) {
        // Uses the four-argument RequestTask constructor, which takes the target directory and
        // file name; the callback is typed to File.
        RequestTask<File> requestTask = new RequestTask<>(request, savePath, fileName, callBack);
        requestTask.execute();
        return requestTask;
    }

    public static RequestTask download(String path, String savePath, String fileName, RequestCallBack<File> callBack) {
        // Builds a Request from the bare URL with only url set, so every other field keeps the
        // Builder's defaults, then starts it the same way as the Request-based overload.
        Request request = new Request.Builder().url(path).build();
        RequestTask<File> requestTask = new RequestTask<>(request, savePath, fileName, callBack);
        requestTask.execute();
        return requestTask;
    }

}
