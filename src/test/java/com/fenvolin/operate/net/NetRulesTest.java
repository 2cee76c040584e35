/*
 * The tests run the real action classes against a stub trade server started once for the class,
 * with the AppHost rule providing the app around each test. Each call gets a Result callback that
 * records whichever outcome arrives and sets done, and await polls the host until done is set. The
 * tests then check that business errors, expired tokens and unreachable servers each reach the
 * right callback.
 */
package com.fenvolin.operate.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvolin.operate.model.ProInfoItemBean;
import com.fenvolin.operate.model.ResCreateProBean;
import com.fenvolin.operate.model.ResLoginBean;
import com.fenvolin.operate.model.ResNoManualOrderBean;
import com.fenvolin.operate.model.ResProGroupListBean;
import com.fenvolin.operate.model.ResponseBean;
import com.fenvolin.operate.net.api.GoodsAction;
import com.fenvolin.operate.net.api.TradeAction;
import com.fenvolin.operate.net.api.UserAction;
import com.fenvolin.operate.net.base.BaseNetCallBack;
import com.fenvolin.operate.net.base.NetBase;
import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.AppHost;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.TradeServer;

/** The rules every job rests on: ret >= 0 succeeds, ret < 0 fails with ret, a refused token logs out, no server is no network. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * Shared by all tests, so account state such as credit persists across tests in this class.
     */
    private static TradeServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void server() throws Exception {
        // Started once, before any test, by the host.
        server = AppHost.startServer();
    }

    /** What a callback got: the bean, or the failure's type and code, or a logout. */
    static class Result<T> extends BaseNetCallBack<T> {
        /**
         * The bean is set only on success, error and code only on failure, and loggedOut only on
         * logout. Every path sets done, so await ends whichever way the call goes.
         */
        T bean;
        NetBase.ErrorType error;
        int code;
        boolean loggedOut, done;

        @Override
        public void onSuccess(T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onFailure(String url, NetBase.ErrorType type, int errorCode) {
            error = type;
            code = errorCode;
            done = true;
        }

        @Override
        public void onLogout() {
            // A logout counts as an answer. It does not go through onFailure.
            loggedOut = done = true;
        }
    }

    private <T> Result<T> await(Result<T> result) throws Exception {
        // Fails the test if no callback arrives within 10000.
        assertTrue("answered", host.runUntil(() -> result.done, 10000));
        return result;
    }

    @Test
    public void newUserOrdersOnlyWithMoneyAndClosesThePosition() throws Exception {
        String mobile = "13900000001";
        // the start-up's anonymous token, whose answer would otherwise replace the registered one
        assertTrue("the app has its start-up token", host.runUntil(() -> !UserUtil.getToken(context).isEmpty(), 10000));
        // The double-brace form creates an anonymous Result whose initializer issues the call with
        // itself as callback.
        await(new Result<ResponseBean>() {{ new UserAction(context).getCode(new JSONObject().put("mobile", mobile), this); }});
        // The stub records the codes it sends, so the test reads the code instead of receiving an
        // SMS.
        String sms = AppHost.smsCodes(mobile).get(0);
        Result<ResLoginBean> registered = await(new Result<ResLoginBean>() {{
            new UserAction(context).register(new JSONObject().put("mobile", mobile).put("code", sms).put("trade_password", "secret1"), this);
        }});
        assertNotNull(registered.bean);
        // Registering also marks the app as logged in.
        assertTrue(UserUtil.getIsLogin(context));

        // The first product of the first group is the one the order is placed for.
        ProInfoItemBean goods = await(new Result<ResProGroupListBean>() {{ new GoodsAction(context).getGoodsList(new JSONObject(), false, this); }})
                .bean.getResponse().getData().getList().get(0).getGoods_list().get(0);
        JSONObject order = new JSONObject().put("goods_id", goods.getGoods_id()).put("trade_type", 1).put("amount", 1)
                .put("use_ticket", 0).put("target_profit", 50).put("stop_loss", 50).put("deferred", 1);

        Result<ResCreateProBean> broke = await(new Result<ResCreateProBean>() {{ new TradeAction(context).createPro(order, this); }});
        // A business refusal arrives as ERROR and carries the server's negative ret as its code.
        assertEquals(NetBase.ErrorType.ERROR, broke.error);
        assertEquals("a short balance is ret -2, which opens the recharge prompt", -2, broke.code);

        // Credits the account on the stub server so the same order can succeed.
        server.credit(mobile, 100000);
        assertNotNull(await(new Result<ResCreateProBean>() {{ new TradeAction(context).createPro(order, this); }}).bean);
        ResNoManualOrderBean held = await(new Result<ResNoManualOrderBean>() {{ new TradeAction(context).getNoManualOrderList(new JSONObject(), false, this); }}).bean;
        // The successful order is now the one open position.
        assertEquals(1, held.getResponse().getData().getList().size());
        String orderId = held.getResponse().getData().getList().get(0).getOrder_id();

        assertNotNull(await(new Result<ResponseBean>() {{ new TradeAction(context).manualLiqui(new JSONObject().put("order_id", orderId), this); }}).bean);
        held = await(new Result<ResNoManualOrderBean>() {{ new TradeAction(context).getNoManualOrderList(new JSONObject(), false, this); }}).bean;
        // After closing the position, a missing list and an empty list are both accepted as "no
        // positions".
        assertTrue(held.getResponse().getData().getList() == null || held.getResponse().getData().getList().isEmpty());
    }

    @Test
    public void refusedTokenClearsTheLoginAndLogsOut() throws Exception {
        UserUtil.setIsLogin(context, true);
        // Fakes a logged-in state with a token the server refuses.
        UserUtil.setToken(context, "expired");
        Result<ResNoManualOrderBean> result = await(new Result<ResNoManualOrderBean>() {{
            new TradeAction(context).getNoManualOrderList(new JSONObject(), false, this);
        }});
        // The refusal ends in onLogout rather than onFailure.
        assertTrue(result.loggedOut);
        // The login flag is cleared as well.
        assertFalse(UserUtil.getIsLogin(context));
    }

    @Test
    public void noServerIsNoNetwork() throws Exception {
        String url = System.getProperty("invest.server");
        // Points the client at a local port where the test expects nothing to answer.
        System.setProperty("invest.server", "http://localhost:1/");
        try {
            Result<ResProGroupListBean> result = await(new Result<ResProGroupListBean>() {{
                new GoodsAction(context).getGoodsList(new JSONObject(), false, this);
            }});
            // A failed connection is reported as NO_NETWORK rather than as a server error.
            assertEquals(NetBase.ErrorType.NO_NETWORK, result.error);
        } finally {
            // Restores the address in finally, so a failing assertion cannot leave later tests
            // pointed at the wrong server.
            System.setProperty("invest.server", url);
        }
    }
}
