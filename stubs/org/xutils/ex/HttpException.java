// Replacement for xUtils 3's HttpException, written from its callers: the HTTP status and message of
// a response that was not a success.
package org.xutils.ex;

public class HttpException extends Exception {

    private final int code;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
