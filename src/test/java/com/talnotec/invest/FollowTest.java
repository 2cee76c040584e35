/*
 * Drives the follow list, the novice voucher order, price alerts, the profit rank, the plaza and
 * the market sheet through the real screens under Robolectric, against the stub TradeServer. Each
 * test registers its own mobile numbers, credits them directly through AppHost and places orders
 * through the UI. It then polls with runUntil until the server's answer is laid out. The private
 * helpers read only laid-out RecyclerView children, so tests scroll a row into place before
 * reading it. Request counters from served() let a test check that a refresh or poll happened, or
 * that it stopped.
 */
package com.talnotec.invest;

import static com.talnotec.invest.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvolin.operate.model.OrderInfoBean;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.PlazaActivity;
import com.talnotec.invest.mvp.ui.activity.ProfitRankActivity;
import com.talnotec.invest.mvp.ui.adapter.OrderAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.TradeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.TradeServer;

/** The follow tab's follow-buy, the novice voucher order, price alerts, the profit rank and plaza: through the screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowTest {
    /**
     * Every test reaches the app, its screens and its timing only through this rule's helpers.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void followBuyOfAnotherUsersOrderIsHeldAsAFollowAndCounted() throws Exception {
        // Mobiles differ across tests, so one test's users and orders are not mistaken for
        // another's rows in the shared lists.
        String leader = "13915001501", follower = "13915001502";
        host.startToMain();
        host.register(leader, "secret1");
        AppHost.credit(leader, 1000);
        // The leader buys down, one lot of product 0, and then logs out so the follower can
        // register in the same app.
        host.marketOrder(R.id.bt_buy_down, 0, 1);
        host.logout();

        host.register(follower, "secret1");
        AppHost.credit(follower, 1000);
        host.click(R.id.rb_follow);
        // A nickname is "用户" plus the mobile's last four digits: "13915001501".substring(7) is
        // "1501", the same rule behind literals such as "用户1506".
        View row = host.row(R.id.rv_follow, R.id.tv_name, "用户" + leader.substring(7));
        // Before anyone follows, the row reports no followers and no points returned.
        assertEquals("0人跟买，已返0积分", text(row, R.id.tv_follow_des));
        // clickIn takes a supplier and finds the row again at click time, so the click still lands
        // if the list rebound after row() above.
        host.clickIn(() -> host.findRow(R.id.rv_follow, R.id.tv_name, "用户" + leader.substring(7)), R.id.tv_follow);
        // The order sheet opened from a follow disables the up button, because the leader bought
        // down.
        assertFalse("the follow keeps the leader's direction", ((CompoundButton) host.view(R.id.rb_buy_up)).isEnabled());
        host.submitOrder();

        // Switching to the default tab reloads the list, and the poll waits until the leader's row
        // counts one follower and one point returned.
        host.click(R.id.rb_follow_def);
        assertTrue("the list shows the follower", host.runUntil(() -> {
            RecyclerView list = host.view(R.id.rv_follow);
            // Only laid-out children are scanned, and children without tv_name are skipped by the
            // null check.
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                if (v.findViewById(R.id.tv_name) != null && text(v, R.id.tv_name).equals("用户" + leader.substring(7))
                        && text(v, R.id.tv_follow_des).equals("1人跟买，已返1积分")) return true;
            }
            return false;
        }, 10000));
        host.screenshot("follow-list");

        host.click(R.id.rb_trade);
        // The follower's position is found by "看跌", the direction the follow kept from the leader.
        View position = host.row(R.id.rv_content, R.id.tv_buy_type, "看跌");
        // A visible tv_follow_type marks the position as a follow-buy rather than an order of its
        // own.
        assertTrue("the follower holds it as a follow-buy", position.findViewById(R.id.tv_follow_type).getVisibility() == View.VISIBLE);
        host.screenshot("follow-position");
    }

    @Test
    public void levelSortPutsTheMoreExperiencedTraderFirstAndHoldsPastTheRulesPage() throws Exception {
        // These nicknames are built from the last four digits of the two mobiles registered below.
        String senior = "用户1506", junior = "用户1507";
        TradeServer server = AppHost.startServer();
        host.startToMain();
        host.register("13915001506", "secret1");
        AppHost.credit("13915001506", 1000);
        host.marketOrder(R.id.bt_buy_up, 0, 5);     // each lot traded adds experience
        host.logout();
        host.register("13915001507", "secret1");
        AppHost.credit("13915001507", 1000);
        // The junior's single lot is placed after the senior's five, so it is the newer order.
        host.marketOrder(R.id.bt_buy_up, 0, 1);

        host.click(R.id.rb_follow);
        host.click(R.id.rb_follow_def);
        // The default sort puts the junior first because its order is newer, so the level sort has
        // to reverse the pair to pass.
        assertTrue("overall: the newer order first", host.runUntil(() -> before(junior, senior), 10000));
        host.click(R.id.rb_follow_level);
        assertTrue("by level: the more experienced first", host.runUntil(() -> before(senior, junior), 10000));

        // A trip to the rules page and back checks that the level tab is still selected when the
        // main screen returns.
        host.click(R.id.tv_rule);
        host.back();
        host.await(MainActivity.class);
        // This baseline lets the pull be proven by a rise in follow-list requests rather than by
        // the list's contents.
        int asked = server.served("api/follow/list");
        RecyclerView list = host.view(R.id.rv_follow);
        list.scrollToPosition(0);   // finding the rows scrolled the list: back at the top, a pull refreshes
        // SwipeRefreshLayout starts a refresh only when its child cannot scroll up, so the pull
        // waits until layout settles at the top.
        assertTrue("the list is at its top", host.runUntil(() -> !list.isLayoutRequested() && !list.canScrollVertically(-1), 5000));
        host.pull(R.id.swipe_refresh);
        // Both a new request and the end of refreshing are required, so the order check below
        // reads the answered list and not the old one.
        assertTrue("the pull is answered", host.runUntil(() -> server.served("api/follow/list") > asked
                && !((SwipeRefreshLayout) host.view(R.id.swipe_refresh)).isRefreshing(), 10000));
        assertTrue("still by level", host.runUntil(() -> before(senior, junior), 10000));
    }

    /** Whether the follow list shows a row of the first trader above all rows of the second. */
    private boolean before(String first, String second) {
        // Returns false while either row is not laid out, which is why callers wrap it in
        // runUntil. It compares adapter positions, which follow the data order, of the first row
        // found for each name.
        RecyclerView list = host.view(R.id.rv_follow);
        View a = host.findRow(R.id.rv_follow, R.id.tv_name, first), b = host.findRow(R.id.rv_follow, R.id.tv_name, second);
        return a != null && b != null && list.getChildAdapterPosition(a) < list.getChildAdapterPosition(b);
    }

    @Test
    public void noviceOrderFromTheMainPopupTakesTheNoviceTicket() throws Exception {
        host.startToMain();
        host.register("13915001503", "secret1");
        // btn_buy is the novice offer's button, which shows on the main screen after registration,
        // so no credit is needed.
        host.click(R.id.btn_buy);
        // The title is checked for null and for being shown before its text, because host.view may
        // find nothing until the dialog is inflated.
        assertTrue("the success dialog shows", host.runUntil(() -> host.view(R.id.tv_title) != null
                && host.view(R.id.tv_title).isShown() && "下单成功！".equals(host.text(R.id.tv_title)), 10000));
        host.screenshot("novice-success");
        host.click(R.id.tv_right);

        // The novice order is found by its amount "1.0kgX12", the twelve-lot order that MallTest
        // also expects.
        View position = host.row(R.id.rv_content, R.id.tv_order_amount, "1.0kgX12");
        RecyclerView list = (RecyclerView) position.getParent();
        // The row's adapter position indexes OrderAdapter's data to reach the bean behind the
        // view, because use_ticket appears nowhere in the row.
        OrderInfoBean order = ((OrderAdapter) list.getAdapter()).getData().get(list.getChildAdapterPosition(position));
        assertEquals(2, order.getUse_ticket());
        // Besides the bean's flag, the row itself must disable taking goods for this order.
        assertFalse("a voucher order can't be taken as goods", position.findViewById(R.id.bt_take_goods).isEnabled());
        host.screenshot("novice-position");
    }

    @Test
    public void priceAlertsAddEditAndDeleteAgreeWithTheServer() throws Exception {
        host.startToMain();
        host.register("13915001504", "secret1");
        openAlerts();
        // Each alert is a price point, a range button and a cycle button, and addAlert waits after
        // each save so the list keeps creation order.
        addAlert("5600", R.id.rb_range_02, R.id.rb_time_7);
        addAlert("5700", R.id.rb_range_01, R.id.rb_time_24);
        // The points are shown with two decimals. rb_range_02 shows as 10.00 and rb_range_01 as
        // 5.00; rb_time_7 shows as 7天 and rb_time_24 as 24小时.
        assertEquals(Arrays.asList("提醒点位：5600.00 范围：10.00 7天", "提醒点位：5700.00 范围：5.00 24小时"), alerts());

        // Clicking a row opens the same sheet that adding uses, titled for editing.
        host.clickRow(() -> host.findRow(R.id.recycle_view, R.id.tv_remind_point, "提醒点位：5600.00"));
        assertEquals("修改提醒", host.text(R.id.tv_title));
        host.type(R.id.et_market_num, ".");     // a price begun with its point
        // The saved point reads 5650.00, so the lone point typed first does not survive into the
        // value.
        host.type(R.id.et_market_num, "5650");
        // rb_range_04 shows as 范围：20.00, and the cycle stays at 7天 because it is not touched.
        host.click(R.id.rb_range_04);
        host.click(R.id.tv_save);
        assertTrue(host.runUntil(() -> alerts().contains("提醒点位：5650.00 范围：20.00 7天"), 10000));

        // tv_edit toggles delete mode, and its label switches between 编辑 and 取消.
        host.click(R.id.tv_edit);
        assertEquals("delete mode offers its end", "取消", host.text(R.id.tv_edit));
        host.clickIn(() -> host.findRow(R.id.recycle_view, R.id.tv_remind_point, "提醒点位：5700.00"), R.id.tv_remind_del);
        // The deletion is checked by polling, because the list updates only after the server
        // answers.
        assertTrue(host.runUntil(() -> alerts().size() == 1, 10000));
        assertEquals("a delete ends delete mode", "编辑", host.text(R.id.tv_edit));
        // The rows are captured before the sheet closes, so reopening it compares them with a
        // freshly loaded list.
        List<String> shown = alerts();
        host.screenshot("alerts");
        host.click(R.id.tv_close);

        openAlerts();
        assertEquals(Arrays.asList("提醒点位：5650.00 范围：20.00 7天"), shown);
        assertEquals(shown, alerts());
    }

    @Test
    public void profitRankAndPlazaShowTheClosedOrdersTheServerRanked() throws Exception {
        String mobile = "13915001505", nickname = "用户" + mobile.substring(7);
        // Three buys each way on spec 2 give six positions. Whichever way the price moves, three
        // of them, all in one direction, gain.
        RecyclerView positions = holdBothWays(mobile, 2000, 3);
        // once the price has moved, closes the three orders that gain
        String[] gaining = new String[1];
        // The one-element array lets the lambda hand back the gaining direction, and 90 seconds
        // allows the price to move by the 0.8 threshold.
        assertTrue("an order gains", host.runUntil(() -> (gaining[0] = gaining(positions)) != null, 90000));
        // Each close takes the list from six down to five, four and then three. left is the
        // expected count after each close, and it is copied into an effectively final count for
        // the lambda.
        for (int left = 5; left >= 3; left--) {
            // The row is found by direction each time, because the previous close removed a row
            // and shifted the rest.
            host.openRow(() -> host.findRow(R.id.rv_content, R.id.tv_buy_type, gaining[0]));
            host.clickIn(() -> host.findRow(R.id.rv_content, R.id.tv_buy_type, gaining[0]), R.id.bt_sell);
            host.click(R.id.bt_dialog_confirm);
            int count = left;
            assertTrue("the order is closed", host.runUntil(() -> positions.getAdapter().getItemCount() == count, 5000));
        }

        host.click(R.id.rb_home);
        // The pull reloads home, so its plaza row includes the orders just closed.
        host.pull(R.id.swipe_refresh);
        RecyclerView home = host.view(R.id.home_recycler);
        // Position 4 is the plaza row, and scrolling lays it out so that tv_more can be clicked.
        home.scrollToPosition(4);
        host.click(R.id.tv_more);
        host.await(PlazaActivity.class);
        // Only this user's rows are kept, each as direction, price per lot, profit and rate,
        // joined by spaces.
        List<String> plaza = rows(R.id.rv_content, R.id.tv_user_name, nickname, R.id.tv_rise, R.id.tv_pro_price, R.id.tv_pro_profit, R.id.tv_pro_rate);
        assertEquals("the plaza shows the three gains", 3, plaza.size());
        double sum = 0;
        for (String row : plaza) {
            String[] f = row.split(" ");
            double pl = Double.parseDouble(f[2].replace("元", ""));
            // The rate is profit over the 200 元 lot as a percent. For example, a 1.60 元 gain gives
            // "<direction> 200元/1手 1.60元 0.80%".
            assertEquals(gaining[0] + " 200元/1手 " + money(pl) + "元 " + money(pl / 200 * 100) + "%", row);
            // Rounding to cents at each step avoids float drift, since 0.1 + 0.2 would otherwise
            // not equal 0.30.
            sum = Math.round((sum + pl) * 100) / 100.0; // in whole cents, as the stand-in adds
        }
        host.screenshot("plaza");
        host.back();

        home.scrollToPosition(0);
        host.click(R.id.ll_profit_list);
        host.await(ProfitRankActivity.class);
        // The rank masks the middle of the mobile: "13915001505" becomes "139****1505".
        View rank = host.row(R.id.rv_content, R.id.tv_name, mobile.substring(0, 3) + "****" + mobile.substring(7));
        // The profit percent is the sum over 600 元, the three 200 元 lots, and the reward is 5 % of
        // the sum. For example, a sum of 4.80 gives 盈利0.80% and 预计奖励0.24元.
        assertEquals("盈利" + money(Math.round(sum / 600 * 100 * 100) / 100.0) + "%   预计奖励" + money(Math.round(sum * 0.05 * 100) / 100.0) + "元", text(rank, R.id.tv_profit));
        // one short page: load-more ends, and the list stops asking
        assertTrue("the list ends", host.runUntil(() -> host.view(R.id.load_more_load_end_view) != null && host.view(R.id.load_more_load_end_view).isShown(), 5000));
        // The count is read again after a second of idle running, and an unchanged count shows
        // that reaching the end asked for no further page.
        int asked = AppHost.startServer().served("api/rank/profit");
        host.run(1000);
        assertEquals(asked, AppHost.startServer().served("api/rank/profit"));
        host.screenshot("rank");
    }

    @Test
    public void homePlazaRowShowsEveryGainAfterItIsScrolledOffAndBack() throws Exception {
        String mobile = "13915001508";
        // Six buys each way give twelve positions and, once the price moves, six gains. The credit
        // of 3000 is larger than in the three-lot case.
        RecyclerView positions = holdBothWays(mobile, 3000, 6);
        // closes six orders, each once it gains
        for (int left = 11; left >= 6; left--) {
            int[] at = new int[1];
            // The gaining row is searched for again on each pass, because every close shifts the
            // adapter positions of the rows after it.
            assertTrue("an order gains", host.runUntil(() -> (at[0] = gainingAt(positions)) >= 0, 90000));
            // rowAt resolves the adapter position at each call, so opening and clicking both reach
            // the current view for that position.
            host.openRow(() -> AppHost.rowAt(positions, at[0]));
            host.clickIn(() -> AppHost.rowAt(positions, at[0]), R.id.bt_sell);
            host.click(R.id.bt_dialog_confirm);
            int count = left;
            assertTrue("the order is closed", host.runUntil(() -> positions.getAdapter().getItemCount() == count, 5000));
        }

        host.click(R.id.rb_home);
        host.pull(R.id.swipe_refresh);
        RecyclerView home = host.view(R.id.home_recycler);
        home.scrollToPosition(4);
        // It waits for six entries in the plaza row and for at least ten home items, so the scroll
        // to position 9 below has a target.
        assertTrue("the plaza row shows the gains", host.runUntil(() -> AppHost.rowAt(home, 4) != null
                && plazaEntries(AppHost.rowAt(home, 4)) >= 6 && home.getAdapter().getItemCount() >= 10, 10000));
        // down to the last news row, up to the top, and back to the plaza row
        for (int position : new int[]{9, 0, 4}) {
            home.scrollToPosition(position);
            assertTrue(host.runUntil(() -> !home.isLayoutRequested() && AppHost.rowAt(home, position) != null, 5000));
        }
        int shown = plazaEntries(AppHost.rowAt(home, 4));
        host.click(R.id.tv_more);
        host.await(PlazaActivity.class);
        RecyclerView plaza = host.view(R.id.rv_content);
        assertTrue("the plaza lists the gains", host.runUntil(() -> plaza.getAdapter() != null && plaza.getAdapter().getItemCount() >= 6, 10000));
        // The plaza's item count and the home row's entries must be equal, not merely both at
        // least six.
        assertEquals("the home row shows every gain the plaza lists", plaza.getAdapter().getItemCount(), shown);
    }

    @Test
    public void marketSheetPollsFxPriceWhileItShowsTheFxProduct() throws Exception {
        TradeServer server = AppHost.startServer();
        String mobile = "13915001509";
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 1000);
        host.marketOrder(R.id.bt_buy_up, 0, 1);
        host.click(R.id.rb_follow);
        // tv_market opens the market sheet on the product of the user's own follow row.
        host.clickIn(() -> host.findRow(R.id.rv_follow, R.id.tv_name, "用户" + mobile.substring(7)), R.id.tv_market);
        // the sheet opens on the row's 大同铜; its strip's third product is 大同原油, the FX one
        int before = server.served("api/fx/price");
        host.clickRow(() -> AppHost.rowAt(host.view(R.id.recycle_view), 2));
        // Two or more requests show a repeating poll rather than a single fetch.
        assertTrue("the sheet polls fx/price for 大同原油", host.runUntil(() -> server.served("api/fx/price") >= before + 2, 15000));
        host.clickRow(() -> AppHost.rowAt(host.view(R.id.recycle_view), 0));
        // Half a second lets a poll already in flight land before the baseline is taken.
        host.run(500);
        int polled = server.served("api/fx/price");
        // Six idle seconds with no new fx/price request show that the poll stopped once the sheet
        // left the FX product.
        host.run(6000);
        assertEquals("and no more for 大同铜", polled, server.served("api/fx/price"));
    }

    /** From the start, a new user with the credit buys spec 2 up and down as many times, then opens the positions list. */
    private RecyclerView holdBothWays(String mobile, double credit, int times) throws Exception {
        // Each call starts the app and registers a new user, so it must be the first step of a
        // test.
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, credit);
        for (int i = 0; i < times; i++) {
            // Spec index 2, one lot up and then one lot down, repeated times times, so the
            // positions total twice times.
            host.marketOrder(R.id.bt_buy_up, 2, 1);
            host.marketOrder(R.id.bt_buy_down, 2, 1);
        }
        host.click(R.id.rb_trade);
        host.click(R.id.rb_order_list);
        // Returned for callers to poll its item count and children as orders are closed.
        return host.view(R.id.rv_content);
    }

    /** The entries the home plaza row shows: the names in its header and its rows. */
    private static int plazaEntries(View row) {
        // Only laid-out children of the inner plaza list are counted.
        RecyclerView list = row.findViewById(R.id.rv_home_plaza);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++)
            for (int id : new int[]{R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_desc})
                if (list.getChildAt(i).findViewById(id) != null && !text(list.getChildAt(i), id).isEmpty()) n++;
        return n;
    }

    /** The adapter position of a laid-out position that shows a gain of four price steps (0.8), or -1. */
    private static int gainingAt(RecyclerView positions) {
        // Only laid-out rows are scanned, so a gaining row scrolled out of view is not seen.
        for (int i = 0; i < positions.getChildCount(); i++) {
            View row = positions.getChildAt(i);
            // The profit text is parsed as a double and compared with 0.8.
            if (row.findViewById(R.id.tv_profit_loss) != null && Double.parseDouble(text(row, R.id.tv_profit_loss)) >= 0.8)
                return positions.getChildAdapterPosition(row);
        }
        return -1;
    }

    /** For each row of the shown list whose view with the id shows the text: the texts of the fields, joined by spaces. */
    private List<String> rows(int list, int id, String text, int... fields) throws Exception {
        // host.row first waits for a matching row to show, so the adapter is populated before it
        // is counted.
        host.row(list, id, text);
        RecyclerView rv = host.view(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every position is scrolled into view and given 20 ms, so
            // findViewHolderForAdapterPosition has a holder to return.
            rv.scrollToPosition(i);
            host.run(20);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Rows of other users are skipped, which is why the caller can count only its own
            // gains.
            if (!text.equals(text(row, id))) continue;
            StringBuilder b = new StringBuilder();
            for (int f : fields) b.append(b.length() == 0 ? "" : " ").append(text(row, f));
            rows.add(b.toString());
        }
        return rows;
    }

    private static String money(double v) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the default locale, so 0.8
        // becomes "0.80".
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private void openAlerts() throws Exception {
        // The market tab's vertical view holds the entry to the alert list.
        host.click(R.id.rb_market);
        host.click(R.id.iv_to_vertical);
        host.click(R.id.tv_remind);
        assertTrue("the alert list shows", host.runUntil(() -> host.view(R.id.tv_add_remind) != null && host.view(R.id.tv_add_remind).isShown(), 10000));
    }

    private void addAlert(String point, int range, int cycle) throws Exception {
        host.click(R.id.tv_add_remind);
        host.type(R.id.et_market_num, point);
        host.click(range);
        host.click(cycle);
        host.click(R.id.tv_save);
        // The half-second wait lets the save complete, so the next add starts from the list again
        // and the alerts keep creation order.
        host.run(500);
    }

    private List<String> alerts() {
        // Rows are read from laid-out children only, which is enough for the two or three alerts
        // these tests make.
        RecyclerView list = host.view(R.id.recycle_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.tv_remind_point) != null)
                rows.add(text(row, R.id.tv_remind_point) + " " + text(row, R.id.tv_remind_range) + " " + text(row, R.id.tv_remind_cycle));
        }
        return rows;
    }

    /** The direction of the positions that show a gain of four price steps (0.8), or null: it holds while they are closed. */
    private static String gaining(RecyclerView positions) {
        // Returns the buy-type text of the first laid-out row at or above the threshold. It is the
        // direction, not a position, so it stays valid as rows are closed.
        for (int i = 0; i < positions.getChildCount(); i++) {
            View row = positions.getChildAt(i);
            if (row.findViewById(R.id.tv_profit_loss) != null && Double.parseDouble(text(row, R.id.tv_profit_loss)) >= 0.8)
                return text(row, R.id.tv_buy_type);
        }
        return null;
    }

}
