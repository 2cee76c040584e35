/*
 * The shared transport for the api classes. A subclass picks the endpoint and isPublic; NetBase
 * adds the login fields, runs the HTTP exchange on a pooled thread, and maps the reply's ret to
 * one CallBack method on the main thread, closing the loading dialog first.
 */
package com.fenvolin.operate.net.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.utils.ToastUtil;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.utils.ViewUtil;
import com.talnotec.invest.app.base.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Posts a request as a JSON body (the params plus token, uid, app_id and client_id) on a
 * background thread and answers on the main thread: ret >= 0 goes to onSuccess; ret -100 on a
 * logged-in call (isPublic false) clears the login, calls onLogout and shows the login prompt;
 * any other ret < 0 shows the server's response.message and goes to onFailure(body, ERROR, ret);
 * no connection goes to onFailure(url, NO_NETWORK, 0).
 */
public class NetBase {

    /**
     * A cached pool gives each concurrent request its own thread, so replies can arrive in any
     * order.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Every callback, even the early failures, is posted here, so none ever runs inside the
     * caller's own call.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final int RET_LOGOUT = -100;

    protected Context mContext;

    public NetBase(Context context) {
        mContext = context;
    }

    public enum ErrorType {
        ERROR, NO_NETWORK
    }

    /**
     * Passes a null tag, so onSuccess then receives null.
     */
    protected void getDataFromServerByPost(String url, JSONObject params, boolean showLoading,
                                           boolean isPublic, CallBack callBack) {
        getDataFromServerByPost(url, params, null, showLoading, isPublic, callBack);
    }

    protected void getDataFromServerByPost(final String url, JSONObject params, final String tag,
                                           boolean showLoading, final boolean isPublic,
                                           final CallBack callBack) {
        // Checked before the body is built or the dialog is opened, so an offline call shows
        // nothing and fails with the url.
        if (!NetCheck.isNetConnected(mContext)) {
            HANDLER.post(() -> callBack.onFailure(url, ErrorType.NO_NETWORK, 0));
            return;
        }
        final String body;
        try {
            body = buildBody(params).toString();
        } catch (JSONException e) {
            // A params object that cannot be copied reports ERROR with -1 and the url, without any
            // toast.
            HANDLER.post(() -> callBack.onFailure(url, ErrorType.ERROR, -1));
            return;
        }
        // The dialog is opened only with an Activity context; with any other context the request
        // runs without it.
        final boolean loading = showLoading && mContext instanceof Activity;
        if (loading) {
            ViewUtil.showLoadingDialog(mContext);
        }
        EXECUTOR.execute(() -> {
            String result;
            try {
                result = post(url, body);
            } catch (IOException e) {
                HANDLER.post(() -> {
                    if (loading) ViewUtil.cancelLoadingDialog();
                    callBack.onFailure(url, ErrorType.NO_NETWORK, 0);
                });
                return;
            }
            int ret;
            try {
                ret = new JSONObject(result).getInt("ret");
            } catch (JSONException e) {
                // Example: a non-JSON body, or {"response":{}} with no ret, gives -1 and takes the
                // error branch below.
                ret = -1;
            }
            final int code = ret;
            HANDLER.post(() -> {
                if (loading) ViewUtil.cancelLoadingDialog();
                // A ret of 0 counts as success too.
                if (code >= 0) {
                    callBack.onSuccess(result, tag);
                } else if (code == RET_LOGOUT && !isPublic) {
                    // Cleared before onLogout, so the callback already sees a logged-out user.
                    UserUtil.clearUserInfo(mContext);
                    callBack.onLogout();
                    // The login prompt is started only from an Activity that is not finishing.
                    if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                        ((MyApplication) mContext.getApplicationContext()).logout(mContext);
                    }
                } else {
                    // The toast text may be null when response.message is missing.
                    ToastUtil.showToast(mContext, message(result));
                    callBack.onFailure(result, ErrorType.ERROR, code);
                }
            });
        });
    }

    private static String message(String result) {
        try {
            // A body without a response object throws and yields null; optString gives null when
            // message is absent.
            return new JSONObject(result).getJSONObject("response").optString("message", null);
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject buildBody(JSONObject params) throws JSONException {
        // Copies params through their string form, so the caller's object is never changed; null
        // params become an empty body.
        JSONObject body = params == null ? new JSONObject() : new JSONObject(params.toString());
        // token and uid always overwrite any values the caller supplied.
        body.put("token", UserUtil.getToken(mContext));
        body.put("uid", UserUtil.getUid(mContext));
        // A caller's app_id wins: params of {"app_id":"7"} keep 7; otherwise the application's id
        // is added.
        if (!body.has("app_id")) {
            body.put("app_id", ((MyApplication) mContext.getApplicationContext()).getAppId());
        }
        body.put("client_id", NetConstantValue.CLIENTID);
        return body;
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows at most 15 s to connect and 15 s waiting on a read; either timeout throws an
            // IOException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // For HTTP 400 and above the error body is read, so a JSON error reply still has its
            // ret parsed.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                // A missing error body becomes an IOException, which the caller reports as
                // NO_NETWORK.
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream input = in) {
                byte[] bytes = new byte[4096];
                int n;
                while ((n = input.read(bytes)) != -1) {
                    buffer.write(bytes, 0, n);
                }
            }
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
