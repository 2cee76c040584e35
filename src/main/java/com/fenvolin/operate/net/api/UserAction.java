/*
 * Wraps the user-related server endpoints as asynchronous POST requests built on NetBase. Each
 * request method sends the caller's JSONObject to one NetConstantValue URL through
 * getDataFromServerByPost, parses the raw JSON reply with GsonUtil into a bean of the method's
 * declared type, and hands that bean to the caller's BaseNetCallBack; most also forward failures
 * with an error type and code. A few success paths change shared state first: login and register
 * save the login flag and user info through UserUtil, logout and password change clear it,
 * getBankRealName caches its bean in UserBeanManager, and getNewUserWin stores a bean on the
 * application and sends a broadcast. One shared instance is kept in a static field and reached
 * through getInstance.
 */
package com.fenvolin.operate.net.api;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.operate.constant.NetConstantValue;
import com.fenvolin.operate.model.MarketChangeModel;
import com.fenvolin.operate.model.MarketRemindModel;
import com.fenvolin.operate.model.MarketRemindSetModel;
import com.fenvolin.operate.model.RealNameBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResBankCardListBean;
import com.fenvolin.operate.model.ResBankListBean;
import com.fenvolin.operate.model.ResCardIdBean;
import com.fenvolin.operate.model.ResCityListBean;
import com.fenvolin.operate.model.ResHtmlContentBean;
import com.fenvolin.operate.model.ResIMBean;
import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.model.ResLoginBean;
import com.fenvolin.operate.model.ResMoneyLogListBean;
import com.fenvolin.operate.model.ResRechargeBean;
import com.fenvolin.operate.model.ResShareInfoBean;
import com.fenvolin.operate.model.ResShareResultBean;
import com.fenvolin.operate.model.ResUserTicketListBean;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.modelManager.UserBeanManager;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.CallBack;
import com.fenvolin.operate.net.base.GsonUtil;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.UserUtil;
import com.fenvolin.operate.utils.ViewUtil;
import com.talnotec.invest.app.base.BaseActivity;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.bean.ResRealNameBean;
import com.talnotec.invest.bean.ResponseSmsBean;
import com.talnotec.invest.mvp.entity.NewUserWinBean;
import com.talnotec.invest.mvp.entity.NoticeDataBean;
import com.talnotec.invest.mvp.entity.NoviceTicketBean;
import com.talnotec.invest.mvp.entity.ProfitPlazaBean;
import com.talnotec.invest.mvp.entity.TaskBean;
import com.talnotec.invest.mvp.entity.WelfareBean;

import org.json.JSONObject;

/**
 * 用户相关业务网络请求
 */

public class UserAction extends NetBase {
    /**
     * Lazily created shared instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees a fully constructed object, which double-checked locking needs.
     */
    private static volatile UserAction mUserAction;
    /**
     * The constructor is public, so separate instances can still be built beside the shared one.
     * The context goes to NetBase, and the callbacks below read it back as mContext for UserUtil,
     * UserBeanManager, the application lookup and broadcasts.
     */
    public UserAction(Context context) {
        super(context);
    }
    /**
     * Only the context given on the call that creates the instance is kept. Later calls return the
     * same object and ignore their argument, so every request, from any caller, uses that first
     * context.
     */
    public static UserAction getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance and overwriting
        // the field.
        if (mUserAction == null) {
            synchronized (UserAction.class) {
                if (mUserAction == null) {
                    mUserAction = new UserAction(context);
                }
            }
        }
        // Returns the shared instance, whether it was just created or already existed.
        return mUserAction;
    }

    //首页登录接口
    public void indexLogin(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Uses the five-argument form of getDataFromServerByPost with the flags false, true. No
        // onLogout override is supplied, so a logout signal is not passed on to callBack.
        getDataFromServerByPost(NetConstantValue.getIndexLoginUrl(), params, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                // The whole reply string is parsed into ResponseBean with no status check here, so
                // callBack.onSuccess receives whatever the server returned.
                ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                callBack.onSuccess(bean);
                // After the caller has been given the reply, a second request for new-user popup
                // data starts. Passing null as its callback is fine because getNewUserWin never
                // touches its callBack parameter. The request is sent whatever the login reply
                // contains.
                getNewUserWin(new JSONObject(), null);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                // The URL handed on is the NetConstantValue constant, not the url argument. The
                // other methods follow the same pattern, except withdraw, which forwards url as
                // received.
                callBack.onFailure(NetConstantValue.getIndexLoginUrl(), errorType, errorCode);
            }
        });
    }

    //收益广场
    public void getProfitPlaza(JSONObject params, final BaseNetCallBack<ProfitPlazaBean> callBack) {
        // Same shape as indexLogin without the follow-up request: parse into ProfitPlazaBean, then
        // pass the bean on.
        getDataFromServerByPost(NetConstantValue.getProfitPlaza(), params, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                ProfitPlazaBean bean = GsonUtil.json2bean(result, ProfitPlazaBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getProfitPlaza(), errorType, errorCode);
            }
        });
    }

    //获取注册公告
    public void getNotice(JSONObject params, final BaseNetCallBack<NoticeDataBean> callBack) {
        // Shares NoticeDataBean as its result type with getRechargeNotice. Only the endpoint
        // differs, so one parsing path serves both notices.
        getDataFromServerByPost(NetConstantValue.getNoticeUrl(), params, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                NoticeDataBean bean = GsonUtil.json2bean(result, NoticeDataBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getNoticeUrl(), errorType, errorCode);
            }
        });
    }

    //充值公告
    public void getRechargeNotice(JSONObject params, final BaseNetCallBack<NoticeDataBean> callBack) {
        // Same flags and bean type as getNotice, sent to the recharge notice endpoint instead.
        getDataFromServerByPost(NetConstantValue.getRechargeNotice(), params, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                NoticeDataBean bean = GsonUtil.json2bean(result, NoticeDataBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getRechargeNotice(), errorType, errorCode);
            }
        });
    }

    //推荐新手模拟券
    public void homeTicket(JSONObject params, final BaseNetCallBack<NoviceTicketBean> callBack) {
        // Parses the reply into NoviceTicketBean. It does not override onLogout, so a logout
        // signal stays with CallBack's own handling.
        getDataFromServerByPost(NetConstantValue.getHomeTicketUrl(), params, false, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                NoviceTicketBean bean = GsonUtil.json2bean(result, NoviceTicketBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getHomeTicketUrl(), errorType, errorCode);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Uses the six-argument form, with null in the third slot and the flags true, false.
        // Unlike the methods above, its callback also overrides onLogout.
        getDataFromServerByPost(NetConstantValue.getCodeUrl(), params, null, true, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getCodeUrl(), errorType, errorCode);
                    }

                    // Forwarding onLogout lets the caller react when the request ends in a logout
                    // signal. Methods whose callbacks omit this override leave that signal to
                    // whatever CallBack does by default.
                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 注册
     */
    public void register(JSONObject params, final BaseNetCallBack<ResLoginBean> callBack) {
        // Six-argument form with null in the third slot and the flags true, true, the same as
        // resetPwd and getResetPwdCode.
        getDataFromServerByPost(NetConstantValue.getRegisterUrl(), params, null,
                true, true, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResLoginBean bean = GsonUtil.json2bean(result, ResLoginBean.class);
                        // The login flag is set and user info is saved before callBack runs, so
                        // code in the caller's onSuccess that reads UserUtil already sees the new
                        // user.
                        UserUtil.setIsLogin(mContext, true);
                        UserUtil.setUserInfo(mContext, bean);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getRegisterUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 登录
     */
    public void login(JSONObject params, boolean isShowLoadingDialog, final BaseNetCallBack<ResLoginBean> callBack) {
        // The caller's isShowLoadingDialog goes into the first flag slot, and the second flag is
        // fixed at true. The success path matches register exactly.
        getDataFromServerByPost(NetConstantValue.getLoginUrl(), params, null,
                isShowLoadingDialog, true, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResLoginBean bean = GsonUtil.json2bean(result, ResLoginBean.class);
                        // Stores state in the same order as register: first the login flag, then
                        // the parsed bean as user info, then the caller is notified.
                        UserUtil.setIsLogin(mContext, true);
                        UserUtil.setUserInfo(mContext, bean);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getLoginUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 退出
     */
    public void logout(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Flags true, false with an onLogout override, so the caller hears a logout signal as well
        // as success or failure.
        getDataFromServerByPost(NetConstantValue.getLogoutUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        // Clearing happens before callBack.onSuccess, so the caller already sees
                        // no stored user when it runs.
                        UserUtil.clearUserInfo(mContext);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        // User info is cleared on failure too, so the device ends up without
                        // stored user info even when the server call fails.
                        UserUtil.clearUserInfo(mContext);
                        callBack.onFailure(NetConstantValue.getLogoutUrl(), errorType, errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 更新昵称
     */
    public void updateNickName(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Only the server is told of the new nickname. No local user info is updated here, so any
        // stored copy keeps the old value until it is refreshed elsewhere.
        getDataFromServerByPost(NetConstantValue.getNickNameUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getNickNameUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 更新头像
     */
    public void updataUserHead(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Like updateNickName, this sends the change and passes the parsed reply on without
        // touching stored user info.
        getDataFromServerByPost(NetConstantValue.getUserHeadUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getUserHeadUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 更新密码
     */
    public void updatePwd(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getUpdatePwdUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        // After a successful password change, the stored user info is cleared
                        // before callBack runs. On failure nothing is cleared and the stored info
                        // remains.
                        UserUtil.clearUserInfo(mContext);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getUpdatePwdUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPwd(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Uses the flags true, true, like getResetPwdCode. It does not clear stored user info,
        // unlike updatePwd.
        getDataFromServerByPost(NetConstantValue.getResetPwdUrl(), params, null,
                true, true, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getResetPwdUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * Uses the same callback shape as resetPwd but its own endpoint and the flags true, false. No
     * local state changes on success.
     */
    public void resetTradePwd(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getResetTradePwdUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getResetTradePwdUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * 重置密码验证码
     */
    public void getResetPwdCode(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Paired endpoint for resetPwd, with the same flags true, true.
        getDataFromServerByPost(NetConstantValue.getResetPwdCodeUrl(), params, null,
                true, true, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getResetPwdCodeUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * Paired endpoint for resetTradePwd, with the same flags true, false.
     */
    public void getResetTradePwdCode(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getResetTradePwdCodeUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResponseBean bean = GsonUtil.json2bean(result, ResponseBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getResetTradePwdCodeUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * 获取账户信息
     */
    public void getAccountInfo(JSONObject params, boolean isLoadingDialog,
                               final BaseNetCallBack<ResAccountBean> callBack) {
        // The caller's isLoadingDialog goes into the first flag slot of the five-argument form.
        // The callback forwards onLogout, so an expired session reaches the caller.
        getDataFromServerByPost(NetConstantValue.getAccountUrl(), params, isLoadingDialog, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResAccountBean bean = GsonUtil.json2bean(result, ResAccountBean.class);
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getAccountUrl(), errorType, errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    //获取用户成长内容
    public void getWelfareData(JSONObject params, boolean isLoadingDialog, final BaseNetCallBack<WelfareBean> callBack) {
        // Same pattern as getAccountInfo: the caller controls the first flag, and onLogout is
        // forwarded.
        getDataFromServerByPost(NetConstantValue.getWelfareUrl(), params, isLoadingDialog, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                WelfareBean bean = GsonUtil.json2bean(result, WelfareBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getWelfareUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    //获取任务列表
    public void getTaskData(JSONObject params, final BaseNetCallBack<TaskBean> callBack) {
        // Both flags are fixed at false, and onLogout is forwarded to the caller.
        getDataFromServerByPost(NetConstantValue.getTaskDataUrl(), params, false, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                TaskBean bean = GsonUtil.json2bean(result, TaskBean.class);
                callBack.onSuccess(bean);
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getTaskDataUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 获取体验券列表
     */
    public void getUserTicket(JSONObject params, final BaseNetCallBack<ResUserTicketListBean> callBack) {
        // Six-argument form with null and both flags false. The reply is parsed into
        // ResUserTicketListBean and onLogout is forwarded.
        getDataFromServerByPost(NetConstantValue.getUserTicketUrl(),params,null,false,false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                ResUserTicketListBean bean = GsonUtil.json2bean(result,ResUserTicketListBean.class);
                callBack.onSuccess(bean);

            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getUserTicketUrl(),errorType,errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 获取账户变动列表
     */
    public void getUserMoneyLog(JSONObject params, boolean isShowLoadingDialog, final BaseNetCallBack<ResMoneyLogListBean> callBack) {
        // The caller's isShowLoadingDialog goes into the first flag slot after the null argument,
        // and the second flag is false.
        getDataFromServerByPost(NetConstantValue.getUserMoneyLogUrl(),params,null,isShowLoadingDialog,false, new CallBack() {

            @Override
            public void onSuccess(String result, String tag) {
                ResMoneyLogListBean bean = GsonUtil.json2bean(result,ResMoneyLogListBean.class);
                callBack.onSuccess(bean);

            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getUserMoneyLogUrl(),errorType,errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 充值
     */
    public void getRechargeUrl(JSONObject params, final BaseNetCallBack<ResRechargeBean> callBack) {
        // Parses into ResRechargeBean, and any request data the caller needs is read from that
        // bean. Both flags are false.
        getDataFromServerByPost(NetConstantValue.getUserRechargeUrl(),params,null,false,false, new CallBack() {

            @Override
            public void onSuccess(String result, String tag) {
                ResRechargeBean bean = GsonUtil.json2bean(result,ResRechargeBean.class);
                callBack.onSuccess(bean);

            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getUserRechargeUrl(),errorType,errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 充值接口
     */
    public void jdRecharge(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Uses the flags true, false and passes the parsed ResponseBean straight to callBack
        // without a local variable.
        getDataFromServerByPost(NetConstantValue.getJdRechargeUrl(),params,null,true,false, new CallBack() {

            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result,ResponseBean.class));

            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getJdRechargeUrl(),errorType,errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 提取
     */
    public void withdraw(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Flags true, false with onLogout forwarded, the same shape as jdRecharge.
        getDataFromServerByPost(NetConstantValue.getUserWithDrawUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        // Forwards the url received from NetBase instead of a NetConstantValue
                        // constant, so the reported URL is whatever NetBase reports for this
                        // request.
                        callBack.onFailure(url, errorType, errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 银行列表
     */
    public void getBankList(JSONObject params, final BaseNetCallBack<ResBankListBean> callBack) {
        // Flags true, false with onLogout forwarded. The parsed ResBankListBean goes straight to
        // the caller.
        getDataFromServerByPost(NetConstantValue.getBankListUrl(), params, null,
                true, false, new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResBankListBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getBankListUrl(), errorType,
                                errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 启动页 广告
     */
    public void getImageList(JSONObject params, final BaseNetCallBack<ResImageListBean> callBack) {
        // Five-argument form with false, true and no onLogout override, the same flags as
        // indexLogin and the notice requests.
        getDataFromServerByPost(NetConstantValue.getImageListUrl(), params, false, true,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResImageListBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getImageListUrl(), errorType, errorCode);
                    }
                });
    }

    /**
     * 城市列表
     */
    public void getCityList(JSONObject params, final BaseNetCallBack<ResCityListBean> callBack) {
        // Both flags are false, and onLogout is forwarded.
        getDataFromServerByPost(NetConstantValue.getCityListUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResCityListBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getCityListUrl(), errorType, errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 获取绑卡列表
     */
    public void getMyBankCardList(JSONObject params, final BaseNetCallBack<ResBankCardListBean> callBack) {
        // Five-argument form with the flags true, false, shared by bindBankCard and most of the
        // requests below.
        getDataFromServerByPost(NetConstantValue.getMyBankCardListUrl(), params, true, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResBankCardListBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getMyBankCardListUrl(), errorType,
                                errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(JSONObject params, final BaseNetCallBack<ResCardIdBean> callBack) {
        // Returns a ResCardIdBean rather than a plain ResponseBean, so the caller gets the parsed
        // reply in that type.
        getDataFromServerByPost(NetConstantValue.getBindBankCardUrl(), params, true, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResCardIdBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getBindBankCardUrl(), errorType,
                                errorCode);
                    }

                    @Override
                    public void onLogout() {
                        callBack.onLogout();
                    }
                });
    }

    /**
     * 解绑银行卡
     */
    public void unBindBankCard(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Both flags are false and there is no onLogout override, unlike getMyBankCardList and
        // bindBankCard.
        getDataFromServerByPost(NetConstantValue.getUnBindBankCardUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getUnBindBankCardUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * 绑定银行卡验证码
     */
    public void bindBankCardSms(JSONObject params, final BaseNetCallBack<ResponseSmsBean> callBack) {
        // Parses into ResponseSmsBean. realNameSms below calls the same endpoint with the same
        // flags and bean type.
        getDataFromServerByPost(NetConstantValue.getBindBankCardSmsUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseSmsBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getBindBankCardSmsUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * Uses the flags true, true. On success the loading dialog is dismissed through ViewUtil
     * before the result is delivered.
     */
    public void getIMAccount(JSONObject params, final BaseNetCallBack<ResIMBean> callBack) {
        getDataFromServerByPost(NetConstantValue.getIMUrl(), params, true, true, new CallBack() {

            @Override
            public void onSuccess(String result, String tag) {
                // This is the only call to ViewUtil.cancelLoadingDialog in this class, and it runs
                // only on success. On failure nothing here dismisses the dialog.
                ViewUtil.cancelLoadingDialog();
                callBack.onSuccess(GsonUtil.json2bean(result,ResIMBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getIMUrl(),errorType,errorCode);
            }
        });
    }

    /**
     * 获取关于我们的网页内容
     */
    public void getAboutAsContent(JSONObject params, final BaseNetCallBack<ResHtmlContentBean> callBack) {
        // Flags true, true. The reply is parsed into ResHtmlContentBean, the same type as
        // getTradeHelpContent.
        getDataFromServerByPost(NetConstantValue.getAboutUsUrl(),params,true,true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result,ResHtmlContentBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getAboutUsUrl(),errorType,errorCode);
            }
        });
    }

    /**
     * 获取交易帮助的网页内容
     */
    public void getTradeHelpContent(JSONObject params, final BaseNetCallBack<ResHtmlContentBean> callBack) {
        // Same flags and bean type as getAboutAsContent, sent to the trade-help endpoint instead.
        getDataFromServerByPost(NetConstantValue.getTradeHelpUrl(), params, true, true, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResHtmlContentBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getTradeHelpUrl(), errorType, errorCode);
            }
        });
    }

    /**
     * 获取分享信息
     */
    public void getShareInfo(JSONObject params, final BaseNetCallBack<ResShareInfoBean> callBack) {
        // Flags true, false with onLogout forwarded. The reply is parsed into ResShareInfoBean.
        getDataFromServerByPost(NetConstantValue.getShareInfo(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResShareInfoBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getTradeHelpUrl(), errorType, errorCode);
            }

            @Override
            public void onLogout() {
                callBack.onLogout();
            }
        });
    }

    /**
     * 获取分享结果页的内容
     */
    public void getShareResult(JSONObject params, final BaseNetCallBack<ResShareResultBean> callBack) {
        // Flags true, false, parsed into ResShareResultBean. There is no onLogout override.
        getDataFromServerByPost(NetConstantValue.getShareResult(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, ResShareResultBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getTradeHelpUrl(), errorType, errorCode);
            }
        });
    }

    /**
     * 获得实名认证信息
     */
    public void getRealName(JSONObject params,final BaseNetCallBack<RealNameBean> callBack){
        // Parses into RealNameBean. setRealName uses the same result type for the write call.
        getDataFromServerByPost(NetConstantValue.getRealNameUrl(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result,RealNameBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getRealNameUrl(),errorType,errorCode);

            }
        });
    }

    /**
     * 实名认证
     */
    public void setRealName(JSONObject params,final BaseNetCallBack<RealNameBean> callBack){
        // Sends the caller's parameters to setRealNameUrl, the same endpoint that setBankRealName
        // uses, and parses the reply into RealNameBean.
        getDataFromServerByPost(NetConstantValue.setRealNameUrl(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result,RealNameBean.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.setRealNameUrl(),errorType,errorCode);

            }
        });
    }

    /**
     * 获取指定行情提醒数据列表
     */
    public void getMarketRemindData(JSONObject params, final BaseNetCallBack<MarketRemindModel> callBack) {
        // Flags true, false. The reply is parsed into MarketRemindModel for the requested reminder
        // list.
        getDataFromServerByPost(NetConstantValue.getMarketRemindUrl(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, MarketRemindModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getMarketRemindUrl(), errorType, errorCode);

            }
        });
    }

    /**
     * 添加编辑行情提醒
     */
    public void setMarketRemindData(JSONObject params, final BaseNetCallBack<MarketChangeModel> callBack) {
        // One endpoint serves both adding and editing a reminder. Which case applies depends only
        // on the caller's params, and the reply is parsed into MarketChangeModel.
        getDataFromServerByPost(NetConstantValue.getAddEditRemindUrl(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, MarketChangeModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.getAddEditRemindUrl(), errorType, errorCode);

            }
        });
    }

    /**
     * 删除提醒
     */
    public void delMarketRemindData(JSONObject params, final BaseNetCallBack<MarketRemindSetModel> callBack) {
        // Parses the delete reply into MarketRemindSetModel, a different type from the one the
        // add/edit call returns.
        getDataFromServerByPost(NetConstantValue.delRemindUrl(), params, true, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                callBack.onSuccess(GsonUtil.json2bean(result, MarketRemindSetModel.class));
            }

            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {
                callBack.onFailure(NetConstantValue.delRemindUrl(), errorType, errorCode);

            }
        });
    }

    /**
     * 银行提现绑定实名
     */
    public void setBankRealName(JSONObject params, final BaseNetCallBack<ResRealNameBean> callBack) {
        // Sends to the same setRealNameUrl as setRealName but parses the reply into
        // ResRealNameBean instead of RealNameBean.
        getDataFromServerByPost(NetConstantValue.setRealNameUrl(), params, true, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {

                        callBack.onSuccess(GsonUtil.json2bean(result, ResRealNameBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.setRealNameUrl(), errorType,
                                errorCode);
                    }
                });
    }
    /**
     * 获得提现实名
     */
    public void getBankRealName(JSONObject params, final BaseNetCallBack<ResRealNameBean> callBack) {
        // Both flags are false. On success the parsed bean is cached in UserBeanManager, using the
        // shared mContext, before the caller is notified.
        getDataFromServerByPost(NetConstantValue.getBankRealNameUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        ResRealNameBean bean = GsonUtil.json2bean(result, ResRealNameBean.class);
                        // The cache is written before callBack runs, so reads of it inside the
                        // caller's onSuccess see the new value. The caller receives a separate
                        // bean parsed from the same string, so changing one object does not change
                        // the other.
                        UserBeanManager.getInstance(mContext).setBankRealNameBean(bean);
                        callBack.onSuccess(GsonUtil.json2bean(result, ResRealNameBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.setRealNameUrl(), errorType,
                                errorCode);
                    }
                });
    }

    /**
     * 银行提现解绑实名
     */
    public void unBindRealName(JSONObject params, final BaseNetCallBack<ResponseBean> callBack) {
        // Flags true, false. The reply is parsed into a plain ResponseBean with no local state
        // change, so the cached bank real-name bean stays as it was.
        getDataFromServerByPost(NetConstantValue.getUnBindRealName(), params, true, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {

                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseBean.class));
                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.setRealNameUrl(), errorType,
                                errorCode);
                    }
                });
    }
    /**
     * 绑定实名验证码
     */
    public void realNameSms(JSONObject params, final BaseNetCallBack<ResponseSmsBean> callBack) {
        // Calls the same endpoint as bindBankCardSms, with the same flags and result type.
        getDataFromServerByPost(NetConstantValue.getBindBankCardSmsUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseSmsBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getBindBankCardSmsUrl(), errorType,
                                errorCode);
                    }
                });
    }
    /**
     * 解除绑定银行卡 - 短信
     */
    public void unBindVcode(JSONObject params, final BaseNetCallBack<ResponseSmsBean> callBack) {
        // Flags false, false. The reply is parsed into ResponseSmsBean for the unbind flow.
        getDataFromServerByPost(NetConstantValue.getUnBindVCodeUrl(), params, false, false,
                new CallBack() {

                    @Override
                    public void onSuccess(String result, String tag) {
                        callBack.onSuccess(GsonUtil.json2bean(result, ResponseSmsBean.class));

                    }

                    @Override
                    public void onFailure(String url, ErrorType errorType, int errorCode) {
                        callBack.onFailure(NetConstantValue.getUnBindVCodeUrl(), errorType,
                                errorCode);
                    }
                });
    }

    //新用户弹窗数据：保存到 Application，有数据时发送广播
    public void getNewUserWin(JSONObject params,final BaseNetCallBack<NewUserWinBean> callBack){
        // The callBack parameter is never used, which is why indexLogin can pass null. The result
        // reaches the app only through the application object and a broadcast.
        getDataFromServerByPost(NetConstantValue.getNewUserWin(), params, false, false, new CallBack() {
            @Override
            public void onSuccess(String result, String tag) {
                NewUserWinBean bean = GsonUtil.json2bean(result,NewUserWinBean.class);
                // mContext must be a BaseActivity for this cast to succeed; the application is
                // taken from that activity.
                MyApplication application = (MyApplication) ((BaseActivity)mContext).getApplication();
                if (application!=null){
                    // The bean is stored whether or not it carries data, so a reply with null data
                    // still replaces any earlier stored bean.
                    application.setWinBean(bean);
                }
                // The broadcast is sent only when the response holds data. If bean or its response
                // were null, this chain would throw before that check is reached.
                if (bean.getResponse().getData()!=null) {
                    // The intent has only the action string and no extras, so receivers can reach
                    // the popup data only through the bean stored on the application.
                    Intent newUserWinIntent = new Intent("net_event_new_userwin");
                    mContext.sendBroadcast(newUserWinIntent);
                }

            }

            // Failures are dropped with no callback and no state change, so the application keeps
            // whatever bean it held before.
            @Override
            public void onFailure(String url, ErrorType errorType, int errorCode) {

            }
        });
    }
}
