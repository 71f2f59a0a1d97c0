/*
 * Robolectric tests of the message screens: the @me list of customer-service replies and its chat,
 * the system notification list and detail, and the static link router
 * NotificationDetails.openLink. Each test logs in where it needs to, builds the screen and waits
 * for its list to fill from the test server. It then checks the rows, the started intents with
 * their request codes, the returned results and the read marks kept in the server's store.
 */
package com.obvalin.innervation.content;

import static com.obvalin.innervation.stub.Store.b;
import static com.obvalin.innervation.stub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ADWebViewAcitivity;
import com.obvalin.innervation.activity.DeliverListActivity;
import com.obvalin.innervation.activity.LogonActivity;
import com.obvalin.innervation.activity.MentionMeActivity;
import com.obvalin.innervation.activity.MentionMeDetailActivity;
import com.obvalin.innervation.activity.NewsPaperActivity;
import com.obvalin.innervation.activity.NotificationDetails;
import com.obvalin.innervation.activity.SystemNotification;
import com.obvalin.innervation.activity.WonderfulActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ContentAreaTest {

    /**
     * Builds an explicit intent for a screen with no extras; callers add the extras each screen
     * needs.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private boolean readBy(String messageId, String userId) {
        // The JSON array is searched as text with the id in quotes, so "1001" does not match
        // inside "11001". An id stored as a JSON number would not match at all.
        return server.store().byId("messages", messageId).getAsJsonArray("readBy").toString().contains("\"" + userId + "\"");
    }

    @Test // G4-44
    public void mentionsListTheServiceReplies() {
        logIn("1001");
        MentionMeActivity a = Robolectric.buildActivity(MentionMeActivity.class, intent(MentionMeActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.xlvContent_systemnotification);
        waitUntil(() -> adapterOf(list).getCount() == 1);
        TextView who = row(list, 0).findViewById(R.id.tvTop_notificationitem);
        assertEquals("和工作客服", who.getText().toString());
        // An unread reply shows the sender in bold.
        assertEquals(Typeface.BOLD, who.getTypeface().getStyle());
        assertTrue(texts(row(list, 0)).contains("感谢反馈，我们会增加实习岗位。"));
        list.performItemClick(row(list, 0), 1, 0);
        // The chat opens for result with request code 1001 and gets the reply id 8001.
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, next.requestCode);
        assertEquals("8001", next.intent.getStringExtra("id"));
    }

    @Test // G4-44: the "@me" list needs a login
    public void mentionsLoggedOutOpenTheLoginScreen() {
        MentionMeActivity a = Robolectric.buildActivity(MentionMeActivity.class, intent(MentionMeActivity.class)).setup().get();
        // With no user logged in, the screen opens the login screen for result by itself during
        // setup.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LogonActivity.class.getName(), login.intent.getComponent().getClassName());
        // Request code 1002 marks the return from the login screen.
        assertEquals(1002, login.requestCode);
    }

    @Test // G4-45
    public void chatWithTheServiceSecretary() {
        logIn("1001");
        Intent i = intent(MentionMeDetailActivity.class).putExtra("id", "8001").putExtra("position", 0);
        MentionMeDetailActivity a = Robolectric.buildActivity(MentionMeDetailActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.xlvDetailMentionMe);
        // Two rows appear: the user's own message and the service's answer, each in its own text
        // view.
        waitUntil(() -> adapterOf(list).getCount() == 2);
        assertEquals("希望增加更多实习岗位", ((TextView) row(list, 0).findViewById(R.id.my_speak_content)).getText().toString());
        assertEquals("感谢反馈，我们会增加实习岗位。", ((TextView) row(list, 1).findViewById(R.id.server_speak_content)).getText().toString());
        // Opening the chat marks reply 8001 read on the server.
        assertTrue(b(server.store().byId("replies", "8001"), "read"));

        ((EditText) a.findViewById(R.id.etInputMsg)).setText("什么时候上线？");
        a.findViewById(R.id.btnPublish).performClick();
        // A sent message is added as the third row and stored in csMessages under replyId 8001.
        waitUntil(() -> adapterOf(list).getCount() == 3);
        assertEquals("什么时候上线？", ((TextView) row(list, 2).findViewById(R.id.my_speak_content)).getText().toString());
        assertEquals("什么时候上线？", s(server.store().where("csMessages", "replyId", "8001").get(0), "content"));

        a.onBackPressed();
        // Going back returns RESULT_OK with the last sent text under sendtext.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("什么时候上线？", shadowOf(a).getResultIntent().getStringExtra("sendtext"));
    }

    private SystemNotification openNotifications() {
        logIn("1001");
        return Robolectric.buildActivity(SystemNotification.class, intent(SystemNotification.class)).setup().get();
    }

    @Test // G4-46
    public void systemNotificationsNewestFirstUnreadInBold() {
        SystemNotification a = openNotifications();
        ListView list = a.findViewById(R.id.lvContent_systemnotification);
        // Four notifications are listed, with row 0 the newest, 7004, which is unread.
        waitUntil(() -> adapterOf(list).getCount() == 4);
        TextView newest = row(list, 0).findViewById(R.id.tvTop_notificationitem);
        assertEquals("系统通知", newest.getText().toString());
        assertEquals(Typeface.BOLD, newest.getTypeface().getStyle());
        assertTrue(texts(row(list, 0)).contains("三份专刊任你选"));
        assertTrue(texts(row(list, 0)).contains("2024-05-22|")); // older than a month: its date
        TextView read = row(list, 1).findViewById(R.id.tvTop_notificationitem);
        // A notification already read by 1001 shows normal weight.
        assertEquals(Typeface.NORMAL, read.getTypeface().getStyle());
    }

    @Test // G4-47
    public void openingNotificationsMarksThemReadAndOpensTheirTargets() {
        SystemNotification a = openNotifications();
        ListView list = a.findViewById(R.id.lvContent_systemnotification);
        waitUntil(() -> adapterOf(list).getCount() == 4);
        list.performItemClick(row(list, 2), 2, 2); // linktype 3: the deliveries
        ShadowActivity.IntentForResult deliveries = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeliverListActivity.class.getName(), deliveries.intent.getComponent().getClassName());
        // The deliveries screen opens for result with request code 2, but the read mark reaches
        // the server asynchronously, hence the wait on readBy.
        assertEquals(2, deliveries.requestCode);
        waitUntil(() -> readBy("7002", "1001"));
        list.performItemClick(row(list, 0), 0, 0); // a page link: the detail
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NotificationDetails.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7004", detail.intent.getStringExtra("id"));
        // Returning RESULT_OK with position 0 from the detail redraws row 0 in normal weight.
        shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        TextView first = row(list, 0).findViewById(R.id.tvTop_notificationitem);
        assertEquals(Typeface.NORMAL, first.getTypeface().getStyle());
    }

    @Test // G4-48
    public void notificationDetailAndItsLink() {
        logIn("1001");
        NotificationDetails a = Robolectric.buildActivity(NotificationDetails.class,
                intent(NotificationDetails.class).putExtra("id", "7004").putExtra("position", 0)).setup().get();
        TextView details = a.findViewById(R.id.tvDetails_notification);
        // The detail text is filled only after the request returns, so the wait is on its length.
        waitUntil(() -> details.getText().length() > 0);
        assertEquals("求职专刊已上线，招聘会、实习、就业指导一手掌握。", details.getText().toString());
        assertEquals("去看看>>", ((TextView) a.findViewById(R.id.tvLink_notification)).getText().toString());
        // Opening the detail is enough to add 1001 to the readBy list of notification 7004.
        assertTrue(readBy("7004", "1001"));
        a.findViewById(R.id.tvLink_notification).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsPaperActivity.class.getName(), next.getComponent().getClassName());
        // The 去看看>> link opens NewsPaperActivity with flag "1".
        assertEquals("1", next.getStringExtra("flag"));
    }

    @Test // G4-49
    public void linkRouterOpensPagesWebAddressesAndAds() {
        logIn("1001");
        NotificationDetails a = Robolectric.buildActivity(NotificationDetails.class,
                intent(NotificationDetails.class).putExtra("id", "7001")).setup().get();
        NotificationDetails.openLink("WonderfulActivity?url=http://203.0.113.10/a?b=c&title=T", a);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WonderfulActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.10/a?b=c", page.getStringExtra("url"));
        assertEquals("T", page.getStringExtra("title"));
        NotificationDetails.openLink("http://203.0.113.10/touch/zt/zdlm", a);
        // A plain web address is handed to ACTION_VIEW instead of an in-app screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        // An "adkey:" link goes to ADWebViewAcitivity with the whole link, unchanged, as its url
        // extra.
        NotificationDetails.openLink("adkey:CLIENT_AR_CONTENT", a);
        Intent ad = shadowOf(a).getNextStartedActivity();
        assertEquals(ADWebViewAcitivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("adkey:CLIENT_AR_CONTENT", ad.getStringExtra("url"));
    }
}
