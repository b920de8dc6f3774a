/*
 * Lists the two request methods a configuration can select: GET and POST.
 */
package cn.quatetix.shangdan2.http;

public enum HttpMethod {
    GET, POST;
}
