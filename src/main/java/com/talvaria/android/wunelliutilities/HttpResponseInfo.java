/*
 * Holds what HttpRequestWriter.readResponse gathers: the status code, the header map from the
 * connection and the body text, with a slot for an exception.
 */
package com.talvaria.android.wunelliutilities;

import java.util.List;
import java.util.Map;

public class HttpResponseInfo {

    private int statusCode;
    private String body;
    private Exception exception;


    public void setBody(String body) {
        this.body = body;
    }

    public String getBody(){
        return body;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Package-private. setHeaders stores the given map reference itself.
     */
    Map<String, List<String>> headers;

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }
}
