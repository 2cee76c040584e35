/*
 * Starts the app under native Robolectric graphics, so pictures decode to real pixels, and checks
 * the way from launcher to main screen. The first test compares the activity popup's picture and
 * the home entry picture with the server's images by their middle pixel, waits until the home
 * list's slots are filled from the server, then clicks every tab and checks which ViewPager page
 * shows. The guide tests swipe a first start's guide to its last page with lastGuidePage, then
 * either press back, after which no main screen may open, or press its button, after which the
 * main screen opens with the button's extra.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.operate.model.ProGroupBean;
import com.talnotec.invest.app.base.MyApplication;
import com.talnotec.invest.mvp.entity.HomeDateBean;
import com.talnotec.invest.mvp.ui.adapter.HomeMultiAdapter;
import com.talnotec.invest.mvp.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** The app's start: launcher → main screen with the home tab filled from the server, then each tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launcherReachesMainWithHomeFromServerAndEachTabOpens() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        int port = AppHost.startServer().httpPort();
        MainActivity main = host.startToMain();
        // Picks, among all dialogs shown so far, the one holding the activity picture; get()
        // throws if none was ever shown.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_activity_detail) != null).findFirst().get();
        // By the time startToMain returns, that popup must be closed.
        assertFalse("the activity popup was closed", popup.isShowing());
        // The expected colours are read from the server's own images, so the check doesn't depend
        // on what those images show.
        int big = middle(port, "activity"), small = middle(port, "activity_small");
        assertTrue("it showed the server's activity picture", host.runUntil(() -> middle(popup.findViewById(R.id.iv_activity_detail)) == big, 10000));
        ImageView entry = main.findViewById(R.id.iv_index_activity);
        assertTrue("closing it leaves the small entry picture on home", host.runUntil(() -> entry.isShown() && middle(entry) == small, 10000));
        RecyclerView home = main.findViewById(R.id.home_recycler);
        assertTrue("home filled from the server: banner, notices, products with feed prices, news", host.runUntil(() -> {
            List<ProGroupBean> products = app.getProGroupList();
            List<HomeDateBean> slots = ((HomeMultiAdapter) home.getAdapter()).getData();
            // More than 5 slots are needed before slot 5 can be read.
            if (products == null || products.isEmpty() || slots.size() <= 5) return false;
            // The price map is filled from the app's own state first, then every product code must
            // have a price in it.
            app.setPriceMap();
            for (ProGroupBean p : products) {
                if (!app.getPriceMap().containsKey(p.getPro_code())) return false;
            }
            // Slots 1, 2, 3 and 5 hold banner, notices, products and news; slot 3's list must be
            // the very same object as the app's product list, not an equal copy.
            return slots.get(1).getBannerData() != null && slots.get(2).getNoticeDataBean() != null
                    && slots.get(3).getProGroupData() != null
                    && slots.get(3).getProGroupData().getResponse().getData().getList() == products
                    && slots.get(5).getChanceData() != null;
        }, 15000));
        host.screenshot("home");

        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] tabs = {R.id.rb_market, R.id.rb_trade, R.id.rb_follow, R.id.rb_my, R.id.rb_home};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Clicking tabs in this order opens pages 1, 2, 3, 4, then 0: the last click, on home,
            // wraps round to page 0.
            int page = (i + 1) % tabs.length;
            Fragment tab = main.getMFragmentList().get(page);
            // A tab counts as open once its view exists and its user-visible hint is set.
            assertTrue("tab " + page + " opens", host.runUntil(() -> tab.getView() != null && tab.getUserVisibleHint(), 5000));
            assertEquals(page, pager.getCurrentItem());
            // A condition that never holds just runs the app for 1000 ms, so the screenshot shows
            // the settled tab.
            host.runUntil(() -> false, 1000);
            host.screenshot("tab" + page);
        }
    }

    @Test
    public void backOnTheGuidesLastPageLeavesTheAppClosed() throws Exception {
        lastGuidePage();
        host.shown().onBackPressed();   // the back key: its key events reach only BaseActivity's onKeyDown here
        // Gives the back press 100 ms to take effect before the wait below.
        host.run(100);
        // For 4000 ms the main screen must never show, so the guide's countdown must not open it
        // once back has been pressed.
        assertFalse("the main screen does not open after the countdown", host.runUntil(() -> host.shown() instanceof MainActivity, 4000));
    }

    @Test
    public void theGuidesLastPageButtonOpensTheMainScreen() throws Exception {
        lastGuidePage();
        host.click(R.id.bt_welcome);
        MainActivity main = host.await(MainActivity.class);
        // The button's intent carries "launcher_page_from_3" in its "intent_from_str" extra, which
        // tells it apart from the countdown.
        assertEquals("opened by the button, not by the countdown", "launcher_page_from_3", main.getIntent().getStringExtra("intent_from_str"));
    }

    /** The guide of a first start, swiped to its last page, which counts down to the main screen. */
    private void lastGuidePage() throws Exception {
        // A first start shows the guide, whose ViewPager is waited for before swiping.
        ViewPager guide = host.launchApp().findViewById(R.id.vp_welcome);
        assertTrue("the guide shows", host.runUntil(guide::isShown, 10000));
        // Page 2 is the guide's last page, the one with the countdown and the button.
        guide.setCurrentItem(2);
    }

    /** The colour in the middle of the picture the image view shows, or 0. */
    private static int middle(ImageView v) {
        // Returns 0 when the view shows no bitmap yet, so waits keep polling instead of throwing.
        if (!(v.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The colour in the middle of the stand-in's picture of the name. */
    private static int middle(int port, String name) throws Exception {
        // Fetches /web/img/<name>.png from the server and reads the pixel at the centre of the
        // decoded bitmap.
        try (InputStream in = new URL("http://localhost:" + port + "/web/img/" + name + ".png").openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }
}
