package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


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
        host.startToMain();
        assertTrue("the home tab shows", host.runUntil(() -> host.shown().findViewById(R.id.home_recycler) != null, 5000));
        RecyclerView home = host.shown().findViewById(R.id.home_recycler);
        assertTrue("home filled from the server: banner, notices, products with feed prices, news", host.runUntil(() -> {
            List<ProGroupBean> products = app.getProGroupList();
            List<HomeDateBean> slots = ((HomeMultiAdapter) home.getAdapter()).getData();
            if (products == null || products.isEmpty() || slots.size() <= 5) return false;
            app.setPriceMap();
            for (ProGroupBean p : products) {
                if (!app.getPriceMap().containsKey(p.getPro_code())) return false;
            }
            return slots.get(1).getBannerData() != null && slots.get(2).getNoticeDataBean() != null
                    && slots.get(3).getProGroupData() != null
                    && slots.get(3).getProGroupData().getResponse().getData().getList() == products
                    && slots.get(5).getChanceData() != null;
        }, 15000));
        host.screenshot("home");

        MainActivity main = (MainActivity) host.shown();
        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] tabs = {R.id.rb_market, R.id.rb_trade, R.id.rb_follow, R.id.rb_my, R.id.rb_home};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            int page = (i + 1) % tabs.length;
            Fragment tab = main.getMFragmentList().get(page);
            assertTrue("tab " + page + " opens", host.runUntil(() -> tab.getView() != null && tab.getUserVisibleHint(), 5000));
            assertEquals(page, pager.getCurrentItem());
            host.runUntil(() -> false, 1000);
            host.screenshot("tab" + page);
        }
    }
}
