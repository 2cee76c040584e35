/*
 * Drives coupons, the points mall, the task centre and taking goods through the screens under
 * Robolectric. The row helpers search the latest showing dialog and then the current activity
 * window for lists with a given id. They match a row when any TextView in it contains the text, so
 * lists inside popups and text fragments such as "X12" are both found. exchangeVoucher is shared
 * by two tests: it earns points with orders, exchanges them for a voucher and returns the score
 * before and after. Orders and credits must come after registration.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnotec.invest.mvp.ui.activity.CouponActivity;
import com.talnotec.invest.mvp.ui.activity.IntegralDetailsActivity;
import com.talnotec.invest.mvp.ui.activity.IntegralMallActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsActivity;
import com.talnotec.invest.mvp.ui.activity.TakeGoodsListActivity;
import com.talnotec.invest.mvp.ui.activity.TaskCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Coupons, the points mall, the task centre, take delivery and my deliveries: through the screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void novicesTicketPlacesTheFreeOrderAndAMallVoucherOpensItsProductsKLine() throws Exception {
        String mobile = "13917170001";
        host.startToMain();
        host.register(mobile, "secret1");
        host.click(R.id.rb_my);
        host.click(R.id.tv_coupon);
        host.await(CouponActivity.class);
        // A row that contains the ticket and has ll_bg marks it as usable in this tab.
        assertTrue("the novice ticket is usable", host.runUntil(() -> row(R.id.rv_content, "新手体验券", R.id.ll_bg) != null, 10000));
        // Tapping the ticket opens the novice offer, and its btn_buy places the free order.
        host.clickIn(() -> row(R.id.rv_content, "新手体验券"), R.id.ll_bg);
        host.click(R.id.btn_buy);
        // Once the ticket is used, it must leave the usable tab.
        assertTrue("the used ticket leaves the usable tab", host.runUntil(() -> row(R.id.rv_content, "新手体验券", R.id.ll_bg) == null, 10000));
        // rb_three is the tab for used tickets.
        host.click(R.id.rb_three);
        assertTrue("it shows as used", host.runUntil(() -> row(R.id.rv_content, "新手体验券", R.id.ll_bg) != null, 10000));
        host.back();
        host.await(MainActivity.class);
        host.click(R.id.rb_trade);
        // "X12" is matched as a substring of the amount text, then the product name is read from
        // the same row.
        assertTrue("the free order of 12 lots is a position", host.runUntil(() -> row(R.id.rv_content, "X12", R.id.tv_pro_name) != null, 10000));
        assertEquals("大同铜", ((TextView) row(R.id.rv_content, "X12", R.id.tv_pro_name)).getText().toString());

        // a voucher from the mall: its use opens the market tab on its product
        AppHost.credit(mobile, 2000);
        exchangeVoucher();
        host.back();
        host.back();
        host.await(MainActivity.class);
        // Moving the market tab to another product makes the voucher's jump back to 大同铜
        // observable.
        host.click(R.id.rb_market);
        RecyclerView products = host.view(R.id.recycle_view);
        host.clickRow(() -> AppHost.rowAt(products, 1));
        assertTrue("another product shows", host.runUntil(() -> !host.text(R.id.tv_full_screen_name).equals("大同铜"), 5000));
        host.click(R.id.rb_my);
        host.click(R.id.tv_coupon);
        host.await(CouponActivity.class);
        // the row that showed the used ticket takes a finger's tap again once it shows the voucher
        host.click(R.id.rb_three);
        assertTrue(host.runUntil(() -> row(R.id.rv_content, "新手体验券", R.id.ll_bg) != null, 10000));
        host.click(R.id.rb_one);
        assertTrue(host.runUntil(() -> row(R.id.rv_content, "代金券", R.id.ll_bg) != null, 10000));
        // tap sends a touch, not performClick, so the rebound row must still take real touches.
        host.tap(R.id.ll_bg);
        host.await(MainActivity.class);
        ViewPager tabs = host.view(R.id.vp_main);
        // Page 1 of vp_main is the market tab, and it must show the voucher's product.
        assertTrue("the market tab shows the voucher's product", host.runUntil(() ->
                tabs.getCurrentItem() == 1 && host.text(R.id.tv_full_screen_name).equals("大同铜"), 5000));
    }

    @Test
    public void pointsFromOrdersBuyAVoucherAndBothDetailTabsListTheEntries() throws Exception {
        String mobile = "13917170002";
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 2000);
        int[] points = exchangeVoucher();
        // At least 100 points are needed for the exchange, and exactly 100 are spent. For example,
        // 120 points before leave 20 after.
        assertTrue("orders earned the points", points[0] >= 100);
        assertEquals(points[0] - 100, points[1]);
        assertTrue("the voucher appears", host.runUntil(() -> row(R.id.rv_content, "代金券", R.id.tv_money) != null, 10000));
        // The voucher's amount shows as "10".
        assertEquals("10", ((TextView) row(R.id.rv_content, "代金券", R.id.tv_money)).getText().toString());
        host.back();

        // One back from the coupons returns to the mall, where the details screen is opened.
        host.await(IntegralMallActivity.class);
        host.click(R.id.tv_details);
        host.await(IntegralDetailsActivity.class);
        assertTrue("earned points are listed", host.runUntil(() -> row(R.id.rv_content, "交易奖励", R.id.tv_change) != null, 10000));
        assertEquals("+20", ((TextView) row(R.id.rv_content, "交易奖励", R.id.tv_change)).getText().toString());
        // The second tab lists what was spent, here the single voucher exchange.
        host.click(R.id.rb_integral_change);
        assertTrue("the exchange is listed", host.runUntil(() -> row(R.id.rv_content, "兑换10元代金券x1", R.id.tv_change) != null, 10000));
        assertEquals("-100", ((TextView) row(R.id.rv_content, "兑换10元代金券x1", R.id.tv_change)).getText().toString());
    }

    @Test
    public void taskCentreOpensWithTheServersTasksAndAButtonOpensItsScreen() throws Exception {
        host.startToMain();
        host.register("13917170003", "secret1");
        host.click(R.id.rb_my);
        host.click(R.id.iv_task);
        host.await(TaskCenterActivity.class);
        // The wait is on the daily list, whose last task appears once the server's tasks are
        // bound.
        assertTrue("the tasks show", host.runUntil(() -> row(R.id.rv_day, "积分兑换", R.id.tv_task_status) != null, 10000));
        assertEquals("新手任务", host.text(R.id.tv_fresh));
        assertEquals("已完成", ((TextView) row(R.id.rv_fresh, "注册账号", R.id.tv_task_status)).getText().toString());
        assertEquals("去完成", ((TextView) row(R.id.rv_fresh, "首次交易", R.id.tv_task_status)).getText().toString());
        // The task's status button opens the screen for that task, here the mall.
        host.clickIn(() -> row(R.id.rv_day, "积分兑换"), R.id.tv_task_status);
        host.await(IntegralMallActivity.class);
    }

    @Test
    public void deliveryFromAPositionIsListedAndConfirmedOnceShipped() throws Exception {
        String mobile = "13917170004";
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 1000);
        host.marketOrder(R.id.bt_buy_up, 0, 1);
        host.click(R.id.rb_trade);
        host.openRow(() -> row(R.id.rv_content, "大同铜"));
        host.clickIn(() -> row(R.id.rv_content, "大同铜"), R.id.bt_take_goods);
        host.await(TakeGoodsActivity.class);
        // The fee shows with a ¥ prefix once the server's quote arrives.
        assertTrue("the goods and fees show", host.runUntil(() -> host.text(R.id.tv_order_tail).startsWith("¥"), 10000));
        assertEquals("x1", host.text(R.id.tv_pro_num));
        // Before an address is saved, the name field shows the prompt to fill one in.
        assertEquals("请填写收货地址", host.text(R.id.tv_order_name));

        host.click(R.id.rl_address);
        host.type(R.id.et_name, "张三");
        host.type(R.id.et_phone, mobile);
        host.type(R.id.et_address, "平城区1号");
        host.click(R.id.rl_province);
        // The province is chosen from a list row, and the chosen name is shown back in
        // tv_province.
        host.clickRow(() -> row(R.id.rv_address, "山西省"));
        assertEquals("山西省", host.text(R.id.tv_province));
        host.click(R.id.tv_save);
        assertTrue("the address is saved", host.runUntil(() -> "地址保存成功".equals(AppHost.toast()), 10000));
        assertEquals("张三", host.text(R.id.tv_order_name));
        // The saved address shows as the province followed by the typed street.
        assertEquals("山西省平城区1号", host.text(R.id.tv_order_address));

        host.click(R.id.tv_order_submit);
        assertTrue("submitted", host.runUntil(() -> host.view(R.id.tv_tg_status) != null && host.text(R.id.tv_tg_status).equals("商品购买成功！"), 10000));
        // Taken after the success text, so the wait below is measured from the submit.
        long submitted = System.currentTimeMillis();
        host.click(R.id.tv_confirm);
        host.await(TakeGoodsListActivity.class);
        assertTrue("waiting for shipment", host.runUntil(() -> row(R.id.rv_content, "大同铜", R.id.tv_tg_status) != null, 10000));
        assertEquals("待发货", ((TextView) row(R.id.rv_content, "大同铜", R.id.tv_tg_status)).getText().toString());

        // the stand-in ships a minute after the submit
        host.runUntil(() -> System.currentTimeMillis() - submitted > 61000, 65000);
        // rb_two lists deliveries that are awaiting receipt, whose rows carry the confirm button.
        host.click(R.id.rb_two);
        host.clickIn(() -> row(R.id.rv_content, "大同铜"), R.id.tv_tg_confirm);    // shipped
        assertTrue(host.runUntil(() -> "确认收货成功".equals(AppHost.toast()), 10000));
        // The row must lose its confirm button once receipt is confirmed.
        assertTrue("it leaves 待收货", host.runUntil(() -> row(R.id.rv_content, "大同铜", R.id.tv_tg_confirm) == null, 10000));
        host.click(R.id.rb_three);
        assertTrue("it is completed", host.runUntil(() -> row(R.id.rv_content, "大同铜", R.id.tv_tg_status) != null, 10000));
        // On the completed tab, the status shows the waybill number and the confirm button is not
        // shown.
        assertTrue(((TextView) row(R.id.rv_content, "大同铜", R.id.tv_tg_status)).getText().toString().startsWith("运单号：SF"));
        assertFalse(shown(row(R.id.rv_content, "大同铜", R.id.tv_tg_confirm)));
    }

    /** Earns points with orders, exchanges a 10 元 voucher in the mall and opens the coupons from the success dialog; the points before and after. */
    private int[] exchangeVoucher() throws Exception {
        // Five orders of 20 lots on product 0 earn the points, so the caller must credit enough to
        // pay for them first.
        for (int i = 0; i < 5; i++) host.marketOrder(R.id.bt_buy_up, 0, 20);
        host.click(R.id.rb_my);
        host.click(R.id.tv_integShop);
        host.await(IntegralMallActivity.class);
        assertTrue(host.runUntil(() -> row(R.id.rv_content, "10元代金券", R.id.tv_exchange_now) != null, 10000));
        // The score is read before the exchange and, below, again only after it changes, so both
        // values parse the numbers the screen shows.
        String before = host.text(R.id.tv_score);
        host.clickIn(() -> row(R.id.rv_content, "10元代金券"), R.id.tv_exchange_now);
        host.click(R.id.tv_exchange);
        // tv_left reading 查看代金券 marks the success dialog, and it leads to the coupons.
        assertTrue("exchanged", host.runUntil(() -> host.view(R.id.tv_left) != null && host.text(R.id.tv_left).equals("查看代金券"), 10000));
        assertTrue("points fall", host.runUntil(() -> !host.text(R.id.tv_score).equals(before), 10000));
        int[] points = {Integer.parseInt(before), Integer.parseInt(host.text(R.id.tv_score))};
        host.click(R.id.tv_left);
        host.await(CouponActivity.class);
        return points;
    }

    private static boolean shown(View v) {
        // Null-safe, so a missing view counts as not shown.
        return v != null && v.isShown();
    }

    /** The view with the id in the row that shows the text, in a shown list with the id list (popup, dialog or screen), or null. */
    private View row(int list, String text, int id) {
        // Returns null both when no row matches and when the matching row has no view with that
        // id.
        View row = row(list, text);
        return row == null ? null : row.findViewById(id);
    }

    private View row(int list, String text) {
        // Lists in the showing dialog are gathered first, so a popup's list wins over a screen
        // list with the same id.
        List<View> lists = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) find(dialog.getWindow().getDecorView(), list, lists);
        find(host.shown().getWindow().getDecorView(), list, lists);
        for (View v : lists) {
            ViewGroup rv = (ViewGroup) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Only direct children are tested, and the first whose subtree contains the text
                // is returned.
                if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static void find(View v, int id, List<View> out) {
        // Only shown views are collected, so hidden tabs that reuse the id are passed over.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private static boolean shows(View v, String text) {
        // Matches by substring, so "代金券" also matches a row that reads "10元代金券", and the search is
        // depth-first.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
