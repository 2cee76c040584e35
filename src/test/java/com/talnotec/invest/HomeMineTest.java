/*
 * Drives the home news and shortcuts, the mine tab, web pages, the version check, customer service
 * and push messages through the screens under Robolectric. Web content is checked as the HTML that
 * host.webPage returns, and dialogs are checked through Robolectric's shadows. The
 * customer-service request is checked in ShadowLog, and push messages are sent as broadcasts
 * limited to the app's own package. The version test sets a system property and clears it in a
 * finally block, so tests run after it see the default version again.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.mvp.ui.activity.LauncherActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;
import com.talnotec.invest.mvp.ui.activity.SettingActivity;
import com.talnotec.invest.mvp.ui.activity.TBSActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Home's news and shortcuts, the mine tab, web pages, the version check, customer service and push. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeMineTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void newsRowOpensItsPageAndKLineAndLoggedOutShortcutsAskForLogin() throws Exception {
        host.startToMain();
        // the banner's first page: the stand-in's novice page
        assertTrue("the banner shows its first page", host.runUntil(() -> {
            ViewGroup banner = host.view(R.id.banner_view);
            ViewPager pages = banner == null ? null : (ViewPager) banner.getChildAt(0);
            // The check accepts any even pager item, so a banner that has already looped still
            // passes.
            return pages != null && pages.getCurrentItem() % 2 == 0;
        }, 10000));
        host.tap(R.id.banner_view);
        host.await(TBSActivity.class);
        assertTrue("the novice page", host.webPage().contains("<h3>新手福利</h3>"));
        host.back();
        host.await(MainActivity.class);
        // While logged out, each shortcut asks for login, and tv_cancel dismisses the prompt
        // without leaving home.
        for (int shortcut : new int[]{R.id.im_ticket, R.id.ll_learn_recharge, R.id.ll_integral_mall}) {
            host.click(shortcut);
            host.click(R.id.tv_cancel);
        }
        // The last shortcut is confirmed instead, which must lead to the login screen.
        host.click(R.id.ll_integral_mall);
        host.click(R.id.tv_confirm);
        host.await(RegisterLoginActivity.class);
        host.back();
        host.await(MainActivity.class);

        RecyclerView home = host.view(R.id.home_recycler);
        // Position 6 is a news row, and it is scrolled into layout so rowAt can return it.
        home.scrollToPosition(6);
        assertTrue("news rows show", host.runUntil(() -> AppHost.rowAt(home, 6) != null, 10000));
        // The product name is the part of the row title before the first "-".
        String product = ((TextView) AppHost.rowAt(home, 6).findViewById(R.id.tv_title)).getText().toString().split("-")[0];
        host.clickIn(() -> AppHost.rowAt(home, 6), R.id.home_chance);
        host.await(TBSActivity.class);
        // The page must carry the product as a heading followed straight away by its latest price
        // paragraph.
        assertTrue("the news page tells of " + product, host.webPage().contains("<h3>" + product + "</h3><p>最新价"));
        host.back();
        host.await(MainActivity.class);
        // The row's trade button must open the K-line of that same product.
        host.clickIn(() -> AppHost.rowAt(home, 6), R.id.tv_chance_trade);
        assertKLineOf(product);
    }

    private void assertKLineOf(String product) throws Exception {
        // Waits until the full-screen name is shown and equals the product, so it works both from
        // news rows and from push dialogs.
        assertTrue("the K-line of " + product + " shows", host.runUntil(() -> host.view(R.id.tv_full_screen_name).isShown()
                && product.equals(host.text(R.id.tv_full_screen_name)), 10000));
    }

    @Test
    public void mineShowsTheServersProfileAndTheFollowSwitchSetsItsFlag() throws Exception {
        String mobile = "13912120002";
        host.startToMain();
        host.register(mobile, "secret1");
        // A positive width shows the offer is laid out, so the back press that follows closes it
        // and does not leave the main screen.
        assertTrue("the novice offer shows", host.runUntil(() -> host.view(R.id.btn_buy) != null && host.view(R.id.btn_buy).isShown()
                && host.view(R.id.btn_buy).getWidth() > 0, 10000));
        host.back();                                    // closes it
        // 1234.5 must show as "1234.50", two decimals.
        AppHost.credit(mobile, 1234.5);
        // Going home and then back to mine reloads the profile from the server.
        host.click(R.id.rb_home);
        host.click(R.id.rb_my);
        assertTrue("the credited balance shows", host.runUntil(() -> host.text(R.id.tv_money).equals("1234.50"), 10000));
        assertEquals("用户" + mobile.substring(7), host.text(R.id.tv_name));
        assertEquals("V.1", host.text(R.id.tv_level));
        CompoundButton follow = host.view(R.id.sw_follow);
        assertTrue("others may follow a new user", follow.isChecked());

        // A real tap on the switch turns following off, and the toast confirms that the server
        // accepted the change.
        host.tap(R.id.sw_follow);
        assertTrue("the server took it", host.runUntil(() -> "设置成功".equals(AppHost.toast()), 10000));
        // Crediting one more makes the balance reach 1235.50, which marks a profile loaded after
        // the switch. The unchecked state read next therefore comes from the server.
        AppHost.credit(mobile, 1);
        host.click(R.id.rb_home);
        host.click(R.id.rb_my);
        assertTrue("the profile comes again", host.runUntil(() -> host.text(R.id.tv_money).equals("1235.50"), 10000));
        assertFalse("with following off", ((CompoundButton) host.view(R.id.sw_follow)).isChecked());
    }

    @Test
    public void aboutPageShowsTheServersHtmlAndGiftPackTwoOpensRecharge() throws Exception {
        host.startToMain();
        host.register("13912120003", "secret1");
        host.click(R.id.rb_my);
        host.click(R.id.ll_setting);
        host.await(SettingActivity.class);
        host.click(R.id.ll_about);
        host.await(TBSActivity.class);
        assertTrue("the about page", host.webPage().contains("<h3>关于我们</h3>"));
        // Calls the page's "active" entry with gift_pack and 2, which must open
        // PreRechargeActivity over the web page.
        host.script("active", "gift_pack", 2);
        host.await(PreRechargeActivity.class);
        host.back();
        host.await(SettingActivity.class);
    }

    @Test
    public void updatePromptShowsOnlyWhenTheServerHasANewerVersion() throws Exception {
        host.startToMain();
        host.click(R.id.rb_my);
        host.click(R.id.ll_setting);
        host.await(SettingActivity.class);
        host.click(R.id.ll_version);
        // Without the property, the check reports that the app is already the latest version.
        assertTrue(host.runUntil(() -> "已经是最新版本".equals(AppHost.toast()), 10000));
        // While the property is set, both the main screen and the settings check must offer 1.2.
        System.setProperty("invest.latest.version", "1.2");
        try {
            host.back();
            host.await(MainActivity.class);
            assertTrue("the main screen offers 1.2", host.runUntil(() -> prompt("发现新版本 1.2"), 10000));
            // The negative button dismisses the prompt so that settings can be reached.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            host.click(R.id.ll_setting);
            host.await(SettingActivity.class);
            host.click(R.id.ll_version);
            assertTrue("settings offers 1.2", host.runUntil(() -> prompt("发现新版本 1.2"), 10000));
        } finally {
            System.clearProperty("invest.latest.version");
        }
    }

    private static boolean prompt(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only the latest AlertDialog is examined, and it must be showing with exactly this title.
        return d != null && d.isShowing() && title.equals(shadowOf(d).getTitle().toString());
    }

    @Test
    public void customerServiceGetsTheUsersIdAndName() throws Exception {
        String mobile = "13912120005";
        host.startToMain();
        host.register(mobile, "secret1");
        host.click(R.id.rb_my);
        host.click(R.id.ll_service);
        // The uid comes from the stored user of the shown activity, and it must be non-empty and
        // not "0" after registration.
        String uid = UserUtil.getUid(host.shown());
        assertFalse(uid.isEmpty() || uid.equals("0"));
        // The chat request is logged under this tag with the uid prefixed "zt" and a name of "zt_"
        // plus the mobile's last four digits.
        assertTrue("the chat asked for", ShadowLog.getLogsForTag("SobotApi").stream().anyMatch(l ->
                l.msg.equals("chat for uid=zt" + uid + " uname=zt_" + mobile.substring(7) + " appkey=YOUR_SOBOT_APP_KEY")));
    }

    @Test
    public void pushedNotificationsShowDialogsWhoseButtonsOpenTheirScreens() throws Exception {
        host.startToMain();
        host.register("13912120006", "secret1");
        // The extras carry the product whose price moved, and the dialog must show its name and
        // open its K-line.
        notification("行情提醒", "大同银波动", "{\"title\":\"大同银波动提醒\",\"reminder\":{\"pro_code\":\"5AG\",\"pro_name\":\"大同银\","
                + "\"price\":\"4900\",\"rise\":\"50\",\"rise_percent\":\"1.03%\",\"send_time\":\"10:00\"}}");
        assertTrue("the market-wave dialog", host.runUntil(() -> host.view(R.id.ll_details) != null && host.view(R.id.ll_details).isShown(), 10000));
        assertEquals("大同银", host.text(R.id.tv_name));
        host.click(R.id.ll_details);
        assertKLineOf("大同银");

        // This payload brings up the recharge dialog, whose content is the alert text and whose
        // button leads to recharging.
        notification("充值提醒", "充值已到账", "{\"type\":1,\"push_type\":1,\"title\":\"充值提醒\"}");
        assertTrue("the recharge dialog", host.runUntil(() -> host.view(R.id.tv_go) != null && host.view(R.id.tv_go).isShown(), 10000));
        assertEquals("去充值", host.text(R.id.tv_go));
        assertEquals("充值已到账", host.text(R.id.tv_content));
        host.click(R.id.tv_go);
        host.await(PreRechargeActivity.class);
    }

    @Test
    public void aNotificationTappedWhileTheAppIsNotRunningOpensItAndShowsItsMessage() throws Exception {
        AppHost.startServer();
        // The broadcast is sent before any activity exists, so the app must start from the
        // launcher and still show the message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "充值提醒")
                .putExtra("cn.jpush.android.ALERT", "充值已到账")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"push_type\":1,\"title\":\"充值提醒\"}"));
        // The guide is skipped on the launcher so the app can go on to the message dialog.
        host.skipGuide(host.await(LauncherActivity.class));
        assertTrue("the message shows", host.runUntil(() -> host.view(R.id.tv_go) != null && host.view(R.id.tv_go).isShown(), 10000));
        assertEquals("充值已到账", host.text(R.id.tv_content));
        assertEquals("去充值", host.text(R.id.tv_go));
    }

    /** A notification as JPush hands it to the app's receiver. */
    private void notification(String title, String alert, String extras) throws Exception {
        // setPackage limits delivery to the app's own receivers, and the short run lets the
        // receiver act before callers poll.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", alert)
                .putExtra("cn.jpush.android.EXTRA", extras));
        host.run(200);
    }
}
