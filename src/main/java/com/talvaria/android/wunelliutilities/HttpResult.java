/*
 * Outcome of an HttpRequestHelper request: the response body stream and status code on success, or
 * the caught exception on failure, with status left at 0 when no status was read. getContent,
 * getBody, getError and getResponseCode return the same values as getStream, getException and
 * getStatusCode.
 */
package com.talvaria.android.wunelliutilities;

import java.io.InputStream;

public class HttpResult {

    private InputStream stream;

    public InputStream getStream() {
        return stream;
    }

    public InputStream getContent() { return getStream(); }

    public InputStream getBody() { return getStream(); }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public Exception getError() { return getException(); }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public int getResponseCode() { return getStatusCode(); }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
