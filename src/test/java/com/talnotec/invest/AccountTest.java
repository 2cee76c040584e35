/*
 * Drives the app's register, login, logout and password-reset screens under Robolectric through
 * AppHost's steps, against the TradeServer that AppHost starts, and checks the toasts, the shown
 * activity and the login state. Each test uses its own mobile because AppHost keeps the server in
 * a static field and starts it only once, so a user one test registers stays for the tests that
 * follow.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.operate.utils.UserUtil;
import com.talnotec.invest.mvp.ui.activity.BackPwdActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.RegisterLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Register, log in and out, reset the password: through the screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {
    /**
     * JUnit calls the rule's after() once each test ends, which destroys the services that test
     * started.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void wrongCodeIsRefusedWithTheServersMessageAndThePrintedCodeRegisters() throws Exception {
        String mobile = "13911110001";
        host.startToMain();
        host.openLogin();
        host.type(R.id.et_mobile, mobile);
        // Picks a code that cannot match the printed one. If the printed code is "000000" it types
        // "000001", otherwise "000000". requestCode has already waited for the print, so a code
        // request was sent.
        String wrong = host.requestCode(R.id.tv_get_code, mobile).equals("000000") ? "000001" : "000000";
        host.type(R.id.et_code, wrong);
        host.type(R.id.et_password, "secret1");
        ((CompoundButton) host.view(R.id.cb_privacy)).setChecked(true);
        host.click(R.id.btn_submit);
        // AppHost.toast() gives the latest toast's text. runUntil polls for up to 10 s because the
        // answer arrives on a network thread.
        assertTrue("the server's message shows", host.runUntil(() -> "验证码错误".equals(AppHost.toast()), 10000));
        // The refused submit must leave the register screen shown rather than move on.
        assertTrue(host.shown() instanceof RegisterLoginActivity);
        host.back();
        host.await(MainActivity.class);

        // no user was made: the same mobile registers with the printed code
        host.register(mobile, "secret1");
        // The home tab's greeting ends with the mobile's last four digits.
        // "13911110001".substring(7) gives "0001".
        host.click(R.id.rb_home);
        RecyclerView home = host.view(R.id.home_recycler);
        assertTrue("home greets the user", host.runUntil(() -> {
            TextView hello = home.findViewById(R.id.tv_isLogin);
            return hello != null && ("您好,用户" + mobile.substring(7)).equals(hello.getText().toString());
        }, 10000));
    }

    @Test
    public void mineTabFollowsLoginAndLogout() throws Exception {
        String mobile = "13911110002";
        host.startToMain();
        host.register(mobile, "secret1");
        // logoutFromSettings also waits for the mine tab's logged-out view, which is the state
        // that login's openLogin starts from.
        logoutFromSettings();
        host.login(mobile, "secret1");
        host.click(R.id.rb_my);
        assertTrue("the profile shows", host.runUntil(() -> host.text(R.id.tv_name).equals("用户" + mobile.substring(7)), 10000));
        // Nothing was credited to this new user, so the balance reads "0.00".
        assertEquals("0.00", host.text(R.id.tv_money));
        logoutFromSettings();
    }

    /**
     * Leaves the mine tab for home and comes back so that the tab is shown again, then waits for
     * its logged-out name text.
     */
    private void logoutFromSettings() throws Exception {
        host.logout();
        host.click(R.id.rb_home);
        host.click(R.id.rb_my);
        assertTrue("the mine tab shows the logged-out view", host.runUntil(() -> host.text(R.id.tv_name).equals("手机快捷登录"), 10000));
    }

    @Test
    public void resetPasswordRefusesTheOldOneAndLogsInWithTheNew() throws Exception {
        String mobile = "13911110003";
        host.startToMain();
        host.register(mobile, "secret1");
        logoutFromSettings();
        host.openLogin();
        // The forget-password link is on the login form, so the login tab is selected first.
        host.click(R.id.rb_login);
        host.click(R.id.tv_promp_forget);
        host.await(BackPwdActivity.class);
        host.type(R.id.et_mobile, mobile);
        host.type(R.id.et_code, host.requestCode(R.id.tv_get_code, mobile));
        host.type(R.id.et_password, "secret2");
        host.click(R.id.btn_submit);
        // A successful reset returns to the login screen, where the same form is used for the
        // checks below.
        host.await(RegisterLoginActivity.class);

        host.type(R.id.et_mobile, mobile);
        host.type(R.id.et_password, "secret1");
        host.click(R.id.btn_submit);
        assertTrue("the old password is refused", host.runUntil(() -> "手机号或密码错误".equals(AppHost.toast()), 10000));
        host.type(R.id.et_password, "secret2");
        host.click(R.id.btn_submit);
        host.await(MainActivity.class);
        // Login state is read through UserUtil, with the shown activity as its argument.
        assertTrue(host.runUntil(() -> UserUtil.getIsLogin(host.shown()), 10000));
    }
}
