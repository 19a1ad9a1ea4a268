/*
 * Turns either a parsed ResponseBean or a request Throwable into exactly one call of onSuccess or
 * onFailure(String), along with a message for the user. Subclasses implement only those two hooks;
 * a response result goes to onResponse and an error goes to onFailure(Throwable).
 */
package com.bravavio.mile.network;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiCallBack<T> {

    /**
     * Only errcode 0 counts as success. Any other code fails with the server's msg, and a null
     * bean fails with a fixed system-error text.
     */
    public void onResponse(ResponseBean<T> value){

        if (value == null){

            onFailure("系统错误");
            return;
        }

        if (value.getErrcode() == 0){

            if (value.getData() != null){
                onSuccess(value.getData(), value.getMsg());
            }else{
                onSuccess(null, value.getMsg());
            }
        }else{

            onFailure(value.getMsg());
        }

    }

    /**
     * Maps the exception type to a message. HTTP 500 or 404 gives a server-error text, while other
     * HTTP codes and unlisted types give an empty string. Connect and unknown-host errors share
     * one offline text, and the converter's API exceptions pass their own message through.
     */
    public void onFailure(Throwable throwable){
        throwable.printStackTrace();
        Log.e("log","throwable" + throwable.getMessage()+","+throwable.toString());
        if (throwable instanceof HttpException){

            HttpException exception = (HttpException)throwable;

            int code = exception.code();

            if (code == 500 || code == 404) {

                onFailure("服务器出错");
            } else {

                onFailure("");
            }
        }else if (throwable instanceof ConnectException){

            onFailure("网络断开,请打开网络!");

        }else if (throwable instanceof SocketTimeoutException){

            onFailure("网络连接超时!");
        }else if (throwable instanceof MyAPIException){

            onFailure(throwable.getMessage());
        }else if (throwable instanceof MyAPILoginException){

            onFailure(throwable.getMessage());
        }else if(throwable instanceof UnknownHostException ){
            onFailure("网络断开,请打开网络!");

        }
        else{

            onFailure("");
        }

    }

    protected abstract void onFailure(String errorMessage);

    protected abstract void onSuccess(T data, String successMessage);

}
