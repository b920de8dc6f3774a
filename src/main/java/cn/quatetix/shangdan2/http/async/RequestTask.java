/*
 * Runs one Request over an HttpURLConnection taken from OkHttpHelper, either through the AsyncTask
 * lifecycle (onPreExecute, then doInBackground, with onProgressUpdate during transfers, then
 * onPostExecute) or synchronously through executeRequest. Both paths call perform, which picks GET
 * or POST, writes a url-encoded or multipart body, checks the status code and reads the body as
 * text or streams it into a file. perform turns I/O errors and non-2xx codes into HttpException,
 * and doInBackground hands that exception on as the result object so onPostExecute can tell
 * success from failure by its type. lastStatusCode is shared between perform, which writes it, and
 * executeRequest, which reads it after a failure.
 */
package cn.quatetix.shangdan2.http.async;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.http.HttpConfig;
import cn.quatetix.shangdan2.http.HttpMethod;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.http.okhttp.OkHttpHelper;
import cn.quatetix.shangdan2.util.L;

/**
 * 执行一个 Request: 在后台线程经 OkHttp 发出, 结果在主线程交给 RequestCallBack。
 * 表单参数 GET 时拼在地址后, POST 时作为表单体; 有文件时按 multipart/form-data 上传。
 * 给了保存目录和文件名时把响应体写进该文件 (下载), 结果为该 File。
 */
public class RequestTask<T> extends AsyncTask<Object, Object, Object> {

    private final Request request;
    private final RequestCallBack<T> callBack;
    /**
     * savePath and fileName together decide download mode: only when both are non-null does
     * perform save the body with saveToFile instead of reading it as a string.
     */
    private final String savePath;
    private final String fileName;

    /**
     * Without a save path and file name the task never downloads, so the result is always the
     * response body as a String.
     */
    public RequestTask(Request request, RequestCallBack<T> callBack) {
        this(request, null, null, callBack);
    }

    /**
     * With both savePath and fileName set, the ResponseInfo result is a File cast to T without a
     * check, so the callback's T has to match what the mode produces.
     */
    public RequestTask(Request request, String savePath, String fileName, RequestCallBack<T> callBack) {
        this.request = request;
        this.savePath = savePath;
        this.fileName = fileName;
        this.callBack = callBack;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * onStart is posted to the main thread through runOnMainThread rather than called directly;
     * with no callback nothing is posted.
     */
    @Override
    protected void onPreExecute() {
        if (callBack != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
    }

    /**
     * Success and failure travel as one Object: a ResponseInfo or the HttpException itself, which
     * onPostExecute tells apart with instanceof.
     */
    @Override
    protected Object doInBackground(Object... params) {
        try {
            return perform();
        } catch (HttpException e) {
            return e;
        }
    }

    /**
     * Anything that is not a ResponseInfo, null included, goes to onFailure, using the
     * HttpException when there is one and a generic one otherwise. An exception thrown by
     * onSuccess is logged and becomes a parse-error failure, and onFinish runs after either
     * branch.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        if (callBack == null) {
            return;
        }
        if (result instanceof ResponseInfo) {
            try {
                callBack.onSuccess((ResponseInfo<T>) result);
            } catch (Exception e) {
                L.e("处理返回数据出错 " + request.url + " : " + e);
                callBack.onFailure(new HttpException("数据解析错误"));
            }
        } else {
            callBack.onFailure(result instanceof HttpException ? (HttpException) result : new HttpException("请求失败"));
        }
        callBack.onFinish();
    }

    /**
     * Values arrive as (current, total, isUploading) from the publishProgress calls in
     * writeMultipart and saveToFile; any other count is ignored, and the speed and remaining-time
     * arguments are always passed as null.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        if (callBack != null && values.length == 3) {
            callBack.onLoading((Long) values[0], (Long) values[1], null, null, (Boolean) values[2]);
        }
    }

    /**
     * 同步执行 (在调用线程上), 不经过回调。失败时返回 result 为 null 的 ResponseInfo, statusCode 为
     * 服务器的状态码 (连不上时为 0)。
     */
    public ResponseInfo<T> executeRequest() {
        try {
            return perform();
        } catch (HttpException e) {
            L.e(request.url + " : " + e.errorMsg);
            ResponseInfo<T> info = new ResponseInfo<>();
            // perform stores the status code before it throws for a non-2xx reply, so a 404 shows
            // up here as 404. A failure before any response arrives leaves the field unchanged,
            // which is 0 on a task that has not run before.
            info.statusCode = lastStatusCode;
            return info;
        }
    }

    /**
     * Written only by perform, right after getResponseCode, and read only by executeRequest.
     */
    private int lastStatusCode;

    @SuppressWarnings("unchecked")
    private ResponseInfo<T> perform() throws HttpException {
        // Both http and https addresses pass this prefix check; null or any other scheme fails
        // before a connection is opened.
        if (request.url == null || !request.url.startsWith("http")) {
            throw new HttpException("请求地址错误: " + request.url);
        }
        HttpConfig config = request.config;
        HttpURLConnection conn = null;
        try {
            // 下载且没有参数时按 GET 取文件 (静态文件服务器多不接受 POST)
            boolean download = savePath != null && fileName != null;
            // Any file forces POST, because the files have to go as multipart. Otherwise GET is
            // used when the config asks for it, or for a download that has no params: a download
            // with a POST config and no params becomes GET, while the same download with one param
            // stays POST with a form body.
            boolean get = !request.hasFiles() && (config.getMethod() == HttpMethod.GET || (download && request.params.isEmpty()));
            // The query is built in every case, but it is used only as the URL suffix for GET or
            // as the form body for a plain POST; multipart writes the params as separate parts
            // instead.
            String query = encodeParams(request.params, config.getEncoding());
            String address = request.url;
            if (get && query.length() > 0) {
                address += (address.contains("?") ? "&" : "?") + query;
            }
            L.d("request " + (request.name == null ? "" : request.name) + " " + address + (get ? "" : " " + query));
            conn = OkHttpHelper.getConnection(new URL(address));
            conn.setConnectTimeout(config.getTimeout_connect());
            conn.setReadTimeout(config.getTimeout_read());
            conn.setUseCaches(config.isUseCache());
            conn.setRequestProperty("Accept-Charset", config.getEncoding());
            if (get) {
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
                // setDoOutput must come before getOutputStream, or the connection refuses to give
                // a request body stream.
                conn.setDoOutput(true);
                if (request.hasFiles()) {
                    writeMultipart(conn, config);
                } else {
                    // The fixed streaming length has to be the byte count in the chosen encoding,
                    // so the string is encoded first and that array's length is used.
                    byte[] body = query.getBytes(config.getEncoding());
                    conn.setRequestProperty("Content-Type", config.getContentType() + "; charset=" + config.getEncoding());
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            lastStatusCode = code;
            // Only 2xx counts as success; for example 304 or 404 throws, with the code in the
            // message.
            if (code < 200 || code >= 300) {
                throw new HttpException("服务器错误(" + code + ")");
            }
            ResponseInfo<T> info = new ResponseInfo<>();
            info.statusCode = code;
            InputStream in = conn.getInputStream();
            try {
                if (download) {
                    // In download mode the result is the saved File; conn.getContentLength gives
                    // the total for progress and is -1 when the server sends no Content-Length.
                    info.result = (T) saveToFile(in, conn.getContentLength());
                } else {
                    info.result = (T) readString(in, config.getEncoding());
                    L.d("response " + request.url);
                }
            } finally {
                // The response stream is closed whether reading or saving succeeds or throws.
                in.close();
            }
            return info;
        } catch (SocketTimeoutException e) {
            throw new HttpException("网络连接超时");
        } catch (IOException e) {
            throw new HttpException("网络连接失败,请检查网络");
        } finally {
            if (conn != null) {
                // The connection is disconnected on every exit path, including success.
                conn.disconnect();
            }
        }
    }

    /**
     * A null map gives an empty string. Keys and values are URL-encoded in the given encoding and
     * joined in map order, so {a:"1 2", b:"x"} gives "a=1+2&b=x".
     */
    private static String encodeParams(Map<String, String> params, String encoding) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), encoding));
            }
        }
        return sb.toString();
    }

    /**
     * Fixed-length streaming must be set before getOutputStream, so the exact body size is worked
     * out first and must equal the bytes written later. Any change to a header, separator or part
     * order therefore has to be made in both the counting pass and the writing pass.
     */
    private void writeMultipart(HttpURLConnection conn, HttpConfig config) throws IOException {
        String boundary = config.getBoundary();
        String encoding = config.getEncoding();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // The count starts with the closing boundary line, the one part every body has.
        long length = ("--" + boundary + "--\r\n").getBytes(encoding).length;
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            length += paramHeader(boundary, entry.getKey(), encoding).length
                    + entry.getValue().getBytes(encoding).length + "\r\n".getBytes(encoding).length;
        }
        for (Map.Entry<String, Request.FileParam> entry : request.files.entrySet()) {
            // File sizes come from File.length() here and again at copy time, so a file must not
            // change between the count and the upload.
            length += fileHeader(boundary, entry.getKey(), entry.getValue(), encoding).length
                    + entry.getValue().file.length() + "\r\n".getBytes(encoding).length;
        }
        conn.setFixedLengthStreamingMode(length);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        try {
            for (Map.Entry<String, String> entry : request.params.entrySet()) {
                out.write(paramHeader(boundary, entry.getKey(), encoding));
                out.write(entry.getValue().getBytes(encoding));
                out.write("\r\n".getBytes(encoding));
            }
            // Only file bytes count towards upload progress; the text fields are left out.
            long total = 0;
            for (Request.FileParam fp : request.files.values()) {
                total += fp.file.length();
            }
            long sent = 0;
            byte[] buffer = new byte[8192];
            for (Map.Entry<String, Request.FileParam> entry : request.files.entrySet()) {
                Request.FileParam fp = entry.getValue();
                out.write(fileHeader(boundary, entry.getKey(), fp, encoding));
                InputStream in = new FileInputStream(fp.file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        sent += n;
                    }
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(encoding));
                // Progress is published once per file, after the whole file is sent: files of 3000
                // and 5000 bytes give (3000, 8000, true) and then (8000, 8000, true).
                publishProgress(sent, total, true);
            }
            out.write(("--" + boundary + "--\r\n").getBytes(encoding));
        } finally {
            out.close();
        }
    }

    /**
     * A text part's header ends with an empty line (CRLF CRLF), which separates the header from
     * the value written after it.
     */
    private static byte[] paramHeader(String boundary, String name, String encoding) throws IOException {
        return ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=" + encoding + "\r\n\r\n").getBytes(encoding);
    }

    /**
     * The filename sent is File.getName(), with no directory path, and the part's content type
     * comes from the FileParam.
     */
    private static byte[] fileHeader(String boundary, String name, Request.FileParam fp, String encoding) throws IOException {
        return ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fp.file.getName() + "\"\r\n"
                + "Content-Type: " + fp.contentType + "\r\n\r\n").getBytes(encoding);
    }

    /**
     * The body is copied in 8 KB chunks; cancellation is checked and progress published after each
     * chunk, and an existing file of the same name is overwritten. done becomes true only after a
     * successful close, so a failure, a cancellation or a failing close deletes the partial file;
     * the delete sits in an inner finally so it runs even if that close throws.
     */
    private File saveToFile(InputStream in, long total) throws IOException {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        OutputStream out = new FileOutputStream(file);
        boolean done = false;
        try {
            InputStream bin = new BufferedInputStream(in);
            byte[] buffer = new byte[8192];
            long current = 0;
            int n;
            while ((n = bin.read(buffer)) != -1) {
                if (isCancelled()) {
                    throw new IOException("canceled");
                }
                out.write(buffer, 0, n);
                current += n;
                publishProgress(current, total, false);
            }
            out.close();
            done = true;
        } finally {
            if (!done) {
                try {
                    out.close();
                } finally {
                    file.delete();
                }
            }
        }
        return file;
    }

    /**
     * The whole body is gathered as bytes and decoded once at the end, so a multi-byte character
     * split across two 4 KB reads is still decoded correctly.
     */
    private static String readString(InputStream in, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        return bos.toString(encoding);
    }
}
