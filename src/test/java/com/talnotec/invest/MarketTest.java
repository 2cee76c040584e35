/*
 * Drives the market tab of the running app against TradeServer and checks that what the screen
 * shows matches the server's own data. Each test starts the app through the AppHost rule, opens
 * the market tab and picks a product row with openMarketAndPick, then polls with host.runUntil
 * until chart entries or header texts line up with bars read straight from the server. The bars
 * helper keys the server's bars by the same time label the chart stores in each entry's data, so
 * entries can be matched one by one, and lastPrice takes the latest 1-minute close as the header's
 * expected price. The FX test also counts served requests, to tell which endpoints the app called
 * and whether its price poll is running.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mychart.utils.ArithUtil2;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.WithDrawActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.TradeServer;

/** The market tab: chart and header per product and period, market orders, the FX product's poll. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketTest {
    /**
     * Every helper call in these tests goes through this rule, which hosts the app for each test.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void secondProductsFifteenMinuteChartAndHeaderComeFromTheStandIn() throws Exception {
        // Kept so the expected bars and prices are read from the same server the app fetches from.
        TradeServer server = AppHost.startServer();
        host.startToMain();
        openMarketAndPick(1);
        // Switches the chart to 15 minutes, so the bars below are read at that period too.
        host.clickIn(host.tab(1), R.id.rb_15_min);
        // The price must equal String.valueOf of the server's double, so the header has to format
        // it as Java does: a close of 12.5 must show as "12.5".
        assertTrue("the header shows the feed's price of 大同银", host.runUntil(() -> "大同银".equals(text(R.id.tv_full_screen_name))
                && text(R.id.tv_new_price).equals(String.valueOf(lastPrice(server, "5AG"))), 10000));
        // The condition is retried until it holds or 10000 ms pass, so a chart that is still
        // loading only fails once time runs out.
        assertTrue("the chart holds the stand-in's 15-minute bars of 大同银", host.runUntil(() -> {
            CombinedChart chart = market(R.id.mKChart);
            if (chart.getData() == null || chart.getData().getCandleData() == null) return false;
            CandleDataSet set = chart.getData().getCandleData().getDataSetByIndex(0);
            // The server's bars are read again on every retry, so they match its state at the
            // moment of the comparison.
            Map<String, double[]> bars = bars(server, "5AG", 15, "MM-dd HH:mm");
            // The chart must hold exactly 120 candles; any other count fails this retry.
            if (set.getEntryCount() != 120) return false;
            for (int i = 0; i < set.getEntryCount() - 1; i++) {  // the last bar still moves
                CandleEntry e = set.getEntryForIndex(i);
                // Each entry's data holds its "MM-dd HH:mm" label, which is the key into the
                // server's bars; an entry whose label the server lacks fails the retry.
                double[] b = bars.get(e.getData().toString());
                // The chart stores floats, so the server's doubles are cast before comparing; b[1]
                // to b[4] are open, high, low and close, and b[0] is the time in milliseconds.
                if (b == null || e.getOpen() != (float) b[1] || e.getHigh() != (float) b[2] || e.getLow() != (float) b[3]
                        || e.getClose() != (float) b[4]) return false;
            }
            return true;
        }, 10000));

        // the price axis labels its lowest line too
        CombinedChart chart = market(R.id.mKChart);
        // Collects every string the chart draws, by overriding drawText(String, float, float,
        // Paint) on a canvas over an off-screen bitmap sized like the chart.
        List<String> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The right axis's label at index 0 is taken as the label of its lowest line, and it must
        // be among the drawn texts.
        assertTrue(drawn + " holds the lowest label", drawn.contains(chart.getAxisRight().getFormattedLabel(0)));

        // a tapped bar's marker shows its change: the stand-in's close less its open
        host.tap(R.id.mKChart);     // the first tap takes away the guide that the market shows over the screen at first
        // This second tap picks a bar and fills the marker's date, time and change fields read
        // below.
        host.tap(R.id.mKChart);
        // The date text with its first five characters dropped, followed by the time text, must
        // form the bar's "MM-dd HH:mm" key exactly, or the lookup returns null and the next line
        // fails.
        double[] bar = bars(server, "5AG", 15, "MM-dd HH:mm").get(text(R.id.tv_open_date).substring(5) + text(R.id.tv_open_time));
        // The marker's change must equal ArithUtil2.sub of the float close and open, formatted
        // with String.valueOf.
        assertEquals(String.valueOf(ArithUtil2.sub((float) bar[4], (float) bar[1])), text(R.id.tv_up_down));
    }

    /**
     * Checks what the balance can pay for: an order it covers is placed and held, and one it can't
     * cover leads to the recharge screen, while both the market and withdraw screens show the
     * balance less the deposit and fee.
     */
    @Test
    public void orderByBalanceIsHeldAndOneTheBalanceCantPayOpensTheRechargePrompt() throws Exception {
        String mobile = "13913130001";
        host.startToMain();
        host.register(mobile, "secret1");
        // The credit is made on the server after registering, so the market reads a balance of
        // 100.
        AppHost.credit(mobile, 100);
        openMarketAndPick(0);
        assertTrue("the balance shows", host.runUntil(() -> text(R.id.tv_avi_money).equals("可用资金 100.00"), 10000));

        // 大同铜10元, one lot up: deposit 10 and fee 0.8
        host.clickIn(host.tab(1), R.id.bt_buy_up);
        // Deposit 10 plus fee 0.8 gives the order price 10.8.
        assertEquals("10.8", text(R.id.tv_order_price));
        host.clickIn(host.tab(1), R.id.btn_submit);
        host.click(R.id.tv_left);   // 查看持仓: the trade tab's positions
        RecyclerView held = host.view(R.id.view_order_list).findViewById(R.id.rv_content);
        // Waits until the list shows exactly one bound row, that is a row with a name view.
        assertTrue("the stand-in holds the position", host.runUntil(() -> held.getChildCount() == 1
                && held.getChildAt(0).findViewById(R.id.tv_pro_name) != null, 10000));
        View position = held.getChildAt(0);
        assertEquals("大同铜", ((TextView) position.findViewById(R.id.tv_pro_name)).getText().toString());
        // The position's fee column shows the 0.8 charged.
        assertEquals("0.8", ((TextView) position.findViewById(R.id.tv_order_server)).getText().toString());

        // what orders can spend: the balance less deposit and fee, not the deposit held
        host.click(R.id.rb_market);
        // 100 less the deposit 10 and the fee 0.8 leaves 89.20.
        assertTrue("the market shows what orders can spend", host.runUntil(() -> text(R.id.tv_avi_money).equals("可用资金 89.20"), 10000));
        host.clickIn(host.tab(1), R.id.bt_buy_up);
        assertTrue("so does the order dialog", host.runUntil(() -> text(R.id.tv_available_amount).equals("余额89.20元"), 10000));

        // 大同铜200元 costs 216, more than the balance
        host.clickRow(() -> AppHost.rowAt(market(R.id.recycle_product_spec), 2));
        // At the same 8% fee as 0.8 on 10, 200 costs 200 + 16 = 216, which is more than the 89.20
        // left.
        assertEquals("216.0", text(R.id.tv_order_price));
        host.clickIn(host.tab(1), R.id.btn_submit);
        host.click(R.id.tv_transaction);   // 去充值
        host.await(PreRechargeActivity.class);
        host.back();
        // Back from the recharge screen, the main screen must show again.
        host.await(MainActivity.class);

        // the balance fell by deposit and fee: what can be withdrawn
        host.click(R.id.rb_my);
        host.click(R.id.tv_giveMoney);
        host.await(WithDrawActivity.class);
        // The withdraw hint shows the same 89.20 as the market, so the held deposit can't be
        // withdrawn either.
        assertTrue(host.runUntil(() -> ((TextView) host.view(R.id.et_withdraw_money)).getHint().toString().equals("可提现金额89.20"), 5000));
        host.tap(R.id.iv_left);     // the back arrow
        host.await(MainActivity.class);
    }

    /**
     * Checks the FX product end to end: its chart is loaded through api/fx/kline, its header price
     * comes from polling api/fx/price only while the market tab shows, and picking a tradable
     * product after it restores the buy bar and stops the poll.
     */
    @Test
    public void fxProductsChartComesThroughFxKlineAndItsHeaderFollowsFxPriceWhileTheTabShows() throws Exception {
        TradeServer server = AppHost.startServer();
        host.startToMain();
        host.register("13913130002", "secret1");
        AppHost.credit("13913130002", 100);
        // The counts are taken before the pick, so the checks below count only the requests the
        // app made afterwards.
        int klines = server.served("api/fx/kline"), prices = server.served("api/fx/price");
        openMarketAndPick(2);
        assertEquals("the FX product has no order buttons", View.GONE, market(R.id.ll_buy).getVisibility());
        assertTrue("the time-sharing line holds the stand-in's 1-minute closes of 大同原油", host.runUntil(() -> {
            LineChart chart = market(R.id.mLineChart);
            if (chart.getData() == null) return false;
            ILineDataSet set = chart.getData().getDataSetByIndex(0);
            // The time-sharing chart keys its entries by "HH:mm" and holds each 1-minute bar's
            // close, b[4], as its y value.
            Map<String, double[]> bars = bars(server, "5OIL", 1, "HH:mm");
            if (set.getEntryCount() != 120) return false;
            for (int i = 0; i < set.getEntryCount() - 1; i++) {
                Entry e = set.getEntryForIndex(i);
                double[] b = bars.get(e.getData().toString());
                if (b == null || e.getY() != (float) b[4]) return false;
            }
            return true;
        }, 10000));
        // Read straight after the chart matched, so the kline count must already have risen.
        assertTrue("through fx/kline", server.served("api/fx/kline") > klines);
        assertTrue("picking the FX product starts the poll", host.runUntil(() -> server.served("api/fx/price") > prices, 10000));

        // the poll starts when the tab shows with the FX product picked
        host.click(R.id.rb_trade);
        host.click(R.id.rb_market);
        // Two more price requests after showing the tab again, and the header equals the server's
        // latest close.
        assertTrue("the header follows fx/price", host.runUntil(() -> server.served("api/fx/price") >= prices + 2
                && text(R.id.tv_new_price).equals(String.valueOf(lastPrice(server, "5OIL"))), 15000));

        host.click(R.id.rb_trade);
        // The first 500 ms lets any request already under way finish before the count is taken.
        host.run(500);
        int polled = server.served("api/fx/price");
        // Over 6000 ms with the tab hidden the count must not change at all.
        host.run(6000);
        assertEquals("no poll while the tab is hidden", polled, server.served("api/fx/price"));

        // a tradable product after it shows its buy bar again, and orders from it
        openMarketAndPick(0);
        assertTrue("大同铜 shows", host.runUntil(() -> "大同铜".equals(text(R.id.tv_full_screen_name)), 5000));
        assertEquals("its buy bar shows", View.VISIBLE, market(R.id.ll_buy).getVisibility());
        assertEquals("its open and close show", View.VISIBLE, market(R.id.ll_pro).getVisibility());
        // As above: settle for 500 ms, then 6000 ms must add no price request now that the picked
        // product isn't FX.
        host.run(500);
        polled = server.served("api/fx/price");
        host.run(6000);
        assertEquals("no poll for a product that isn't FX", polled, server.served("api/fx/price"));
        // An order placed from the up button through host.marketOrder shows that the product can
        // be traded again.
        host.marketOrder(R.id.bt_buy_up, 0, 1);
    }

    /** Opens the market tab and picks its product at the position. */
    private void openMarketAndPick(int position) throws Exception {
        // Every test enters the market this way, so the chart, header and buy bar belong to the
        // product picked here.
        host.click(R.id.rb_market);
        // The row is passed as a lambda, so it is looked up only when AppHost clicks it rather
        // than at this call.
        host.clickRow(() -> AppHost.rowAt(market(R.id.recycle_view), position));
    }

    /** A view of the market tab. */
    @SuppressWarnings("unchecked")
    private <V extends View> V market(int id) {
        // Tab 1 is the market tab; the unchecked cast means a wrong view type fails only where the
        // caller uses it.
        return (V) host.tab(1).findViewById(id);
    }

    private String text(int id) {
        // The view must exist and be a TextView, or this throws instead of returning a text.
        return ((TextView) market(id)).getText().toString();
    }

    /** The stand-in's latest price of the product: its last 1-minute bar's close. */
    private static double lastPrice(TradeServer server, String code) {
        // Asks for one 1-minute bar, which is taken as the latest one, and returns its close,
        // index 4.
        List<double[]> bars = server.bars(code, 1, 1);
        return bars.get(0)[4];
    }

    /** The stand-in's last 121 bars of the product and period, by the chart's time label. */
    private static Map<String, double[]> bars(TradeServer server, String code, int minutes, String label) {
        // The pattern is the chart's own time label, so the keys match the labels stored in its
        // entries.
        SimpleDateFormat format = new SimpleDateFormat(label, Locale.CHINA);
        Map<String, double[]> out = new HashMap<>();
        // b[0] is the bar's time in milliseconds; bars that format to the same label overwrite one
        // another, so the later one in the list wins.
        for (double[] b : server.bars(code, minutes, 121)) out.put(format.format(new Date((long) b[0])), b);
        return out;
    }
}
