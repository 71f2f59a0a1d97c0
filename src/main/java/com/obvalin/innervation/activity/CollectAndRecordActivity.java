/*
 * Shows three entries, for collections, reminders and invitations, each with a count label, and
 * attaches a CheckBindManager to this activity. The click listeners and the manager callback are
 * instance fields built during construction, before onCreate runs. They are therefore ready when
 * onCreate attaches them, even though they are declared after it.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.view.TitleBar;

/** 收藏及记录 */
public class CollectAndRecordActivity extends BaseActivity {

    private TitleBar titleBar;
    /**
     * Built in onCreate and given recordListener as its callback.
     */
    CheckBindManager recordManager;
    private View collectView, remindView, inviteView;
    private TextView collectNum, remindRecordNum, inviteNum;

    @Override
    public final void onLoadData() {
        // titleBar is null until onCreate runs, so theming before then skips the title bar.
        if (titleBar != null) {
            titleBar.applyTheme();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_and_record_activity);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), R.string.collect_record);

        recordManager = new CheckBindManager(this);
        recordManager.setListener(recordListener);

        collectView = findViewById(R.id.collect);
        collectView.setOnClickListener(collectClick);

        remindView = findViewById(R.id.remind);
        remindView.setOnClickListener(remindClick);

        inviteView = findViewById(R.id.invite);
        inviteView.setOnClickListener(inviteClick);

        collectNum = (TextView) findViewById(R.id.collect_num);
        remindRecordNum = (TextView) findViewById(R.id.remind_record_num);
        inviteNum = (TextView) findViewById(R.id.invite_num);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    OnClickListener collectClick = new OpenCollectListClickListener(this);
    OnClickListener remindClick = new SelectRemindTabListener(this);
    OnClickListener inviteClick = new SelectInviteTabListener(this);
    /**
     * Starts at -1; this class's own methods never change it.
     */
    int selectedIndex = -1;
    CheckBindManager.BindListener recordListener = new RecordTabCallback(this);
}
