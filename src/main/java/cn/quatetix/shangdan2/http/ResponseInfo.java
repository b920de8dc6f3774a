/*
 * Pairs a typed result with the HTTP status code in public fields.
 */
package cn.quatetix.shangdan2.http;

public final class ResponseInfo<T> {

    public T result;
    public int statusCode;

    public ResponseInfo() {
    }
}
