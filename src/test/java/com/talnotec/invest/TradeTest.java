/*
 * Robolectric tests that drive the app's market and trade tabs through the AppHost rule. Each test
 * registers a user, credits money with AppHost.credit, clicks through the screens, and polls with
 * host.runUntil until the lists show the expected text. The private steps must run in the order
 * the tests call them, because each one waits for the screen the previous one leaves open. The
 * screen helpers reach rows of BaseQuickAdapter lists by data index and parse the numbers shown in
 * their text views.
 */
package com.talnotec.invest;

import static com.talnotec.invest.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The trade tab's jobs: limit orders, positions, buying again, fund records, switching the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeTest {
    /**
     * Indices given to host.tab to pick the market tab view and the trade tab view.
     */
    private static final int MARKET = 1, TRADE = 2;
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh host.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Places a limit below the latest price so it waits, then edits it and cancels it. Next it
     * places a buy-up limit above the price, which the next tick fills. Both orders go through the
     * same market-tab dialog, reopened after rb_market is clicked again.
     */
    @Test
    public void limitOrderIsEditedAndCancelledAndOneThePriceReachesBecomesAPosition() throws Exception {
        registerWithMoney("13914140001", 1000);
        openMarket("1000.00");
        // Ten percent under the latest price, rounded down to a whole number, so the limit is not
        // reached at once; a shown price of 1234.5 gives 1111.
        long low = (long) Math.floor(openLimitOrder() * 0.9);
        submitLimitOrder(low);
        host.click(R.id.tv_right);                                  // 挂单列表
        // The limit order view holds two lists: the waiting orders and their history.
        View hang = host.tab(TRADE).findViewById(R.id.view_order_hang);
        RecyclerView waiting = hang.findViewById(R.id.rv_hang_ing), done = hang.findViewById(R.id.rv_hang_his);
        // The list fills asynchronously, so the first row is polled until it exists and its parsed
        // number equals the long price.
        assertTrue("the limit order is listed at its price", host.runUntil(() -> item(waiting, 0) != null
                && num(item(waiting, 0), R.id.tv_profit_loss) == low, 10000));

        // edit: a new price
        host.openRow(() -> item(waiting, 0));
        // The row is passed as a supplier, so clickIn gets the row as it is laid out at that
        // moment rather than one captured earlier; openRow runs first.
        host.clickIn(() -> item(waiting, 0), R.id.tv_hang_edit);
        // One hundred below the first limit, so still under the price; 1111 becomes 1011.
        long lower = low - 100;
        host.type(R.id.et_price_num, String.valueOf(lower));
        // tv_right confirms the edit, and success is judged by the text in the latest dialog.
        host.click(R.id.tv_right);
        assertTrue("edited", host.runUntil(() -> dialogShows(R.id.tv_content, "修改成功"), 10000));
        host.click(R.id.tv_left);                                   // 关闭
        assertTrue("the list shows the new price", host.runUntil(() -> item(waiting, 0) != null
                && num(item(waiting, 0), R.id.tv_profit_loss) == lower, 10000));

        // cancel: the history shows it failed as cancelled
        host.openRow(() -> item(waiting, 0));
        // The cancel prompt is confirmed with tv_right; unlike the edit, its success comes as a
        // toast.
        host.clickIn(() -> item(waiting, 0), R.id.tv_hang_cancle);
        host.click(R.id.tv_right);
        assertTrue("cancelled", host.runUntil(() -> "撤单成功".equals(AppHost.toast()), 10000));
        // The waiting list must be empty and the history's first row marked as failed before its
        // details are read.
        assertTrue("the history shows it cancelled", host.runUntil(() -> adapter(waiting).getData().isEmpty()
                && item(done, 0) != null && text(item(done, 0), R.id.tv_title_status).equals("约购失败"), 10000));
        // The row is opened so its reason and price lines can be read.
        host.openRow(() -> item(done, 0));
        assertEquals("挂单失败原因：已撤销", text(item(done, 0), R.id.tv_hang_service));
        // The price prints as a double, so 1011 shows as 1011.0 and the expected text is built the
        // same way.
        assertEquals("约购价：" + (double) lower, text(item(done, 0), R.id.tv_hang_price));
        host.screenshot("limit-cancelled");

        // a buy-up limit above the price: the next tick fills it
        host.click(R.id.rb_market);
        // Ten percent above the price, rounded up, so the next tick reaches it; 1234.5 gives 1358.
        long high = (long) Math.ceil(openLimitOrder() * 1.1);
        submitLimitOrder(high);
        host.click(R.id.tv_right);                                  // 挂单列表
        host.run(1500);                                             // a price tick
        // Switches the trade tab to its positions view; list() then finds that view's rv_content.
        host.clickIn(host.tab(TRADE), R.id.rb_order_list);
        RecyclerView holds = list(R.id.view_order_list);
        assertTrue("it became a position", host.runUntil(() -> item(holds, 0) != null
                && text(item(holds, 0), R.id.tv_pro_name).equals("大同铜") && text(item(holds, 0), R.id.tv_buy_type).equals("看涨"), 10000));
        host.openRow(() -> item(holds, 0));
        // A buy-up limit fills at or below its price, so the build price must not exceed high.
        assertTrue("filled at a price that reached the limit", num(item(holds, 0), R.id.tv_create_price) <= high);
        // Back to the limit orders, whose history must now report the order filled at the limit
        // price.
        host.clickIn(host.tab(TRADE), R.id.rb_hang_order);
        assertTrue("the history shows it filled", host.runUntil(() -> adapter(waiting).getData().isEmpty() && item(done, 0) != null
                && text(item(done, 0), R.id.tv_title_status).equals("约购成功")
                && text(item(done, 0), R.id.tv_hang_price).equals("约购价：" + (double) high), 10000));
    }

    /**
     * Logs out with the limit order list open, then logs the same user back in, and reads the
     * current page straight from the shown MainActivity.
     */
    @Test
    public void afterTheLimitOrderListOpensTheNextLoginStaysOnItsTab() throws Exception {
        registerWithMoney("13914140006", 1000);
        openMarket("1000.00");
        // Same rule as in the first test: ten percent under the latest price, rounded down.
        submitLimitOrder((long) Math.floor(openLimitOrder() * 0.9));
        host.click(R.id.tv_right);                                  // 挂单列表
        host.logout();
        host.login("13914140006", "secret1");                       // the user still holds the novice ticket
        assertEquals("the novice broadcast is passed over once: mine stays", 4, (int) ((MainActivity) host.shown()).getCurrentPage());
    }

    /**
     * Buys one lot up and checks the row's P/L against the feed. It then raises take-profit and
     * lowers stop-loss by two steps each, closes the position, and checks the history and the fund
     * balance.
     */
    @Test
    public void positionFollowsTheFeedTakesNewLimitsAndItsCloseShowsInHistoryAndBalance() throws Exception {
        registerWithMoney("13914140002", 1000);
        openMarket("1000.00");
        // The money one price point moves, parsed from the order dialog before submitting.
        double perPoint = buyUpFromMarket();
        RecyclerView holds = list(R.id.view_order_list);
        host.openRow(() -> item(holds, 0));
        // The entry price: used for the P/L check and compared with the history row after the
        // close.
        double build = num(item(holds, 0), R.id.tv_create_price);
        assertEquals("5.00", text(item(holds, 0), R.id.tv_target_profit));
        assertEquals("5.00", text(item(holds, 0), R.id.tv_stop_loss));

        // P/L = (latest - build price) × the per-point money, at three feed prices
        List<Double> prices = new ArrayList<>();
        // Every laid-out row must match, and the poll ends only after three distinct feed prices
        // were seen. With a build of 1000, a price of 1002 and a perPoint of 0.5, the expected P/L
        // is 1.0.
        assertTrue("P/L follows the feed", host.runUntil(() -> {
            View row = item(holds, 0);
            if (row == null) return false;
            double price = num(row, R.id.tv_new_price);
            // An assertion inside the condition fails the test at once instead of being retried by
            // runUntil.
            assertEquals("P/L at " + price, (price - build) * perPoint, num(row, R.id.tv_profit_loss), 1e-6);
            // Only new prices are counted, so a repeated tick cannot end the poll early.
            if (!prices.contains(price)) prices.add(price);
            return prices.size() >= 3;
        }, 20000));

        // take-profit up two points, stop-loss down two: the server's money limits follow
        host.clickIn(() -> item(holds, 0), R.id.bt_edit);
        // The limits editor is a Dialog, so its steppers are found through the latest dialog, not
        // through the tab.
        Dialog edit = ShadowDialog.getLatestDialog();
        View up = edit.findViewById(R.id.sbr_up), down = edit.findViewById(R.id.sbr_down);
        // The test expects each step to move a limit by 0.10: two adds take 5.00 to 5.20, and two
        // subs take 5.00 to 4.80.
        host.clickIn(up, R.id.bt_add);
        host.clickIn(up, R.id.bt_add);
        host.clickIn(down, R.id.bt_sub);
        host.clickIn(down, R.id.bt_sub);
        // tv_right saves, and the reply arrives as a toast.
        host.click(R.id.tv_right);
        assertTrue("set", host.runUntil(() -> "设置成功".equals(AppHost.toast()), 10000));
        assertTrue("the new limits show", host.runUntil(() -> item(holds, 0) != null
                && text(item(holds, 0), R.id.tv_target_profit).equals("5.20") && text(item(holds, 0), R.id.tv_stop_loss).equals("4.80"), 10000));

        // close
        host.openRow(() -> item(holds, 0));
        // bt_sell asks for confirmation, which bt_dialog_confirm accepts.
        host.clickIn(() -> item(holds, 0), R.id.bt_sell);
        host.click(R.id.bt_dialog_confirm);
        View holdView = host.tab(TRADE).findViewById(R.id.view_order_list);
        // The empty state is judged by bt_no_data both existing and being shown.
        assertTrue("no position is left", host.runUntil(() -> holdView.findViewById(R.id.bt_no_data) != null
                && holdView.findViewById(R.id.bt_no_data).isShown(), 10000));

        // The first row of the trade history is the position just closed.
        host.clickIn(host.tab(TRADE), R.id.rb_trade_history);
        RecyclerView history = list(R.id.view_trade_history);
        host.openRow(() -> item(history, 0));
        assertEquals("手动平仓", text(item(history, 0), R.id.tv_sell_type));
        // The history must keep the build price that the position row showed.
        assertEquals(build, num(item(history, 0), R.id.tv_buy_unit_price), 1e-9);
        // The close's profit or loss as shown, used for the balance check below.
        double result = num(item(history, 0), R.id.tv_real_result);
        host.screenshot("trade-history");

        host.clickIn(host.tab(TRADE), R.id.rb_fund_record);
        View fund = host.tab(TRADE).findViewById(R.id.view_fund_record);
        // The balance must equal the 1000 credit plus result within 0.001; a result of -3.5 gives
        // 996.5.
        assertTrue("the balance is the credit plus the close's result", host.runUntil(() ->
                Math.abs(num(fund, R.id.tv_account_balance) - (1000 + result)) < 0.001, 10000));
    }

    /**
     * Buys up, then uses the position row's buy-down button. That opens the trade tab's order
     * dialog with buying down checked, and submitting it adds a second position listed first.
     */
    @Test
    public void buyAgainFromAPositionsButtonPlacesASecondOrder() throws Exception {
        registerWithMoney("13914140003", 1000);
        openMarket("1000.00");
        buyUpFromMarket();
        RecyclerView holds = list(R.id.view_order_list);
        host.openRow(() -> item(holds, 0));
        host.clickIn(() -> item(holds, 0), R.id.bt_buy_down);

        // This dialog lives in the trade tab, not in the market tab that buyUpFromMarket used.
        View dialog = host.tab(TRADE).findViewById(R.id.dialog_create_order);
        assertTrue("the order dialog opens", host.runUntil(dialog::isShown, 10000));
        assertTrue("for buying down", ((RadioButton) dialog.findViewById(R.id.rb_buy_down)).isChecked());
        assertEquals("大同铜10元", text(dialog, R.id.tv_pro_name));
        host.screenshot("buy-again");
        host.clickIn(dialog, R.id.btn_submit);
        // The newer buy-down position must be row 0 and the first buy-up position row 1.
        assertTrue("a second position, bought down", host.runUntil(() -> adapter(holds).getData().size() == 2
                && item(holds, 0) != null && item(holds, 1) != null
                && text(item(holds, 0), R.id.tv_buy_type).equals("看跌") && text(item(holds, 1), R.id.tv_buy_type).equals("看涨"), 10000));
    }

    /**
     * Credits 1 to 25 and pages through the fund records: the first page holds 20, newest first,
     * and scrolling to the end loads the rest.
     */
    @Test
    public void fundRecordsListTheCreditsAndLoadMorePastTheFirstPage() throws Exception {
        String mobile = "13914140004";
        host.startToMain();
        host.register(mobile, "secret1");
        // Credits of 1, 2, …, 25 in turn, so the newest is 25 and the sum is 325 (25 × 26 / 2).
        for (int i = 1; i <= 25; i++) AppHost.credit(mobile, i);
        host.click(R.id.rb_trade);
        host.clickIn(host.tab(TRADE), R.id.rb_fund_record);
        View fund = host.tab(TRADE).findViewById(R.id.view_fund_record);
        RecyclerView records = fund.findViewById(R.id.rv_content);
        assertTrue("the first page: the newest credit first", host.runUntil(() -> adapter(records).getData().size() == 20
                && item(records, 0) != null && text(item(records, 0), R.id.tv_amount).equals("¥25.00"), 10000));
        assertEquals("充值", text(item(records, 0), R.id.tv_type));
        assertEquals("已到账", text(item(records, 0), R.id.tv_status));
        assertTrue("the balance is their sum", host.runUntil(() -> text(fund, R.id.tv_account_balance).equals("325.00"), 5000));
        host.screenshot("fund-records");

        // Scrolling to the last item makes the list load more; it is done again afterwards so that
        // row 24 is laid out for item().
        records.scrollToPosition(adapter(records).getItemCount() - 1);
        // The 20 rows of the first page plus the 5 that remain.
        assertTrue("more load at the end", host.runUntil(() -> adapter(records).getData().size() == 25, 10000));
        records.scrollToPosition(adapter(records).getItemCount() - 1);
        assertTrue("the oldest credit is last", host.runUntil(() -> item(records, 24) != null
                && text(item(records, 24), R.id.tv_amount).equals("¥1.00"), 5000));
    }

    /**
     * Switching to the other app must change the shown name, the app id, the price feed's keys and
     * where requests go. A fresh login then sees app 6's empty account.
     */
    @Test
    public void appSwitchShowsNamesAndMovesTheAppIdAndTheFeed() throws Exception {
        String mobile = "13914140005";
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 100);
        host.click(R.id.rb_trade);
        View trade = host.tab(TRADE);
        host.clickIn(trade, R.id.rb_fund_record);
        View fund = trade.findViewById(R.id.view_fund_record);
        assertTrue("app 5's balance", host.runUntil(() -> text(fund, R.id.tv_account_balance).equals("100.00"), 10000));

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Refreshes the map from the feed; the test expects key 5CU for app 5 and 6WINE for app 6.
        app.setPriceMap();
        assertTrue("the feed brings app 5's prices only", app.getPriceMap().containsKey("5CU") && !app.getPriceMap().containsKey("6WINE"));

        host.clickIn(trade, R.id.tv_app_name);
        ListView apps = trade.findViewById(R.id.lv_app_list);
        // Only the app that is not current is listed, so exactly one row.
        assertTrue("the other app is listed", host.runUntil(() -> apps.isShown() && apps.getChildCount() == 1, 5000));
        assertEquals("红酒商城", ((TextView) apps.getChildAt(0)).getText().toString());
        host.screenshot("app-list");
        host.clickText("红酒商城");

        assertEquals("红酒商城", text(trade, R.id.tv_app_name));
        // The app id changes as soon as the app is picked, while the feed is polled below for app
        // 6's keys.
        assertEquals("6", UserUtil.getAppId(host.shown()));
        assertTrue("the feed brings app 6's prices", host.runUntil(() -> {
            // Refreshed on every poll because the feed moves over asynchronously.
            app.setPriceMap();
            return app.getPriceMap().containsKey("6WINE");
        }, 10000));
        host.clickIn(trade, R.id.tv_app_name);
        assertTrue("now the first app is listed", host.runUntil(() -> apps.isShown() && apps.getChildCount() == 1
                && ((TextView) apps.getChildAt(0)).getText().toString().equals("大同商城"), 5000));
        // Closes the app list by tapping rl_panel before logging in.
        host.clickIn(trade, R.id.rl_panel);

        // each app keeps its own login and account: logged in to app 6, the user has its (empty) account
        host.login(mobile, "secret1");
        host.click(R.id.rb_trade);
        host.clickIn(trade, R.id.rb_fund_record);
        // The 100 was credited while app 5 was current, so app 6's account shows 0.00.
        assertTrue("requests go to app 6: its own balance", host.runUntil(() -> text(fund, R.id.tv_account_balance).equals("0.00"), 10000));
    }

    // ---- steps ----

    private void registerWithMoney(String mobile, double money) throws Exception {
        // Registration starts from the main screen; the credit comes after registration, once the
        // account exists.
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, money);
    }

    /** The market tab, once it shows the account's balance (its order buttons need it). */
    private void openMarket(String balance) throws Exception {
        host.click(R.id.rb_market);
        // Waiting for the balance text shows the account has loaded; a balance of "1000.00" must
        // appear after the fixed prefix.
        assertTrue("the market shows the balance", host.runUntil(() ->
                text(host.tab(MARKET), R.id.tv_avi_money).equals("可用资金 " + balance), 10000));
    }

    /** Opens the market tab's limit-order dialog; returns the latest price it shows. */
    private double openLimitOrder() throws Exception {
        // The price field must be shown before the latest price is read, so a half-opened dialog
        // is not read.
        host.clickIn(host.tab(MARKET), R.id.bt_show_order);
        View dialog = host.tab(MARKET).findViewById(R.id.dialog_create_order);
        assertTrue("the limit order dialog opens", host.runUntil(() -> dialog.isShown()
                && dialog.findViewById(R.id.et_price_num).isShown(), 10000));
        return num(dialog, R.id.tv_now_price);
    }

    /**
     * Needs the dialog opened by openLimitOrder. It sets the price field directly, without typing,
     * and then waits for the success dialog.
     */
    private void submitLimitOrder(long price) throws Exception {
        View dialog = host.tab(MARKET).findViewById(R.id.dialog_create_order);
        ((TextView) dialog.findViewById(R.id.et_price_num)).setText(String.valueOf(price));
        host.clickIn(dialog, R.id.btn_submit);
        assertTrue("the limit order is placed", host.runUntil(() -> dialogShows(R.id.tv_content, "挂单成功"), 10000));
    }

    /** Buys one lot up at the market; goes to the positions; returns the money one point moves. */
    private double buyUpFromMarket() throws Exception {
        host.clickIn(host.tab(MARKET), R.id.bt_buy_up);
        View dialog = host.tab(MARKET).findViewById(R.id.dialog_create_order);
        assertTrue("the order dialog opens", host.runUntil(dialog::isShown, 10000));
        // The per-point money is taken from the dialog before submitting; text containing 能收益0.5元
        // gives 0.5, and a failed find fails the test here.
        Matcher m = Pattern.compile("能收益(.+)元").matcher(text(dialog, R.id.tv_one_point_money));
        assertTrue(m.find());
        host.clickIn(dialog, R.id.btn_submit);
        // Success is judged by the title of the latest dialog.
        assertTrue("the order is placed", host.runUntil(() -> dialogShows(R.id.tv_title, "商品订购成功！"), 10000));
        host.click(R.id.tv_left);                                   // 查看持仓
        // Parsed from the match found before submitting, after the screen has moved to the
        // positions.
        return Double.parseDouble(m.group(1));
    }

    // ---- looking at the screens ----

    private RecyclerView list(int tabView) {
        // Each trade sub-view holds its own rv_content, so the view id picks which list is
        // returned.
        return host.tab(TRADE).findViewById(tabView).findViewById(R.id.rv_content);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The laid-out row of the list's data item, or null. */
    private static View item(RecyclerView list, int index) {
        BaseQuickAdapter<?, ?> a = adapter(list);
        // Past the data size it returns null so polls keep waiting. Data indices are shifted by
        // the header count to get adapter positions: with one header, data item 0 is position 1.
        if (index >= a.getData().size()) return null;
        return AppHost.rowAt(list, index + a.getHeaderLayoutCount());
    }

    private static double num(View scope, int id) {
        // Strips the 元 suffix before parsing, so "12.50元" gives 12.5; any other non-numeric text
        // throws NumberFormatException.
        return Double.parseDouble(text(scope, id).replace("元", ""));
    }

    private static boolean dialogShows(int id, String text) {
        // Only the latest dialog is checked. No dialog, a hidden dialog, a missing view or other
        // text all give false, so polls go on.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        TextView v = d.findViewById(id);
        return v != null && text.equals(v.getText().toString());
    }
}
