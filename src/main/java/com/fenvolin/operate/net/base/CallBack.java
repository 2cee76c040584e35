/*
 * Receives the raw outcome of one NetBase request; the api classes implement it to parse the body
 * and forward the result to a BaseNetCallBack.
 */
package com.fenvolin.operate.net.base;

/**
 * Raw answer of one NetBase request, delivered on the main thread. onLogout runs instead of
 * onFailure when a logged-in request is refused for its token (ret -100).
 */
public abstract class CallBack {

    public abstract void onSuccess(String result, String tag);

    /**
     * For ERROR, result is the response body and errorCode the server's ret; for NO_NETWORK,
     * result is the request's url and errorCode is 0.
     */
    public abstract void onFailure(String result, NetBase.ErrorType errorType, int errorCode);

    /**
     * Does nothing by default, so a CallBack that does not override it ignores the logout, after
     * NetBase has already cleared the user info.
     */
    public void onLogout() {
    }
}
