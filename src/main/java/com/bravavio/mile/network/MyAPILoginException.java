/*
 * Unchecked exception that carries the server errcode; the converter throws it when a response
 * reports a login error.
 */
package com.bravavio.mile.network;

/**
 * 登录错误异常类
 */

class MyAPILoginException extends RuntimeException {
    int errorCode;
    MyAPILoginException(int errorCode, String errorString){
        super(errorString);
        this.errorCode = errorCode;
    }
}
