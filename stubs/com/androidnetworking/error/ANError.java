package com.androidnetworking.error;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's com.androidnetworking.error.ANError (the library is served by no
 * registry). Raised as that library raises it: errorCode is the HTTP status with errorBody the response
 * text and errorDetail "responseFromServerError"; a request that never reaches the server has errorCode 0
 * and errorDetail "connectionError".
 */
public class ANError extends Exception {

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private Response response;

    public ANError() {
    }

    public ANError(Response response) {
        this.response = response;
        this.errorCode = response.code();
        this.errorDetail = "responseFromServerError";
        try {
            this.errorBody = response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            this.errorBody = null;
        }
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Response response) {
        super(message);
        this.response = response;
    }

    public ANError(Throwable throwable) {
        super(throwable);
        this.errorDetail = "connectionError";
    }

    public Response getResponse() {
        return response;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
