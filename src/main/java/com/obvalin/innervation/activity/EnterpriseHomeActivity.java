/*
 * Shows an enterprise's home page for the entId extra. onCreate binds the views and calls
 * loadCompanyInfo, whose CompanyDetailThread delivers its result through companyDetailHandler.
 * Follow, unread-count and mark-read requests go through RequestSender to one endpoint, each with
 * its own callback. The follow button has its own FollowClickListener. This activity's onClick
 * serves the more button and the unread rows, which it tells apart by identity and by tag.
 * refreshFollowButton and refreshUnreadCounts redraw from companyInfo and unreadCounts.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.CompanyInfo;
import com.obvalin.innervation.model.EntMsgNotReadCountObject;
import com.obvalin.innervation.parser.EnterpriseHomeNotReadMsgCountParser;
import com.obvalin.innervation.parser.SetEnterpriseMsgReadedParser;
import com.obvalin.innervation.parser.SubscribeEnpParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.List;

/**
 * 企业主页：企业介绍、关注/取消关注、关注后各栏目的未读消息
 */
public class EnterpriseHomeActivity extends BaseActivity implements View.OnClickListener {

    String entId;
    CompanyInfo companyInfo;
    TitleBar titleBar;
    ImageView logoView;
    TextView introText;
    View moreButton;
    TextView followButton;
    private LinearLayout messageLayout;
    /**
     * refreshUnreadCounts draws no rows while this is null.
     */
    List<EntMsgNotReadCountObject> unreadCounts;

    /**
     * CompanyDetailThread posts its result here.
     */
    Handler companyDetailHandler = new EnterpriseHomeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_home);
        entId = getIntent().getStringExtra("entId");
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
        logoView = (ImageView) findViewById(R.id.ivPic_enterprise_home);
        introText = (TextView) findViewById(R.id.tvIntro_enterprise_home);
        moreButton = findViewById(R.id.tvMore_enterprise_home);
        moreButton.setOnClickListener(this);
        followButton = (TextView) findViewById(R.id.btnFollow_enterprise_home);
        followButton.setOnClickListener(new FollowClickListener(this));
        messageLayout = (LinearLayout) findViewById(R.id.llMsg_enterprise_home);
        loadCompanyInfo();
    }

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
    }

    final void loadCompanyInfo() {
        showLoading();
        // Disabled before the load starts; nothing in this method enables it again.
        ViewUtils.setEnabled(followButton, false);
        new CompanyDetailThread(this).start();
    }

    /**
     * 关注(true)或取消关注(false)
     */
    final void follow(boolean state) {
        showLoading();
        ViewUtils.setEnabled(followButton, false);
        // true asks to follow and false to unfollow; the follow button is disabled before the
        // request is sent.
        SubscribeEnpParser.MyRequestBody body = new SubscribeEnpParser.MyRequestBody().setParameter(entId, state);
        RequestSender.send("http://203.0.113.10:8088/", body, new TimeoutQuery(this),
                new EnterpriseHomeSubscribeCallback(this));
    }

    /**
     * 获取各栏目的未读消息数
     */
    final void loadUnreadCounts() {
        EnterpriseHomeNotReadMsgCountParser.MyRequestBody body = new EnterpriseHomeNotReadMsgCountParser.MyRequestBody()
                .setParameter(entId);
        RequestSender.send("http://203.0.113.10:8088/", body, new TimeoutQuery(this),
                new NotReadMsgCountCallback(this));
    }

    final void refreshFollowButton() {
        // Needs companyInfo to be set. issub "1" shows the followed label; any other value,
        // including null, shows the follow label.
        followButton.setText("1".equals(companyInfo.issub) ? "已关注" : "+关注");
    }

    final void refreshUnreadCounts() {
        messageLayout.removeAllViews();
        if (unreadCounts == null) {
            return;
        }
        for (EntMsgNotReadCountObject count : unreadCounts) {
            TextView row = new TextView(this);
            row.setPadding(20, 20, 20, 20);
            row.setTextSize(16);
            String text = count.subTypeName;
            // A count is appended only when msgCnt is non-empty and not "0": a name "News" with
            // msgCnt "3" shows "News(3)", and with "0" just "News".
            if (!TextUtils.isEmpty(count.msgCnt) && !"0".equals(count.msgCnt)) {
                text += "(" + count.msgCnt + ")";
            }
            row.setText(text);
            // The tag carries the count object, so onClick can recognise the row and read its
            // subType.
            row.setTag(count);
            row.setOnClickListener(this);
            messageLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == moreButton) {
            // Lifts the line limit so the whole introduction shows, and hides the button, which
            // has nothing more to expand.
            introText.setMaxLines(Integer.MAX_VALUE);
            moreButton.setVisibility(View.GONE);
        } else if (v.getTag() instanceof EntMsgNotReadCountObject) {
            // 设为已读并打开该栏目的文章
            EntMsgNotReadCountObject count = (EntMsgNotReadCountObject) v.getTag();
            // subType must be a decimal integer string, or parseInt throws.
            int type = Integer.parseInt(count.subType);
            SetEnterpriseMsgReadedParser.MyRequestBody body = new SetEnterpriseMsgReadedParser.MyRequestBody()
                    .setParameter(entId, type);
            // The read request is not awaited; the article list opens at once with entId and the
            // numeric type.
            RequestSender.send("http://203.0.113.10:8088/", body, new TimeoutQuery(this),
                    new SetReadCallback(this, type));
            Intent intent = new Intent(this, ArticleListActivity.class);
            intent.putExtra("id", entId);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    /**
     * 关注按钮：未登录先登录，已关注时确认后取消关注
     */
    final class FollowClickListener implements View.OnClickListener {
        final EnterpriseHomeActivity activity;

        FollowClickListener(EnterpriseHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Not logged in: the spinner is shown, then a fresh LogonHelper checks the login state
            // and LoginCheckCallback handles the answer.
            if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                activity.showLoading();
                new LogonHelper().checkLoginState(activity, new LoginCheckCallback(this));
            } else if (activity.companyInfo != null) {
                // When already followed, unfollowing needs confirmation in a dialog; otherwise
                // follow(true) runs at once.
                if ("1".equals(activity.companyInfo.issub)) {
                    JobDialog dialog = new JobDialog(activity);
                    dialog.setTitle("确定要取消关注" + activity.companyInfo.name + "吗？");
                    dialog.setNegativeButton("取消", new DismissClickListener(this));
                    dialog.setPositiveButton("确定", new ConfirmUnsubscribeListener(this));
                    dialog.show();
                } else {
                    activity.follow(true);
                }
            }
        }
    }
}
