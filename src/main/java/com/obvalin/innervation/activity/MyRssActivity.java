/*
 * Shows the items the user follows in an XListView that supports pull-to-refresh only. loadRss
 * requests the list for the current user, and MyRssCallback handles the reply. addRssItems appends
 * only type 4 entries to the items list that MyRssAdapter was built over. When the adapter reports
 * a cancel, onCancelConcern picks the unsubscribe method from the item type, and
 * MyRssCancelCallback handles the reply. The last refresh time is stored in preferences and passed
 * to the list at start.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.MyRssAdapter;
import com.obvalin.innervation.model.MyRssInfo;
import com.obvalin.innervation.parser.MyRssInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;

public class MyRssActivity extends BaseActivity implements MyRssAdapter.OnConcernCancelListener, XListView.XListViewListener {

    XListView listView;
    MyRssAdapter adapter;
    PreferenceStore prefs;
    private TitleBar titleBar;
    TextView emptyNotice = null;
    
    ArrayList<MyRssInfo> items = new ArrayList<MyRssInfo>();

    public static int maxItems = 1000;

    @Override
    public void onLoadData() {
        if (titleBar != null)
            titleBar.applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrss_activity);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), R.string.my_rss);
        // The "sh_innervation" preferences hold MYRSS_LAST_REFRESH_TIME, which onRefresh writes.
        this.prefs = new PreferenceStore(currentActivity, "sh_innervation");
        
        listView = (XListView) findViewById(R.id.myrss_list);
        
        String lastRss = prefs.getString("MYRSS_LAST_REFRESH_TIME");
        // A missing stored time becomes an empty string before it is passed to the list.
        lastRss = TextUtils.isEmpty(lastRss) ? "" : lastRss;
        
        listView.setRefreshTime(lastRss);
        emptyNotice = (TextView) findViewById(R.id.empty_notice);
        emptyNotice.setText("亲，你还没有任何关注，\n赶紧关注吧！");
        adapter = new MyRssAdapter(MyRssActivity.this, items,MyRssActivity.this);
        listView.setAdapter(adapter);
        // Paging is off, with onLoadMore left empty, and the footer is hidden. The header view is
        // then removed from the list.
        listView.setPullLoadEnable(false);
        listView.footerView.hide();
        listView.setXListViewListener(MyRssActivity.this);
        listView.removeHeaderView(listView.headerView);
        loadRss();
    }

    @Override
    public void onCancelConcern(String id, int type) {
        showLoading();
        TimeoutQuery requestInfo = new TimeoutQuery(MyRssActivity.this);
        MyRssInfoParser.MyRequestBody parser = new MyRssInfoParser.MyRequestBody();
        // Career-talk and classroom unsubscribes send only the user id. Any other type also sends
        // the item id. The type is passed on to MyRssCancelCallback.
        if (type == MyRssInfo.CAREERTALK) {
            parser.servReqInfo.method = "/like/unsubCampustalk";
            parser.setParameter(AppConstants.currentUserId);
        } else if (type == MyRssInfo.CLASSROOM) {
            parser.servReqInfo.method = "/like/unsubJobLecture";
            parser.setParameter(AppConstants.currentUserId);
        } else {
            parser.servReqInfo.method = "/like/unsubEnt";
            parser.setParameter(AppConstants.currentUserId ,id);
        }
        RequestSender.send("http://203.0.113.10:8088/", parser, requestInfo, new MyRssCancelCallback(MyRssActivity.this,type));
    }

    public final void addRssItems(ArrayList<MyRssInfo> rssInfos) {
        for (MyRssInfo myRssInfo : rssInfos) {
            // Only type 4 entries are kept and all others are dropped. The list is appended to,
            // never cleared here.
            if (myRssInfo.type == 4)
                items.add(myRssInfo);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // The timestamp, formatted as yyyy-MM-dd HH:mm:ss, is saved before the request is sent, so
        // it is stored whether or not the reload succeeds.
        prefs.saveString("MYRSS_LAST_REFRESH_TIME",
                DateUtil.formatTimestamp("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        loadRss();
    }

    public final void loadRss() {
        TimeoutQuery requestInfo = new TimeoutQuery(MyRssActivity.this);
        MyRssInfoParser.MyRequestBody parser = new MyRssInfoParser.MyRequestBody();
        parser.setParameter(AppConstants.currentUserId);
        RequestSender.send("http://203.0.113.10:8088/", parser, requestInfo, new MyRssCallback(MyRssActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
