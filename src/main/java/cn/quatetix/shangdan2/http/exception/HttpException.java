/*
 * A checked exception whose error text is kept in the public errorMsg field.
 */
package cn.quatetix.shangdan2.http.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;
    public String errorMsg;//错误信息

    public HttpException(String err) {
        this.errorMsg = err;
    }
}
