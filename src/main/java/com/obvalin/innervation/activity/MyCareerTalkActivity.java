/*
 * Shows the user's career talks in a pull-to-refresh expandable list, requesting rows from the
 * server in windows of pageSize. loadJobs sends a MyCareerTalkParser request whose row range
 * depends on whether it is a refresh or a load-more. MyCareerTalkListCallback receives the reply
 * along with this activity. The jobs list is shared with CampusJobAdapter and read by
 * onChildClick. showDeleteDialog offers "delete all" or "delete this one" through two listeners,
 * and deleteCareerTalk sends a delete request that MyCareerTalkDeleteCallback answers.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.CampusJobAdapter;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.parser.DelMyCareerTalkParser;
import com.obvalin.innervation.parser.MyCareerTalkParser;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XExpandableListView;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.ArrayList;
import java.util.List;

public class MyCareerTalkActivity extends BaseActivity implements
        ExpandableListView.OnChildClickListener, XExpandableListView.XExpandableListViewListener {
    @Override
    public void onLoadData() {
        if (titleBar != null)
            titleBar.applyTheme();
        ButtonStyleUtil.applyStyle(this, customizeButton, ButtonStyleUtil.Style.FOUR);
    }

    XExpandableListView listView;
    CampusJobAdapter adapter;
    View emptyView;
    /**
     * The adapter is built over this same list instance, and onChildClick reads group and child
     * entries from it.
     */
    List<CampusJob> jobs;
    private TitleBar titleBar;
    /**
     * Rows per request. Each request covers startRowCount through startRowCount + 19.
     */
    private final int pageSize = 20;

    /**
     * Opens CustomizedActivity with type passed as the string "1".
     */
    final class CustomizeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            Intent intent = new Intent(MyCareerTalkActivity.this,
                    CustomizedActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    private TextView customizeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_career_talk);
        jobs = new ArrayList<CampusJob>();
        adapter = new CampusJobAdapter(jobs, this);

        titleBar = new TitleBar(this, findViewById(R.id.title_bar), "我的宣讲会",
                true);
        customizeButton = titleBar.setRightLabel("修改定制", new CustomizeClickListener());
        customizeButton.setPadding(10, 0, 10, 0);
        // The empty-state layout is added as a list header, not set as the list's empty view, and
        // it starts hidden. The image and its container share one LayoutParams: wrap content, a 30
        // px top margin, and centred horizontally.
        View headerView = View.inflate(currentActivity, R.layout.campusempty,
                null);
        emptyView = headerView.findViewById(R.id.ll_partjob_empty);
        ImageView ivEmpty = (ImageView) headerView
                .findViewById(R.id.iv_partjob_empty);
        ivEmpty.setImageResource(R.drawable.icon_noxjg);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 30, 0, 0);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        ivEmpty.setLayoutParams(param);
        emptyView.setLayoutParams(param);
        emptyView.setVisibility(View.GONE);
        listView = (XExpandableListView) findViewById(R.id.elistView_my_career_talk);
        listView.addHeaderView(headerView);
        // Load-more is turned off and the footer hidden from the start.
        listView.setPullLoadEnable(false);
        listView.setPullLoadEnable(false);
        listView.mFooterView.hide();
        listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        listView.setXListViewListener(this);
        listView.setOnChildClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new MyCareerTalkItemLongClickListener(this));

        // The first load goes through the load-more path with pageIndex 0, so it asks for rows 1
        // to 20.
        showLoading();
        loadJobs(false);
    }

    /**
     * Offset used by load-more, since loadJobs starts at pageIndex + 1. This class only reads it.
     */
    int pageIndex = 0;

    /** 选择删除全部或删除本条 */
    void showDeleteDialog(int groupPosition, int childPosition) {
        // Both buttons get listeners bound to this activity and to the same group and child
        // positions.
        JobDialog dialog = new JobDialog(this);
        dialog.setTitle("请选择删除方式");
        dialog.setPositiveButton("删除全部",
                new MyCareerTalkClearDialogListener(this, groupPosition, childPosition));
        dialog.setNegativeButton("删除本条",
                new MyCareerTalkDeleteDialogListener(this, groupPosition, childPosition));
        dialog.show();
    }

    void deleteCareerTalk(String id, int groupPosition, int childPosition) {
        // Shows loading and disables the list while the delete is in flight. The callback receives
        // the original id, including "-1", together with the positions.
        showLoading();
        ViewUtils.setEnabled(listView, false);
        RequestSender engine = new RequestSender();
        TimeoutQuery requestInfo = new TimeoutQuery(MyCareerTalkActivity.this);
        DelMyCareerTalkParser.MyRequestBody parser = new DelMyCareerTalkParser.MyRequestBody();
        // id为"-1"时不传id
        parser.setParameter("-1".equals(id) ? null : new String[] { id });
        engine.send("http://203.0.113.10:8088/", parser, requestInfo,
                new MyCareerTalkDeleteCallback(MyCareerTalkActivity.this, id, groupPosition, childPosition));
    }

    @Override
    public void onRefresh() {
        // A refresh stamps the current time on the list header and reloads from row 1.
        listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        loadJobs(true);
    }

    @Override
    public void onLoadMore() {
        loadJobs(false);
    }

    private void loadJobs(boolean isRefresh) {
        RequestSender engine = new RequestSender();
        TimeoutQuery requestInfo = new TimeoutQuery(
                MyCareerTalkActivity.this);
        MyCareerTalkParser.MyRequestBody parser = new MyCareerTalkParser.MyRequestBody();
        // A refresh always starts at row 1, and a load-more starts just after pageIndex. For
        // example, a refresh asks for rows 1-20, and a load-more with pageIndex 20 asks for rows
        // 21-40.
        int startRowCount = isRefresh ? 1 : pageIndex + 1;
        parser.setParameter(startRowCount, startRowCount + pageSize - 1);
        engine.send("http://203.0.113.10:8088/", parser, requestInfo,
                new MyCareerTalkListCallback(MyCareerTalkActivity.this, isRefresh));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // Opens the detail screen with type as the int 1 and the id of the tapped child from jobs.
        // Returning false reports the click as not consumed.
        Intent intent = new Intent(MyCareerTalkActivity.this,
                XuanJiangHuiDetailsAcitvity.class); // 跳转
        intent.putExtra("type", 1);
        intent.putExtra("id", jobs.get(groupPosition).list.get(childPosition).id);
        startActivity(intent);
        return false;
    }
}
