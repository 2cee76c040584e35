/*
 * Walks the money screens against TradeServer: recharge options and the browser pay page,
 * real-name bank card verification and unbinding, card quick pay, and withdraw with its password
 * check. Each test registers its own mobile number, credits it when the flow needs a balance, then
 * moves between activities by clicking and waits for toasts, texts or the next activity with
 * host.runUntil and host.await. verifyCard fills AddBankCardActivity's whole form, bank, province
 * and city pickers included, and waits for the server's success toast. assertBalance switches to
 * the home tab and back to the mine tab so the balance there is read again, and texts collects the
 * texts of a list's shown rows.
 */
package com.talnotec.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnotec.invest.mvp.ui.activity.AddBankCardActivity;
import com.talnotec.invest.mvp.ui.activity.BankListActivity;
import com.talnotec.invest.mvp.ui.activity.BindWithRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.MainActivity;
import com.talnotec.invest.mvp.ui.activity.PreRechargeActivity;
import com.talnotec.invest.mvp.ui.activity.UnBankCardActivity;
import com.talnotec.invest.mvp.ui.activity.WithDrawActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Recharge, the bank card (real name, unbind), card quick-pay and withdraw: through the screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoneyTest {
    /**
     * The identity number verifyCard types into the et_bank_address field, which the quick-pay
     * form must show back in et_name_id.
     */
    private static final String ID_CARD = "140202199001011234";
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void rechargeShowsTheServersOptionsAndHandsThePayPageToTheBrowser() throws Exception {
        String mobile = "13916160001";
        // The port is kept to check that the pay URL handed to the browser points at this server.
        int port = AppHost.startServer().httpPort();
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 200);
        assertBalance("200.00");
        host.click(R.id.tv_payMoney);
        host.await(PreRechargeActivity.class);
        // All six amounts must show in this order, with "更多" last; the first is picked, so the
        // value reads 100.
        assertTrue("the stand-in's amounts show, the first one picked", host.runUntil(() -> texts(R.id.rv_money, R.id.tv_amount)
                .equals(Arrays.asList("100元", "500元", "1000元", "5000元", "10000元", "更多")), 10000));
        assertEquals("100", host.text(R.id.tv_recharge_value));
        assertEquals(Arrays.asList("在线支付", "银行卡快捷支付"), texts(R.id.rv_channel, R.id.tv_title));
        assertEquals("充值金额最低100元", host.text(R.id.tv_tip));

        host.clickText("500元");
        assertEquals("500", host.text(R.id.tv_recharge_value));
        // Only intents handed on after this count, so intents from earlier steps can't pass the
        // check.
        int before = AppHost.handedOn().size();
        host.click(R.id.bt_submit);
        assertTrue("the pay page goes to the browser", host.runUntil(() -> AppHost.handedOn().size() > before, 10000));
        String intent = AppHost.handedOn().get(before);
        // The intent's text must hold the VIEW action and a URL on this server's port.
        assertTrue(intent, intent.contains("act=android.intent.action.VIEW") && intent.contains("dat=http://localhost:" + port + "/"));
        host.back();
        host.await(MainActivity.class);
        // Handing the page to the browser pays nothing, so the balance stays at 200.00.
        assertBalance("200.00");
    }

    @Test
    public void realNameKeepsTheCardForWithdrawAndUnbindingRemovesIt() throws Exception {
        String mobile = "13916160002";
        host.startToMain();
        host.register(mobile, "secret1");
        host.click(R.id.tv_giveMoney);
        host.await(WithDrawActivity.class);
        host.click(R.id.rl_bank_card);
        // Bank card details entered from the withdraw screen's card row lead back to the withdraw
        // screen once verified.
        verifyCard("6222020200112234321", mobile);
        host.await(WithDrawActivity.class);
        // Only the card's last four digits show, in parentheses: 6222020200112234321 shows as
        // "(4321)".
        assertTrue("the card's last digits show", host.runUntil(() -> host.view(R.id.tv_bank_No).isShown()
                && host.text(R.id.tv_bank_No).equals("(4321)"), 10000));

        host.click(R.id.tv_unbind_bank);
        host.await(UnBankCardActivity.class);
        host.type(R.id.et_phone_num, mobile);
        // The code is requested through the screen's get-code button and typed in as
        // host.requestCode returns it.
        host.type(R.id.et_card_Code, host.requestCode(R.id.tv_get_code, mobile));
        host.click(R.id.bt_submit);
        assertTrue("the server's answer shows", host.runUntil(() -> "解绑成功".equals(AppHost.toast()), 10000));
        host.await(WithDrawActivity.class);
        assertTrue("add card shows again", host.runUntil(() -> host.view(R.id.tv_bank_card).isShown(), 10000));
        // Once unbound, the card number row is hidden again.
        assertFalse(host.view(R.id.tv_bank_No).isShown());
    }

    @Test
    public void cardQuickPayShowsTheVerifiedCardAndGetsTheUnpaidAnswer() throws Exception {
        String mobile = "13916160003", bankMobile = "13916160013";
        host.startToMain();
        host.register(mobile, "secret1");
        host.click(R.id.tv_payMoney);
        host.await(PreRechargeActivity.class);
        host.clickText("银行卡快捷支付");
        host.click(R.id.bt_submit);
        // no card yet: the card form comes first
        verifyCard("6217000010012345678", bankMobile);
        host.await(PreRechargeActivity.class);
        // With the card verified, the same submit now opens BindWithRechargeActivity instead of
        // the card form.
        host.click(R.id.bt_submit);
        host.await(BindWithRechargeActivity.class);
        assertTrue("the card shows", host.runUntil(() -> host.text(R.id.et_card_no).equals("6217000010012345678"), 10000));
        assertEquals("张三", host.text(R.id.et_name));
        assertEquals(ID_CARD, host.text(R.id.et_name_id));
        assertEquals("招商银行", host.text(R.id.tv_bank_name));
        assertEquals(bankMobile, host.text(R.id.et_phone));
        // The amount carries over from the first option, 100, picked by default.
        assertEquals("100", host.text(R.id.et_amount));

        host.type(R.id.et_code, host.requestCode(R.id.tv_get_code, bankMobile));
        host.click(R.id.btn_submit);
        assertTrue("the pay request is taken", host.runUntil(() -> "充值申请已提交".equals(AppHost.toast()), 10000));
        host.await(PreRechargeActivity.class);
        host.back();
        host.await(MainActivity.class);
        // The request is only submitted, so the balance stays at 0.00.
        assertBalance("0.00");
    }

    @Test
    public void withdrawRefusesAWrongPasswordAndLowersTheBalance() throws Exception {
        String mobile = "13916160004";
        host.startToMain();
        host.register(mobile, "secret1");
        AppHost.credit(mobile, 500);
        assertBalance("500.00");
        host.click(R.id.tv_giveMoney);
        host.await(WithDrawActivity.class);
        // A lone "." must be refused on the client with a toast before any password is asked.
        host.type(R.id.et_withdraw_money, ".");
        host.click(R.id.btn_Submit);
        assertEquals("a lone point is no amount yet", "请输入提现金额", AppHost.toast());
        host.type(R.id.et_withdraw_money, "120");
        host.click(R.id.btn_Submit);
        host.type(R.id.et_password, "wrong1");
        host.click(R.id.tv_confirm);
        // tv_promp is null until the password dialog's answer view exists, hence the null check
        // before reading it.
        assertTrue("the server's message shows", host.runUntil(() -> host.view(R.id.tv_promp) != null
                && host.text(R.id.tv_promp).equals("密码错误"), 10000));
        // Cancelling closes the dialog, so the next submit opens it anew.
        host.click(R.id.tv_cancel);

        host.click(R.id.btn_Submit);
        host.type(R.id.et_password, "secret1");
        host.click(R.id.tv_confirm);
        assertTrue(host.runUntil(() -> "提交成功，等待审核".equals(AppHost.toast()), 10000));
        host.await(MainActivity.class);
        // 500 less the 120 withdrawn leaves 380.00.
        assertBalance("380.00");
    }

    /** Real-name verification on AddBankCardActivity's form, with the bank, province and city picked. */
    private void verifyCard(String cardNo, String bankMobile) throws Exception {
        // Both callers land on this form first: from the withdraw screen's card row and from quick
        // pay with no card.
        host.await(AddBankCardActivity.class);
        host.type(R.id.et_card_name, "张三");
        host.type(R.id.et_bank_nomber, cardNo);
        host.click(R.id.tv_bank_name);
        host.await(BankListActivity.class);
        host.clickText("招商银行");
        host.await(AddBankCardActivity.class);
        // The bank picked on BankListActivity is carried back into the form.
        assertEquals("招商银行", host.text(R.id.tv_bank_name));
        host.click(R.id.tv_bank_province);
        host.pick("山西省");
        host.click(R.id.tv_bank_city);
        host.pick("大同市");
        assertEquals("山西省", host.text(R.id.tv_bank_province));
        assertEquals("大同市", host.text(R.id.tv_bank_city));
        // The identity number goes into et_bank_address, the field this form takes it in.
        host.type(R.id.et_bank_address, ID_CARD);
        host.type(R.id.et_phone_num, bankMobile);
        host.click(R.id.bt_submit);
        assertTrue(host.runUntil(() -> "实名认证成功".equals(AppHost.toast()), 10000));
    }

    /** The mine tab's balance, refreshed from the server. */
    private void assertBalance(String balance) throws Exception {
        // Switching to the home tab first makes the mine tab show again, which the check expects
        // to refresh the balance from the server.
        host.click(R.id.rb_home);
        host.click(R.id.rb_my);
        assertTrue("the balance is " + balance, host.runUntil(() -> host.text(R.id.tv_money).equals(balance), 10000));
    }

    /** The texts of the list's rows. */
    private List<String> texts(int list, int text) {
        RecyclerView rv = host.view(list);
        List<String> texts = new ArrayList<>();
        // Only the list's attached child views are read, so rows scrolled out of view are not
        // included.
        for (int i = 0; i < rv.getChildCount(); i++) texts.add(((TextView) rv.getChildAt(i).findViewById(text)).getText().toString());
        return texts;
    }
}
