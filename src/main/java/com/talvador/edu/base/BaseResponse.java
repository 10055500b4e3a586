/*
 * Models the response envelope: a status code, message, timestamp and signature alongside a
 * payload whose type is the type parameter, each exposed through a plain getter and setter.
 */
package com.talvador.edu.base;

public class BaseResponse<T> {

    private int code;
    private String message;
    private int timestamp;
    private String signature;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSignature() {
        return signature;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
