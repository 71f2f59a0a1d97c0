/*
 * Drives the feedback, sharing, invite, survey and error-report screens under Robolectric, each
 * time logged in as user 1001 through the inherited logIn. Each test fills the screen through the
 * view helpers and submits. Client-side checks are read at once from the last toast, while server
 * answers are awaited. The outcome is then read from records in server.store(): replies,
 * shareLogs, invitations, satisfactions and errorReports. Some tests insert records first (an
 * invitation) or set AppConstants (replyCount) before opening a screen, so the screen sees them
 * when it loads.
 */
package com.obvalin.innervation.account;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.InviteFriendActivity;
import com.obvalin.innervation.activity.InviteRecordActivity;
import com.obvalin.innervation.activity.MentionMeActivity;
import com.obvalin.innervation.activity.ReportErrorMsgActivity;
import com.obvalin.innervation.activity.SatisfationActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.activity.SuggestionActivity;
import com.obvalin.innervation.session.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback, sharing, invites, the survey and error reports. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackShareTest extends AccountAreaTest {

    @Test // G1-39
    public void sendFeedbackWithRatings() {
        logIn("1001");
        // Set before open, so the screen shows "1" in its right-label badge when it builds.
        AppConstants.replyCount = 1;
        SuggestionActivity a = open(SuggestionActivity.class);
        assertEquals("1", text(a, R.id.right_label_num));
        // Submit checks in order: a rating, then content, then send. Each failing check shows its
        // own toast with no wait, so both refusals come before any request.
        click(a, R.id.btnSubmit_suggestion);
        assertEquals("请您先为我们评分", lastToast());
        GridView ratings = a.findViewById(R.id.gvrating_suggestion);
        ((CheckBox) row(ratings, 0).findViewById(R.id.cbvalue4_ratingbar_item)).performClick();
        click(a, R.id.btnSubmit_suggestion);
        assertEquals(a.getString(R.string.satifaction_hint), lastToast());
        type(a, R.id.edtContent_suggestion, "希望增加校招日历");
        click(a, R.id.btnSubmit_suggestion);
        waitUntil(() -> "谢谢您的反馈！".equals(lastToast()));
        JsonObject feedback = server.store().find("replies", "content", "希望增加校招日历");
        assertEquals("1001", s(feedback, "userId"));
        assertEquals("4,,,", s(feedback, "scores"));
        // A successful send clears the content field, and the badge label then opens
        // MentionMeActivity.
        assertEquals("", text(a, R.id.edtContent_suggestion));
        click(a, R.id.right_label);
        assertEquals(MentionMeActivity.class.getName(), next(a));
    }

    @Test // G1-40
    public void shareTheAppToWeChatMoments() {
        logIn("1001");
        ShareFriendsActivity a = open(ShareFriendsActivity.class);
        GridView targets = a.findViewById(R.id.gv_sharefriends);
        assertTrue(texts(row(targets, 0)).contains(a.getString(R.string.weixin_circle)));
        // Row 0 is the Moments target. The click logs the share with the CLIENT_IF_CONTENT ad's
        // content as sharecontent and, with no WeChat client present, shows the not-installed
        // toast.
        targets.performItemClick(row(targets, 0), 0, 0);
        waitUntil(() -> server.store().find("shareLogs", "userId", "1001") != null);
        JsonObject log = server.store().find("shareLogs", "userId", "1001");
        assertEquals("微信朋友圈", s(log, "appname"));
        assertEquals(s(server.store().find("ads", "key", "CLIENT_IF_CONTENT"), "content"), s(log, "sharecontent"));
        waitUntil(() -> "您未安装微信客户端或微信客户端版本过低".equals(lastToast()));
    }

    @Test // G1-41
    public void inviteFriendsPage() {
        logIn("1001");
        InviteFriendActivity a = open(InviteFriendActivity.class);
        // The invite code for 1001 arrives asynchronously as ZW1001. The invite button passes it
        // to the share screen with shareType type_invite_friends.
        waitUntil(() -> text(a, R.id.tvInviteCode).contains("ZW1001"));
        click(a, R.id.tvInviteFriends);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareFriendsActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("ZW1001", share.getStringExtra("inviteCode"));
        assertEquals("type_invite_friends", share.getStringExtra("shareType"));
        click(a, R.id.tvRecord);
        assertEquals(InviteRecordActivity.class.getName(), next(a));
    }

    @Test // G1-42
    public void inviteRecordsAndPoints() {
        logIn("1001");
        // An unseen invitation from 1001 to 1002 goes straight into the store. Opening the record
        // screen lists it, counts 1 and marks it seen.
        JsonObject invitation = new JsonObject();
        invitation.addProperty("inviterId", "1001");
        invitation.addProperty("inviteeId", "1002");
        invitation.addProperty("createtime", "2024-05-20 10:00:00");
        invitation.addProperty("seen", false);
        server.store().insert("invitations", invitation);
        InviteRecordActivity a = open(InviteRecordActivity.class);
        waitUntil(() -> "ZW1001".equals(text(a, R.id.tv_my_invite_code)));
        assertEquals("1", text(a, R.id.tv_invite_num));
        ListView list = a.findViewById(R.id.lv_invite_list);
        assertTrue(texts(row(list, 0)).contains("成功邀请|李娜|"));
        // One successful invite is worth 10 points in its row; the total of 10 is awaited
        // separately since it loads on its own.
        assertEquals("10", ((TextView) row(list, 0).findViewById(R.id.tv_point)).getText().toString());
        assertTrue(b(invitation, "seen"));
        waitUntil(() -> "10".equals(text(a, R.id.tv_point)));
        assertEquals(a.getString(R.string.exchange_no_record), text(a, R.id.tv_no_record_tips));
    }

    @Test // G1-43
    public void answerTheSatisfactionSurvey() {
        logIn("1001");
        // The suggestion extra is sent back as the answer's code "S2024".
        SatisfationActivity a = open(SatisfationActivity.class, new Intent().putExtra("suggestion", "S2024"));
        LinearLayout questions = a.findViewById(R.id.llCondition_satisfation);
        // The question check boxes are added to the layout only after loading, so wait for all
        // three.
        waitUntil(() -> questions.getChildCount() == 3);
        ((CheckBox) questions.getChildAt(1)).setChecked(true);
        type(a, R.id.etContent_satisfation, "希望多一些实习");
        click(a, R.id.btnSubmit_satisfation);
        waitUntil(a::isFinishing);
        JsonObject answer = server.store().find("satisfactions", "userId", "1001");
        assertEquals("2", s(answer, "quesids"));
        assertEquals("S2024", s(answer, "code"));
    }

    @Test // G1-44
    public void reportWrongCareerTalkInformation() {
        logIn("1001");
        String talk = s(server.store().table("careerTalks").get(0), "id");
        ReportErrorMsgActivity a = open(ReportErrorMsgActivity.class,
                new Intent().putExtra("id", talk).putExtra("name", "宣讲会"));
        // Submitting with none of the four options chosen is refused at once with the at-least-one
        // toast.
        click(a, R.id.right_label);
        assertEquals("4个选项至少选择一项", lastToast());
        // Choosing the time-error option stores options "2" for the report, keyed by the talk's id
        // as campusId.
        click(a, R.id.report_error_msg_lin_timeerr);
        type(a, R.id.report_error_msg_edit_truemsg, "时间改到下午三点");
        click(a, R.id.right_label);
        waitUntil(a::isFinishing);
        JsonObject report = server.store().find("errorReports", "campusId", talk);
        assertEquals("2", s(report, "options"));
        assertEquals("1001", s(report, "userId"));
    }
}
