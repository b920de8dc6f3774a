/*
 * Holds per-request HTTP settings as plain mutable fields with getters and setters. Defaults are
 * no caching, connect and read timeouts of 15 * 1000 = 15000 ms each, POST, UTF-8 encoding, a
 * fixed multipart boundary and the form-urlencoded content type. No setter checks its argument, so
 * a zero or negative timeout, a null method or a null encoding is stored as given.
 */
package cn.quatetix.shangdan2.http;

public class HttpConfig {

    private boolean useCache = false;
    /**
     * Default 15秒
     */
    private int timeout_connect = 15 * 1000;
    /**
     * 默认 15秒
     */
    private int timeout_read = 15 * 1000;
    /**
     * 默认 POST
     */
    public HttpMethod method = HttpMethod.POST;
    /**
     * 默认 UTF-8
     */
    private String encoding = "UTF-8";

    /**
     * Fixed default boundary; nothing in this class builds a different one per request, so every
     * config keeps this text unless setBoundary is called.
     */
    private String boundary = "---------7d4a6d158c9";
    private String contentType = "application/x-www-form-urlencoded";

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public int getTimeout_connect() {
        return timeout_connect;
    }

    public void setTimeout_connect(int timeout_connect) {
        this.timeout_connect = timeout_connect;
    }

    public int getTimeout_read() {
        return timeout_read;
    }

    public void setTimeout_read(int timeout_read) {
        this.timeout_read = timeout_read;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * The method field is also public, so it can be assigned directly without going through this
     * setter.
     */
    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String boundary) {
        this.boundary = boundary;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
