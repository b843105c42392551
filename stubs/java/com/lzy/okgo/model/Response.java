// Stand-in for OkGo 3's Response: the converted body with the raw OkHttp response or the failure.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private okhttp3.Response rawResponse;
    private Throwable exception;

    public Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        if (rawResponse != null) return rawResponse.message();
        return exception == null ? null : exception.getMessage();
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
