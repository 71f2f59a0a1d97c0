package com.obvalin.innervation.careertest;

import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ChangePhoneActivity;
import com.obvalin.innervation.activity.GoldenBlueAnswerActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.LookMembersByWebActivity;
import com.obvalin.innervation.activity.MembershipDescribeActivity;
import com.obvalin.innervation.activity.MembershipUpgradeActivity;
import com.obvalin.innervation.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends CareerTestAreaTest {

    private String page(String path) {
        return "http://" + server.address() + path;
    }

    @Test // G5-13
    public void goldenBlueQuizLoadsTheUsersPage() {
        GoldenBlueAnswerActivity guest = Robolectric.buildActivity(GoldenBlueAnswerActivity.class, intent(GoldenBlueAnswerActivity.class)).setup().get();
        // A guest loads the quiz page without a mobile parameter; after login the URL carries the
        // user id as mobile, and that URL appears asynchronously.
        assertEquals(page("/uhweb?ctrl=hm_index"), shadowOf((WebView) guest.findViewById(R.id.andvideoroom_web_show)).getLastLoadedUrl());
        logIn("1001");
        GoldenBlueAnswerActivity a = Robolectric.buildActivity(GoldenBlueAnswerActivity.class, intent(GoldenBlueAnswerActivity.class)).setup().get();
        WebView web = a.findViewById(R.id.andvideoroom_web_show);
        waitUntil(() -> page("/uhweb?ctrl=hm_index&mobile=1001").equals(shadowOf(web).getLastLoadedUrl()));
    }

    private MembershipDescribeActivity privileges() {
        MembershipDescribeActivity a = Robolectric.buildActivity(MembershipDescribeActivity.class, intent(MembershipDescribeActivity.class)
                .putExtra("html5Url", "http://203.0.113.10/touch/zt/jltq/upgrade").putExtra("toVipPage", true)).setup().get();
        assertEquals(page("/touch/zt/jltq/upgrade"), shadowOf(web(a)).getLastLoadedUrl());
        return a;
    }

    private static WebView web(MembershipDescribeActivity a) {
        return a.findViewById(R.id.webview_membership_describe);
    }

    private static Object js(MembershipDescribeActivity a) {
        return shadowOf(web(a)).getJavascriptInterface("jobclient");
    }

    @Test // G5-14
    public void upgradeFromThePrivilegesPageNeedsLoginThenShowsTheGoldPageOrTheVerification() {
        MembershipDescribeActivity a = privileges();
        // Called while logged out, upgrade starts the login screen instead of upgrading.
        ReflectionHelpers.callInstanceMethod(js(a), "upgrade");
        Intent logon = shadowOf(a).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), logon.getComponent().getClassName());

        // With vip "2" in the store, a successful login result makes the page load the privileges
        // path instead.
        server.store().setVip("1001", "2");
        logIn("1001");
        shadowOf(a).receiveResult(logon, Activity.RESULT_OK, null);
        waitUntil(() -> page("/touch/zt/jltq/tq").equals(shadowOf(web(a)).getLastLoadedUrl()));

        // With vip "0", upgrade opens the verification dialog that has the phone field.
        server.store().setVip("1001", "0");
        MembershipDescribeActivity b = privileges();
        ReflectionHelpers.callInstanceMethod(js(b), "upgrade");
        waitUntil(() -> shownDialogWith(R.id.frame_member_phoneEdt) != null);
    }

    @Test // G5-15
    public void goldUpgradeBySmsChecksTheCodesAndStaysUnpaid() {
        logIn("1001");
        // The cached link phone is cleared, yet the wait below expects the dialog's phone field to
        // fill in with the user's number.
        HomeFragment.userInfo.setLinkPhone("");
        MembershipDescribeActivity a = privileges();
        ReflectionHelpers.callInstanceMethod(js(a), "upgrade");
        waitUntil(() -> shownDialogWith(R.id.frame_member_phoneEdt) != null);
        Dialog d = shownDialogWith(R.id.frame_member_phoneEdt);
        EditText phone = d.findViewById(R.id.frame_member_phoneEdt);
        waitUntil(() -> "13800138000".equals(phone.getText().toString()));

        // A number the screen rejects shows the mobile carrier toast; the accepted number then
        // triggers an SMS code, which is awaited through the store.
        phone.setText("13012345678");
        d.findViewById(R.id.frame_member_msgBtn).performClick();
        assertEquals("请输入中国移动手机号码", lastToast());
        phone.setText("13800138000");
        d.findViewById(R.id.frame_member_msgBtn).performClick();
        waitUntil(() -> server.store().lastSmsCode("13800138000") != null);

        View confirm = d.findViewById(R.id.frame_member_clickTv);
        // Reflection reads the confirm listener's owner and its pickKey field to get the picture
        // captcha key, so the store can hand back the matching picture code.
        Object verification = ReflectionHelpers.getField(shadowOf(confirm).getOnClickListener(), "owner");
        String picKey = ReflectionHelpers.getField(verification, "pickKey");
        ((EditText) d.findViewById(R.id.frame_member_image_codeEdt)).setText(server.store().picCode(picKey));
        ((EditText) d.findViewById(R.id.frame_member_msgEdt)).setText(server.store().lastSmsCode("13800138000"));
        // Even with both codes correct the upgrade ends unpaid: vip stays "0" and the dialog stays
        // open.
        confirm.performClick();
        waitUntil(() -> "金领会员需付费开通，未完成支付，会员等级未变".equals(lastToast()));
        assertEquals("0", s(server.store().user("1001"), "vip"));
        assertTrue(d.isShowing());
    }

    private LookMembersByWebActivity members(int settingUI) {
        return Robolectric.buildActivity(LookMembersByWebActivity.class,
                intent(LookMembersByWebActivity.class).putExtra("settingUI", settingUI)).setup().get();
    }

    @Test // G5-16
    public void memberLevelsAreExplained() {
        // settingUI -1 opens the levels page for explanation only; the "|" separators are stripped
        // before comparing the introduction text.
        LookMembersByWebActivity a = members(-1);
        waitUntil(() -> "会员可享受求职特权服务。".equals(texts(a.findViewById(R.id.members_good_introduction)).replace("|", "")));
        assertEquals("会员简介|", texts(a.findViewById(R.id.members_introduction_title)));
        assertTrue(texts(a.findViewById(R.id.gold_members_introduction)).contains("定制宣讲会"));
    }

    @Test // G5-17
    public void upgradeConfirmsThenStaysUnpaidOrSucceedsForAPaidLevel() {
        logIn("1001");
        LookMembersByWebActivity a = members(0);
        // The upgrade buttons become clickable only after the page data has loaded, hence the
        // wait.
        waitUntil(() -> a.findViewById(R.id.tvup_white_members).isClickable());
        a.findViewById(R.id.tvup_white_members).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent upgrade = shadowOf(a).getNextStartedActivity();
        assertEquals(MembershipUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The white-collar button passes membersSign 1 to the upgrade screen.
        assertEquals(1, upgrade.getIntExtra("membersSign", 0));

        MembershipUpgradeActivity gold = Robolectric.buildActivity(MembershipUpgradeActivity.class,
                intent(MembershipUpgradeActivity.class).putExtra("membersSign", 2)).setup().get();
        // membersSign 2 shows the gold confirmation with its price; confirming while the store
        // says vip "0" leaves the level unchanged.
        assertTrue(texts(content(gold)).contains("确定升级为金领会员吗?|【资费】2元/月|"));
        gold.findViewById(R.id.click_membersShip_upgrade_sure).performClick();
        waitUntil(() -> "会员升级需付费，未完成支付，会员等级未变".equals(lastToast()));
        assertEquals("0", s(server.store().user("1001"), "vip"));

        // Once the store holds vip "2", the same confirm succeeds and the shared
        // HomeFragment.userInfo is updated to "2".
        server.store().setVip("1001", "2");
        gold.findViewById(R.id.click_membersShip_upgrade_sure).performClick();
        waitUntil(() -> gold.findViewById(R.id.tvSuccess_membersShip_upgrade) != null);
        assertTrue(texts(content(gold)).contains("您已成功升级为金领会员"));
        assertEquals("2", HomeFragment.userInfo.vip);
    }

    @Test // G5-18
    public void upgradeWithoutABoundPhoneBindsItFirst() {
        logIn("1003");
        LookMembersByWebActivity a = members(0);
        waitUntil(() -> a.findViewById(R.id.tvup_gold_members).isClickable());
        a.findViewById(R.id.tvup_gold_members).performClick();
        // User 1003 has no bound phone, so the gold button first starts the phone-binding screen
        // for a result.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        // Delivering result code 5 to the binding request makes the screen go on to the upgrade
        // with membersSign 2.
        shadowOf(a).receiveResult(bind, 5, null);
        Intent upgrade = shadowOf(a).getNextStartedActivity();
        assertNotNull(upgrade);
        assertEquals(2, upgrade.getIntExtra("membersSign", 0));
    }
}
