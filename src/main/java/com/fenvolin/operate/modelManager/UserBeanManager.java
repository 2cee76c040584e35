/*
 * Holds one shared copy of the most recently stored response object for each kind of server reply,
 * one field per kind, reached through the single instance from getInstance. Each plain setter
 * overwrites its field, and the matching getter returns that last value, or null if nothing was
 * set yet. The login methods differ: setLoginBean, clearUserInfo and setNickName update the held
 * login bean and also pass the change to UserUtil, using the Context captured when the instance
 * was first created. The last two of these do nothing until a login bean has been set.
 */
package com.fenvolin.operate.modelManager;

import android.content.Context;

import com.fenvolin.operate.model.MarketChangeModel;
import com.fenvolin.operate.model.MarketRemindModel;
import com.fenvolin.operate.model.MarketRemindSetModel;
import com.fenvolin.operate.model.RealNameBean;
import com.fenvolin.operate.model.ResAccessTokenBean;
import com.fenvolin.operate.model.ResAccountBean;
import com.fenvolin.operate.model.ResAppInitBean;
import com.fenvolin.operate.model.ResBankCardListBean;
import com.fenvolin.operate.model.ResBankListBean;
import com.fenvolin.operate.model.ResCardIdBean;
import com.fenvolin.operate.model.ResCityListBean;
import com.fenvolin.operate.model.ResHtmlContentBean;
import com.fenvolin.operate.model.ResImageListBean;
import com.fenvolin.operate.model.ResLoginBean;
import com.fenvolin.operate.model.ResMoneyLogListBean;
import com.fenvolin.operate.model.ResRechargeBean;
import com.fenvolin.operate.model.ResShareInfoBean;
import com.fenvolin.operate.model.ResShareResultBean;
import com.fenvolin.operate.model.ResUserTicketListBean;
import com.fenvolin.operate.model.ResVersionBean;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.bean.ResRealNameBean;

public class UserBeanManager {
    /**
     * 唯一实例
     */
    private static volatile UserBeanManager m_userBeanManager = null;
    /**
     * The Context comes from whichever getInstance call created the instance; contexts passed on
     * later calls are ignored. It is used only for the UserUtil calls.
     */
    private Context mContext;

    // 返回的通用类型
    private ResponseBean m_resPonseBean;

    // 登录
    private ResLoginBean m_resLoginBean;

    // 账户信息
    private ResAccountBean m_resAccountBean;

    // 优惠券
    private ResUserTicketListBean m_resUserTicketListBean;

    // 资金记录
    private ResMoneyLogListBean m_resMoneyLogListBean;

    // 充值
    private ResRechargeBean m_resRechargeBean;

    // 充值 获取开户银行
    private ResBankListBean m_resBankListBean;

    // 银行卡价格
    private ResImageListBean m_resImageListBean;

    // 开户地城市列表
    private ResCityListBean m_resCityListBean;

    // 银行卡列表
    private ResBankCardListBean m_resBankCardListBean;

    // 添加银行卡
    private ResCardIdBean m_resCardIdBean;

    // 交易规则，隐私政策
    private ResHtmlContentBean m_resHtmlContentBean;

    // 实盘分享
    private ResShareInfoBean m_resShareInfoBean;

    // 实盘分享结果
    private ResShareResultBean m_resShareInfoBeanResult;

    //实名认证
    private RealNameBean m_realNameBean;
    //银行卡实名认证
    private ResRealNameBean m_resRealNameBean;

    //行情提醒
    private MarketRemindModel m_marketRemindModel;

    //行情变动
    private MarketChangeModel m_marketChangeModel;

    //行请提醒保存
    private MarketRemindSetModel m_marketRemindSetModel;


    //app初始化
    private ResAppInitBean m_resAppInitBean;

    //检查更新
    private ResVersionBean m_resVersionBean;

    //获取accessToken
    private ResAccessTokenBean m_resAccessTokenBean;






    /**
     * 获取唯一实例
     */
    public static UserBeanManager getInstance(Context context) {
        // This is double-checked locking. The outer test skips the lock once the instance exists,
        // and the inner test under the lock stops two threads that both saw null from each
        // building their own instance.
        if (m_userBeanManager == null) {
            synchronized (UserBeanManager.class) {
                if (m_userBeanManager == null) {
                    m_userBeanManager = new UserBeanManager(context);
                }
            }
        }
        return m_userBeanManager;
    }

    /**
     * The constructor is private, so getInstance is the only way to create the object.
     */
    private UserBeanManager(Context context) {
        mContext = context;
    }

    /**
     * 返回的通用类型
     */
    public void setResponseBean(ResponseBean resPonseBean) {
        // This is a shared slot for any reply parsed as the common ResponseBean type, so whichever
        // caller stores one last replaces the previous one.
        m_resPonseBean = resPonseBean;
    }

    public ResponseBean getResponseBean() {
        return m_resPonseBean;
    }

    /**
     * 登录
     */
    public void setLoginBean(ResLoginBean loginBean) {
        // Storing the bean also records the logged-in flag and the user info through UserUtil, so
        // the in-memory bean and the state kept by UserUtil change together.
        m_resLoginBean = loginBean;
        UserUtil.setIsLogin(mContext, true);
        UserUtil.setUserInfo(mContext, loginBean);
    }

    public ResLoginBean getLoginBean() {
        return m_resLoginBean;
    }

    /**
     * 账户信息
     */
    public void setAccountBean(ResAccountBean resAccountBean) {
        m_resAccountBean = resAccountBean;
    }

    public ResAccountBean getAccountBean() {
        return m_resAccountBean;
    }

    /**
     * 优惠券
     */
    public void setUserTicketListBean(ResUserTicketListBean resUserTicketListBean) {
        m_resUserTicketListBean = resUserTicketListBean;
    }

    public ResUserTicketListBean getResUserTicketListBean() {
        return m_resUserTicketListBean;
    }

    /**
     * 用户登出 处理uid和token
     */
    public void clearUserInfo() {
        // If no login bean is stored, nothing is reset, including the UserUtil data. Otherwise the
        // held bean keeps its other fields, but its user id becomes "0" and its token becomes
        // empty. Later callers of getLoginBean therefore get that bean with those values rather
        // than null.
        if (null != m_resLoginBean) {
            m_resLoginBean.getResponse().getData().setUser_id("0");
            m_resLoginBean.getResponse().getData().setToken("");
            UserUtil.clearUserInfo(mContext);
        }
    }

    /**
     * 用户昵称
     */
    public void setNickName(String nickName) {
        // This uses the same guard as clearUserInfo. Before setLoginBean has been called, the
        // nickname is neither held nor passed to UserUtil.
        if (null != m_resLoginBean) {
            m_resLoginBean.getResponse().getData().setNickname(nickName);
            UserUtil.setNickName(mContext,nickName);
        }
    }

    /**
     * 资金记录
     */
    public void setMoneyLogInfoBean(ResMoneyLogListBean resMoneyLogListBean) {
        m_resMoneyLogListBean = resMoneyLogListBean;
    }

    public ResMoneyLogListBean getMoneyLogInfoBean() {
        return m_resMoneyLogListBean;
    }

    /**
     * 充值
     */
    public void setResRechargeBean(ResRechargeBean resRechargeBean) {
        m_resRechargeBean = resRechargeBean;
    }

    public ResRechargeBean getResRechargeBean() {
        return m_resRechargeBean;
    }

    /**
     * 充值 获取银行列表
     */
    public void setResBankListBean(ResBankListBean resBankListBean) {
        m_resBankListBean = resBankListBean;
    }

    public ResBankListBean getResBankListBean() {
        return m_resBankListBean;
    }

    /**
     * 银行卡价格
     */
    public void setResImageListBean(ResImageListBean resImageListBean) {
        m_resImageListBean = resImageListBean;
    }

    public ResImageListBean getResImageListBean() {
        return m_resImageListBean;
    }

    /**
     * 开户地城市列表
     */
    public void setResCityListBean(ResCityListBean resCityListBean) {
        m_resCityListBean = resCityListBean;
    }

    public ResCityListBean getResCityListBean() {
        return m_resCityListBean;
    }

    /**
     * 银行卡列表
     */
    public void setResBankCardListBean(ResBankCardListBean resBankCardListBean) {
        m_resBankCardListBean = resBankCardListBean;
    }

    public ResBankCardListBean getResBankCardListBean() {
        return m_resBankCardListBean;
    }

    /**
     * 添加银行卡
     */
    public void setBindBankIdBean(ResCardIdBean cardIdBean) {
        m_resCardIdBean = cardIdBean;
    }

    public ResCardIdBean getBindBankIdBean() {
        return m_resCardIdBean;
    }

    /**
     * 交易规则，隐私政策
     */
    public void setResHtmlContentBean(ResHtmlContentBean htmlContentBean) {
        m_resHtmlContentBean = htmlContentBean;
    }

    public ResHtmlContentBean getResHtmlContentBean() {
        return m_resHtmlContentBean;
    }

    /**
     * This writes the same field as setResHtmlContentBean. Storing trade help content replaces any
     * stored rules or privacy content, and the reverse is also true. getResHtmlContentBean and
     * getTradeHelpContent always return the same object.
     */
    public void setTradeHelpContent(ResHtmlContentBean htmlContentBean) {
        m_resHtmlContentBean = htmlContentBean;
    }

    public ResHtmlContentBean getTradeHelpContent() {
        return m_resHtmlContentBean;
    }

    /**
     * 实盘分享
     */
    public void setResShareInfoBean(ResShareInfoBean shareInfoBean) {
        m_resShareInfoBean = shareInfoBean;
    }

    public ResShareInfoBean getResShareInfoBean() {
        return m_resShareInfoBean;
    }

    /**
     * 实盘分享结果
     */
    public void setResShareInfoBeanResult(ResShareResultBean shareResultBean) {
        m_resShareInfoBeanResult = shareResultBean;
    }

    public ResShareResultBean getResShareInfoBeanResult() {
        return m_resShareInfoBeanResult;
    }

    /**
     * 实名认证存储接口
     */
    public void setRealNameBean(RealNameBean realNameBean){
        m_realNameBean= realNameBean;
    }
    public RealNameBean getRealNameBean() {return m_realNameBean;}

    /**
     * 行情提醒存储接口
     */
    public void setMarketRemindModel(MarketRemindModel marketRemindModel){
        m_marketRemindModel= marketRemindModel;
    }
    public MarketRemindModel getMarketRemindModel() {return m_marketRemindModel;}

    /**
     * 行情变动存储接口
     */
    public void setMarketChangeModel(MarketChangeModel marketChangeModel){
        m_marketChangeModel = marketChangeModel;
    }
    public MarketChangeModel getMarketChangeModel() {return m_marketChangeModel;}

    /**
     * 行情提醒保存存储接口
     */
    public void setMarketRemindSetModel(MarketRemindSetModel marketRemindSetModel){
        m_marketRemindSetModel= marketRemindSetModel;
    }
    public MarketRemindSetModel getmarketRemindSetModel() {return m_marketRemindSetModel;}

    /**
     * Like the other plain setters, this keeps only the latest value, and passing null empties the
     * slot.
     */
    public void setResAccessTokenBean(ResAccessTokenBean accessTokenBean){
        m_resAccessTokenBean = accessTokenBean;
    }
    public ResAccessTokenBean getResAccessTokenBean(){ return m_resAccessTokenBean;}

    /**
     * 版本更新
     */
    public void setResVersionBean(ResVersionBean resVersionBean) {
        m_resVersionBean = resVersionBean;
    }

    public ResVersionBean getResVersionBean() {
        return m_resVersionBean;
    }


    /**
     * app初始化
     */
    public void setResAppInitBean(ResAppInitBean resAppInitBean) {
        // The app init reply is stored like any other. Nothing here ties it to the login state or
        // to UserUtil.
        m_resAppInitBean = resAppInitBean;
    }

    public ResAppInitBean getResAppInitBean() {
        return m_resAppInitBean;
    }

    /**
     * 银行卡实名认证接口
     */
    public void setBankRealNameBean(ResRealNameBean realNameBean) {
        // This is a separate field from m_realNameBean with a different bean type, so setting one
        // never changes what getRealNameBean or getBankRealNameBean returns for the other.
        m_resRealNameBean = realNameBean;
    }

    public ResRealNameBean getBankRealNameBean() {
        return m_resRealNameBean;
    }

}
