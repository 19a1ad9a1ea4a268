/*
 * An unchecked exception that keeps a numeric API error code next to the error text, which it
 * passes on as its message.
 */
package com.bravavio.mile.network;

/**
 * 接口错误异常类
 */

public class MyAPIException extends RuntimeException {
    int errorCode;

    public MyAPIException(int errorCode, String errorString) {
        super(errorString);
        this.errorCode = errorCode;
    }
}
