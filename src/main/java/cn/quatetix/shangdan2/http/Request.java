/*
 * Describes one HTTP request built through Builder. build copies the builder's url, context, name,
 * config and its two maps into public fields. The maps are handed over, not copied, so adding to
 * the builder after build also changes the built request. hasFiles tells whether uploads are
 * present, and toString prints the name, method, url, params and file keys.
 */
package cn.quatetix.shangdan2.http;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次网络请求: 地址、表单参数、要上传的文件和请求设置 (HttpConfig, 默认 POST)。用 Builder 构建。
 */
public class Request {

    public String url;
    public Context context;
    /**
     * 请求名称, 用于日志和离线队列的显示
     */
    public String name;
    public HttpConfig config;
    /**
     * 表单参数, 按加入顺序
     */
    public Map<String, String> params;
    /**
     * 上传文件 (参数名 → 文件), 有文件时按 multipart/form-data 发送
     */
    public Map<String, FileParam> files;

    private Request(Builder builder) {
        this.url = builder.url;
        this.context = builder.context;
        this.name = builder.name;
        this.config = builder.config;
        this.params = builder.params;
        this.files = builder.files;
    }

    public boolean hasFiles() {
        // Treats a null map and an empty one alike, because files is a public field that callers
        // may replace.
        return files != null && !files.isEmpty();
    }

    @Override
    public String toString() {
        // Calls config.getMethod(), so a request whose config field has been set to null fails
        // here.
        return (name == null ? "" : name + " ") + config.getMethod() + " " + url + " " + params
                + (hasFiles() ? " files=" + files.keySet() : "");
    }

    /**
     * 一个上传文件及其 Content-Type
     */
    public static class FileParam {
        public final File file;
        public final String contentType;

        public FileParam(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    public static class Builder {
        private String url;
        private Context context;
        private String name;
        /**
         * Each builder gets its own HttpConfig, which setMot changes in place.
         */
        private HttpConfig config = new HttpConfig();
        /**
         * LinkedHashMap keeps insertion order; adding the same key again replaces the value but
         * keeps the key's first position.
         */
        private Map<String, String> params = new LinkedHashMap<>();
        private Map<String, FileParam> files = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 加一个表单参数; 值按 String.valueOf 转成文字, null 值不发送。
         */
        public Builder addUrlParam(String key, Object value) {
            // A null key or value is skipped without error. For example, addUrlParam("page", 2)
            // sends "2", while addUrlParam("q", null) sends nothing.
            if (key != null && value != null) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder addFile(String key, File file) {
            return addFile(key, file, "application/octet-stream");
        }

        public Builder addFile(String key, File file, String contentType) {
            if (key != null && file != null) {
                files.put(key, new FileParam(file, contentType));
            }
            return this;
        }

        /**
         * 设置请求方式 (GET / POST)
         */
        public Builder setMot(HttpMethod method) {
            config.setMethod(method);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
