/*
 * Hub screen for the user's resume, with two entries: editing the resume and seeing who viewed it.
 * On creation it starts login if the user is not logged in and fetches the unread-view count,
 * which ResumeUnreadCallback handles. It fetches the count again on a new intent, on request code
 * 1, and whenever the static needsReload flag is 1 after a result. The who-viewed entry branches
 * on the user's VIP value: "-1" runs MemberVipChecker, "2" clears the badge and opens the viewer
 * list, and any other value shows an upgrade dialog. The back key goes through backToHome.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.parser.ResumeRecordUnReadParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.MemberVipChecker;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.List;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    /**
     * Static, so it outlives this instance. It is set to true when request 102 returns RESULT_OK.
     */
    public static boolean resumeUpdated = false;

    /** 为1时在onActivityResult中重新获取未读数 */
    public static int needsReload = 0;

    private RelativeLayout resumeLayout;
    RelativeLayout whoCheckLayout;
    View.OnClickListener titleBarListener = new ResumeBackClickListener(this);

    /**
     * 栈中没有 {@link HomePageActicvity} 时先打开它，再关闭本界面
     */
    final void backToHome() {
        boolean canBackToPreviousActivity = false;

        List<Activity> allActivities = ActivityStack.getInstance().activities;
        // Scans the whole ActivityStack for an exact HomePageActicvity class match. Subclasses do
        // not count.
        for (int homeIndex = 0; homeIndex < allActivities.size(); homeIndex++) {
            if (allActivities.get(homeIndex).getClass() == HomePageActicvity.class) {
                canBackToPreviousActivity = true;
                break;
            }
        }

        if (!canBackToPreviousActivity) {
            Intent intent = new Intent(currentActivity, HomePageActicvity.class);
            startActivity(intent);
        }
        // finish runs in both cases, so this screen always closes. The home screen is started only
        // when none was found.
        finish();
    }

    /**
     * 已登录时重新获取未读数。
     */
    final void refreshData() {
        // When the user is not logged in, nothing is requested.
        if (UserCenterFragment.isLoggedIn()) {
            showLoading();
            requestUnreadCount();
        }
    }

    // 获取未读简历人数
    private void requestUnreadCount() {
        // The unread-count request carries only the current user id. ResumeUnreadCallback receives
        // the reply along with this activity.
        TimeoutQuery requestInfo = new TimeoutQuery(this);
        ResumeRecordUnReadParser.MyRequestBody parser = new ResumeRecordUnReadParser.MyRequestBody();
        parser.setParameter(AppConstants.currentUserId);
        String log = "userid===" + AppConstants.currentUserId;
        RequestSender.send("http://203.0.113.10:8088/", parser, requestInfo, new ResumeUnreadCallback(this));
    }

    /**
     * 
     * 清除谁看过我的 未读数
     */
    final void clearCheckBadge() {
        // The badge is hidden and notification 4 cancelled only while the count view is visible,
        // so repeated calls do nothing.
        if (checkNumText.getVisibility() == View.VISIBLE) {
            checkNumText.setVisibility(View.GONE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .cancel(4);
        }
    }

    @Override
    public void onLoadData() {
        titleBar.applyTheme();
    }

    TextView checkNumText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 refreshes the count. Request code 102 with RESULT_OK dismisses the VIP
        // dialog and sets resumeUpdated. vipDialog is assigned only in the last branch of onClick.
        switch (requestCode) {
            case 1:
                refreshData();
                break;
            
            case 102:
                if (resultCode == RESULT_OK) {
                    vipDialog.dialog.dismiss();
                    resumeUpdated = true;
                }
                break;
        }

       
        // This check runs after every result, whatever the request code. The flag is cleared first
        // so the reload happens once.
        if (needsReload == 1) {
            needsReload = 0;
            requestUnreadCount();
        }
    }

    @Override
    public void onBackPressed() {
        backToHome();
    }

    DeliverySuccessDialog vipDialog;
    
    @Override
    public void onClick(View view) {
        // One Intent is created up front, and each branch sets its target class.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.personal_resume_layout:
                intent.setClass(MyResumeActivity.this, MyCurriculumActivity.class);
                // Started for result with request code 0. onActivityResult has no case for 0, so
                // only the needsReload check runs when this screen returns.
                startActivityForResult(intent, 0);
                break;
            case R.id.personal_resume_who_check: /* 谁看过我 */

                // Reads HomeFragment.userInfo directly and compares its vip string against "-1"
                // and "2". Every other value, including null, falls to the upgrade dialog.
                if ("-1".equals(HomeFragment.userInfo.getVip())) {
                    new MemberVipChecker(currentActivity, new ResumeVipCallback(this));
                } else if ("2".equals(HomeFragment.userInfo.getVip())) {
                    clearCheckBadge();
                    intent.setClass(MyResumeActivity.this,
                            ReadMyResumeActivity.class);
                    startActivity(intent);

                    // 栈中有两个及以上本界面时，返回后需重新获取未读数
                    if (needsReload == 0) {
                        // Counts exact MyResumeActivity instances on the stack. For example, a
                        // stack of [Home, MyResume, MyResume] gives 2, which sets needsReload to
                        // 1.
                        int totalResumeCount = 0;
                        List<Activity> components = ActivityStack.getInstance().activities;

                        for (int i = 0; i < components.size(); i++) {
                            if (components.get(i).getClass() == MyResumeActivity.class) {
                                totalResumeCount++;
                            }

                        }
                        if (totalResumeCount >= 2) {
                            needsReload = 1;
                        }
                    }

                } else {
                    // dialog 弹出框
                    vipDialog = new DeliverySuccessDialog(currentActivity);
                    // 非vip
                    vipDialog.imageView
                            .setImageResource(R.drawable.delivery_who_seen_me);
                    vipDialog
                            .setTip("“谁看过我”让您随时了解哪家企业对您感兴趣，升级金领会员（2元/月）可永久查看“谁看过我”");
                    vipDialog.setTips("了解一下\"谁看过我\"");
                    vipDialog.showUpgradeText("升级并继续查看");
                    vipDialog.setKnowText("返回");
                    // Both dialog buttons get listeners bound to this activity. The dialog is kept
                    // in vipDialog so onActivityResult can dismiss it for request 102.
                    vipDialog.setUpgradeClickListener(new ResumeDialogClickListener(this));
                    vipDialog.setKnowClickListener(new ResumeDialogDismissListener(this));
                    
                    vipDialog.dialog.show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is requested before the layout is set, and onCreate carries on without waiting.
        // refreshData at the end skips the request while the user is still logged out.
        if (!UserCenterFragment.isLoggedIn()) {
            showLoading();
            UserCenterFragment.requireLogin(currentActivity, new ResumeLoginCallback(this));
        }
        
        setContentView(R.layout.activity_my_resume);

        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),"我的简历",true);
        titleBar.setLeftClickListener(titleBarListener);
        
        resumeLayout = (RelativeLayout) findViewById(R.id.personal_resume_layout);
        resumeLayout.setOnClickListener(this);
        whoCheckLayout = (RelativeLayout) findViewById(R.id.personal_resume_who_check);
        whoCheckLayout.setOnClickListener(this);

        checkNumText = (TextView) findViewById(R.id.personal_resume_check_num);

        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fetches the unread count again each time the activity receives a new intent.
        refreshData();
    }
}
