/*
 * Typed counterpart of CallBack that the api classes call after parsing; onLogout does nothing
 * unless it is overridden.
 */
package com.fenvolin.operate.net.base;

/**
 * Parsed answer of one request of the net.api actions, delivered on the main thread.
 */
public abstract class BaseNetCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String url, NetBase.ErrorType errorType, int errorCode);

    public void onLogout() {
    }
}
