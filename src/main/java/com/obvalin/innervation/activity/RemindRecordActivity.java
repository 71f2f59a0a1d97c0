/*
 * Lists reminder records in a pull-to-refresh expandable list whose groups are CampusJob entries
 * and whose children are CampusJobItem rows. onCreate, onRefresh and onLoadMore all go through
 * loadRecords, which asks for a range of up to 20 items and hands the reply to
 * RemindRecordCallback together with the refresh flag. The records list is the one
 * CampusJobAdapter was built with, so changes to it appear once the adapter is notified. Tapping a
 * child opens its details with request code 1, and a result code 1 carrying campusid and remind
 * updates that item's state in place.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.CampusJobAdapter;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.parser.RemindRecordParser;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XExpandableListView;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.util.ArrayList;

/**
 * 提醒记录
 *
 */
public class RemindRecordActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, XExpandableListView.XExpandableListViewListener
{
    private TitleBar titleBar;
    XExpandableListView listView;
    LinearLayout emptyView;
    CampusJobAdapter adapter;
    ArrayList<CampusJob> records;
    /**
     * Number of items per request; the range end is start plus 19, so a start of 41 asks for 41 to
     * 60.
     */
    private final int pageSize = 20;
    /**
     * Offset for the next page; loadRecords starts the range one past this count unless it is
     * refreshing.
     */
    int loadedItemCount = 0;
    int totalCount = 0;
    private final int firstPage = 1;

    /**
     * 加载更多提醒记录
     */
    @Override
    public final void onLoadMore()
    {
        loadRecords(false);
    }

    /**
     * 刷新提醒记录
     */
    @Override
    public final void onRefresh()
    {
        // The cast selects the String overload of formatCurrentTime.
        listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        loadRecords(true);
    }

    private void loadRecords(boolean refresh)
    {
        new RequestSender();
        TimeoutQuery query = new TimeoutQuery(this);
        RemindRecordParser.MyRequestBody body = new RemindRecordParser.MyRequestBody();
        // Refresh always asks for items 1 to 20. Otherwise paging continues after the items
        // already loaded: with 20 items loaded the range is 21 to 40.
        int pageStartIndex = refresh ? firstPage : (loadedItemCount + 1);
        body.setParameter(pageStartIndex, pageStartIndex + pageSize - 1);
        // The callback is given this activity and the refresh flag, so it can tell a first page
        // from an appended one.
        RequestSender.send("http://203.0.113.40:8088/", body, query, new RemindRecordCallback(this, refresh));
    }

    /**
     * 提醒记录点击
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        Intent intent = new Intent(this, XuanJiangHuiDetailsAcitvity.class);
        intent.putExtra("type", 1);
        // groupPosition indexes records and childPosition the group's list, which matches what the
        // list shows because the adapter was built on this same records list.
        intent.putExtra("id", records.get(groupPosition).list.get(childPosition).id);
        this.startActivityForResult(intent, 1);
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public final void onLoadData()
    {
        // titleBar stays null until onCreate creates it, so a theme reload before then does
        // nothing.
        if (titleBar != null)
        {
            titleBar.applyTheme();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the details screen started in onChildClick; result code 1 is what
        // signals a changed reminder.
        if (requestCode == 1 && resultCode == 1)
        {
            if (data != null)
            {
                String campusId = data.getStringExtra("campusid");
                String remind = data.getStringExtra("remind");
                if (!TextUtils.isEmpty(campusId) && !TextUtils.isEmpty(remind))
                {
                    // break only leaves the inner loop, so this flag stops the outer loop too;
                    // only the first item with a matching id is updated.
                    boolean abort = false;
                    for (CampusJob campusJob : records)
                    {
                        if (campusJob.list != null)
                        {
                            for (CampusJobItem job : campusJob.list)
                            {
                                if (campusId.equals(job.id))
                                {
                                    job.state = remind;
                                    adapter.notifyDataSetChanged();
                                    abort = true;
                                    break;
                                }
                            }
                            if (abort)
                            {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_record);
        records = new ArrayList<CampusJob>();
        adapter = new CampusJobAdapter(records, this);
        titleBar = new TitleBar(currentActivity, this.findViewById(R.id.title_bar), "提醒记录", true);
        View emptyContainer = View.inflate(currentActivity, R.layout.campusempty, null);
        emptyView = (LinearLayout) emptyContainer.findViewById(R.id.ll_partjob_empty);
        // The inflated layout's own children are dropped and replaced by the single text view
        // below.
        emptyView.removeAllViews();
        TextView inviteDataTxt = new TextView(this);
        inviteDataTxt.setText("暂无提醒记录");
        int color = Color.BLACK;
        inviteDataTxt.setTextColor(color);
        emptyView.addView(inviteDataTxt);
        // One LayoutParams object is shared by the text and its container: a 30 pixel top margin
        // and horizontal centring.
        LinearLayout.LayoutParams empty = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        empty.setMargins(0, 30, 0, 0);
        empty.gravity = Gravity.CENTER_HORIZONTAL;
        inviteDataTxt.setLayoutParams(empty);
        emptyView.setLayoutParams(empty);
        emptyView.setVisibility(View.GONE);
        listView = (XExpandableListView) this.findViewById(R.id.elistView_remind_record);
        // The empty view is added as a list header, so it scrolls with the list and starts hidden.
        listView.addHeaderView(emptyContainer);
        // Loading more by pulling is off and the footer is hidden when the screen opens.
        listView.setPullLoadEnable(false);
        listView.setPullLoadEnable(false);
        listView.mFooterView.hide();
        listView.setRefreshTime(DateUtil.formatCurrentTime((String) null));
        listView.setXListViewListener(this);
        listView.setOnChildClickListener(this);
        listView.setAdapter(adapter);
        // A loading indicator is shown before the first request is sent.
        showLoading();
        // On the first load nothing is loaded yet, so the range is 1 to 20, the same as a refresh.
        loadRecords(false);
    }
}
