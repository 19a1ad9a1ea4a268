/*
 * A generic Gson envelope: errcode and msg carry the status, and data carries a payload whose type
 * T is chosen by the caller.
 */
package com.bravavio.mile.network;

import com.google.gson.annotations.SerializedName;

/**
 * 接口统一返回体: errcode, errmsg, data
 */
public class ResponseBean<T> {

    private int errcode;

    @SerializedName("errmsg")
    private String msg;

    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
