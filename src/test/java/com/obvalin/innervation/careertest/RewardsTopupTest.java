/*
 * Robolectric tests of two reward screens. The phone top-up form is walked from its notice page,
 * through validation, to the payment page and its JavaScript login bridge. The prize exchange
 * screen reads availability from the test server, exchanges one prize through a confirm dialog and
 * returns a result. Steps wait on a visible effect because these screens load their data
 * asynchronously.
 */
package com.obvalin.innervation.careertest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ExchangeRewardsActivity;
import com.obvalin.innervation.activity.TopupFeeActivity;
import com.obvalin.innervation.activity.WebViewAcitivity;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardsTopupTest extends CareerTestAreaTest {

    @Test // G5-19
    public void topUpChecksPhoneAndAmountThenOpensTheCarriersPaymentPage() {
        TopupFeeActivity a = Robolectric.buildActivity(TopupFeeActivity.class, intent(TopupFeeActivity.class)).setup().get();
        WebView notice = a.findViewById(R.id.wv_topupfee);
        // The notice arrives through loadDataWithBaseURL after an asynchronous load, so its data
        // is null until then.
        waitUntil(() -> shadowOf(notice).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(notice).getLastLoadDataWithBaseURL().data.contains("仅支持中国移动号码充值"));
        EditText phone = a.findViewById(R.id.etphone_topupfee);
        // 13012345678 is refused before the amount is even looked at; once 13800138000 is entered,
        // the next refusal concerns the missing amount.
        phone.setText("13012345678");
        a.findViewById(R.id.btnsave_topupfee).performClick();
        assertEquals("请输入移动手机号码", lastToast());
        phone.setText("13800138000");
        a.findViewById(R.id.btnsave_topupfee).performClick();
        assertEquals("请选择交易金额", lastToast());
        // Clicking the row, not only the radio button, checks rbmoney2, and that choice is what
        // sends amount "5000" in the intent.
        a.findViewById(R.id.llmoney2_topupfee).performClick();
        assertTrue(((RadioButton) a.findViewById(R.id.rbmoney2_topupfee)).isChecked());
        a.findViewById(R.id.btnsave_topupfee).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewAcitivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("13800138000", pay.getStringExtra("mobile"));
        assertEquals("5000", pay.getStringExtra("amount"));

        // the payment page is the carrier's: nothing is paid here and the page stays open
        WebViewAcitivity page = Robolectric.buildActivity(WebViewAcitivity.class, pay).setup().get();
        assertFalse(page.isFinishing());

        // the page asks the bridge to log in: a logged-in user's new and old passports go to its script
        logIn("1001");
        prefs("sh_innervation").edit().putString(AppConstants.userIdKey, "1001").commit();
        // Storing "old-pass" first lets the assertion tell the two script arguments apart: the
        // first is the passport the store holds after login() ran, the second is this earlier
        // value.
        server.store().user("1001").addProperty("passport", "old-pass");
        WebView web = page.findViewById(R.id.wvUniversity_schoollife);
        ((WebViewAcitivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("jobclient")).login();
        // String.valueOf turns a null last URL into "null", so the wait does not throw before
        // anything has loaded.
        waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:validateUser"));
        assertEquals("javascript:validateUser('" + server.store().user("1001").get("passport").getAsString() + "','old-pass')",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test // G5-20
    public void rewardsExchangeAnAvailablePrizeForIngots() {
        logIn("1001");
        // With this one invitation by 1001 stored, the screen labels the five and ten prizes 可兑换
        // and the thirty prize 已兑完.
        server.store().insert("invitations", row("inviterId", "1001", "inviteeId", "1002", "createtime", "2024-05-02 10:00:00"));
        ExchangeRewardsActivity a = Robolectric.buildActivity(ExchangeRewardsActivity.class, intent(ExchangeRewardsActivity.class)).setup().get();
        // Before the data arrives the label reads only "|" through texts, so the wait ends once
        // availability has filled it in.
        waitUntil(() -> !"|".equals(texts(a.findViewById(R.id.tvAdvIconFive))));
        assertEquals("可兑换|", texts(a.findViewById(R.id.tvAdvIconFive)));
        assertEquals("可兑换|", texts(a.findViewById(R.id.tvAdvIconTen)));
        assertEquals("已兑完|", texts(a.findViewById(R.id.tvAdvIconThirty)));

        a.findViewById(R.id.linLayAdvFive).performClick();
        waitUntil(() -> shownDialogWith(R.id.btnconfirm_commondialog) != null);
        // The dialog is looked up again here because the lookup inside the wait's lambda does not
        // leave it anywhere.
        shownDialogWith(R.id.btnconfirm_commondialog).findViewById(R.id.btnconfirm_commondialog).performClick();
        waitUntil(() -> "已兑换|".equals(texts(a.findViewById(R.id.tvAdvIconFive))));
        assertEquals("已提交兑换，请注意查收！", lastToast());
        // Once the five prize is exchanged, the ten prize turns 不可兑换 on the same screen without
        // reopening it.
        assertEquals("不可兑换|", texts(a.findViewById(R.id.tvAdvIconTen)));
        assertEquals("5元话费", server.store().find("consumptions", "userId", "1001").get("prizename").getAsString());

        // Leaving through the title bar's back button sets RESULT_OK with exchangeCode "1" after
        // an exchange.
        a.findViewById(R.id.btnLeft_titlelayout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("exchangeCode"));
    }
}
