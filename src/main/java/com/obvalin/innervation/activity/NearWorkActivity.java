/*
 * Shows jobs near the user's location, filtered by five search conditions in a bar above a paged
 * list. Each condition row keeps its current filter value as a view tag under R.string.app_name.
 * Tapping a row opens a SearchConditionPopup, and the choice comes back through onSelected, which
 * writes that row's tag and text. A search needs coordinates: if geoCoord is empty, onSelected
 * goes through checkLocationPermission and requestLocation first; otherwise it calls loadJobs
 * directly. loadJobs builds POST parameters from the tags and the paging window and passes the
 * reply to NearWorkSearchCallback, while the condition rows stay unclickable until stopLoading.
 */
package com.obvalin.innervation.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.HotJobAdapter;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.SearchConditionPopup;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, list-item, popup-selection and XListView listener, so all UI events for
 * this screen land in this one instance.
 */
public class NearWorkActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SearchConditionPopup.OnConditionSelectedListener,
        XListView.XListViewListener {
    /**
     * Rows requested per page; loadJobs always asks for a window of exactly this many rows.
     */
    private final int pageSize = 20;
    /**
     * 地理位置权限key
     */
    private final String permissionKey = "permession_key";
    // title bar
    private TitleBar titleBar;
    // search condition
    private View conditionLayout;
    /**
     * Each row layout is paired with the TextView that holds its shown text and, as a tag, the
     * value sent in requests.
     */
    private RelativeLayout areaLayout; // 距离
    private TextView areaValue;
    private RelativeLayout industryLayout; // 行业
    private TextView industryValue;
    private RelativeLayout timeLayout; // 发布时间
    private TextView timeValue;
    private RelativeLayout natureLayout; // 企业性质
    private TextView natureValue;
    private RelativeLayout jobTypeLayout; // 全职
    private TextView jobTypeValue;

    XListView listView;
    ProgressDialog locationDialog;
    PreferenceStore preferences;
    /**
     * Coordinates sent as geoCoord; while this is null or empty, onSelected asks for a location
     * before searching.
     */
    String geoCoord = null;

    TextView noDataView;

    /**
     * The adapter and jobList are created together in onCreate; loadJobs derives the next page
     * start from the list size and onItemClick indexes into it.
     */
    HotJobAdapter jobAdapter;
    List<HotJobObject> jobList;

    /**
     * 弹出查询列表
     *
     * @param v
     */
    private void showConditionMenu(View v) {
        // Hides the soft keyboard before the popup opens over the list.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // The order of these ids sets the popup flag: the row at index i gives flag i + 1, except
        // the first row, which is changed to 6 below.
        int[] layoutViewIdArray = new int[]{
                R.id.rlArea_job_search_condition_layout,
                R.id.rlHy_job_search_condition_layout,
                R.id.rlTime_job_search_condition_layout,
                R.id.rlNature_job_search_condition_layout,
                R.id.rlQz_job_search_condition_layout};
        int flag = 1;
        Object currentTagValue = null;
        // Restyles every row: the tapped one gets the theme colour on its arrow, underline and
        // label, and the others go back to grey with a hidden underline.
        for (int i = 0; i < layoutViewIdArray.length; i++) {
            // resume bg
            ImageView imageView = (ImageView) findViewById(layoutViewIdArray[i]).findViewWithTag("arrow_down");
            View bgView = findViewById(layoutViewIdArray[i]).findViewWithTag("bgline");
            TextView tvLabel = (TextView) findViewById(layoutViewIdArray[i]).findViewWithTag("label");
            TextView tvValue = (TextView) findViewById(layoutViewIdArray[i]).findViewWithTag("value");
            // current is seleted
            if (v.getId() == layoutViewIdArray[i]) {
                ThemeUtil.ThemeColors theme = ThemeUtil.createTheme(currentActivity);

                imageView.setImageResource(CollectListActivity.getArrowIconRes(currentActivity));
                bgView.setVisibility(View.VISIBLE);
                bgView.setBackgroundColor(theme.themeColor);
                tvLabel.setTextColor(theme.themeColor);

                // Reads the tapped row's current value so the popup can be opened with it.
                currentTagValue = tvValue.getTag(R.string.app_name);
                flag = i + 1;
            } else {
                imageView.setImageResource(R.drawable.arrow_downslcgrey);
                bgView.setVisibility(View.INVISIBLE);
                tvLabel.setTextColor(Color.parseColor("#333333"));
            }
        }

        // A row with no tag passes an empty string instead of null.
        String currentSelectedValue = currentTagValue == null ? "" : currentTagValue.toString();
        // Example: tapping the nature row (index 3) leaves flag 4, which onSelected maps back to
        // natureValue; the distance row would give 1, so it becomes 6, the value onSelected treats
        // as distance.
        if (v.getId() == layoutViewIdArray[0]) {
            flag = 6;
        }
        // Popup window for search condition
        SearchConditionPopup popupWindow = new SearchConditionPopup(this, flag,
                currentSelectedValue);
        popupWindow.showAsDropDown(conditionLayout);
        popupWindow.setOnSelectListener(this);
    }

    private void loadJobs(boolean freshExists) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Parameters come straight from the row tags; industry, time and nature are left out while
        // they hold the defaults set in onCreate ("001", "0", "-1"), but range and workmode are
        // always sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("range", areaValue.getTag(R.string.app_name).toString());
        params.put("geoCoord", geoCoord);

        if (!"001".equals(industryValue.getTag(R.string.app_name).toString())) {
            params.put("industrycode", industryValue.getTag(R.string.app_name).toString());
        }
        if (!"0".equals(timeValue.getTag(R.string.app_name).toString())) {
            params.put("updatetime", timeValue.getTag(R.string.app_name).toString());
        }
        if (!"-1".equals(natureValue.getTag(R.string.app_name).toString())) {
            params.put("enttypecode", natureValue.getTag(R.string.app_name).toString());
        }
        params.put("workmode", jobTypeValue.getTag(R.string.app_name).toString());

        // A fresh search asks for rows 0 to 20; a load-more continues after the rows already held,
        // so with 40 jobs loaded it sends beginindex 40 and endIndex 60.
        int pageStart = freshExists ? 0 : jobList.size();
        int pageEnd = freshExists ? pageSize : jobList.size() + pageSize;

        params.put("beginindex", String.valueOf(pageStart));
        params.put("endIndex", String.valueOf(pageEnd));

        params.put("appkey", "YOUR_APP_KEY");
        params.put("method", "isw.job.full.search");

        // Only a fresh search shows the loading indicator here; a load-more shows none from this
        // method.
        if (freshExists) {
            showLoading();
        }

        NwConnect connect = new NwConnect();
        String url = "http://203.0.113.10:8070/";
        // The callback is told whether this was a fresh search or a page append.
        connect.sendRequest(url, params, null, NwConnect.HttpMethod.POST,
                new NearWorkSearchCallback(this, freshExists));
    }

    /**
     * Toggles whether the five condition layouts respond to clicks.
     * onSelected turns them off before starting a search or a location request.
     */
    final void setLayoutsClickable(boolean clickable) {
        ViewUtils.setClickable(areaLayout, clickable);
        ViewUtils.setClickable(industryLayout, clickable);
        ViewUtils.setClickable(timeLayout, clickable);
        ViewUtils.setClickable(natureLayout, clickable);
        ViewUtils.setClickable(jobTypeLayout, clickable);
    }

    /**
     * 定位完成后搜索附近的职位
     */
    static void onLocationReady(NearWorkActivity activity) {
        // loadJobs is private, so this package-visible static helper is how other classes start a
        // fresh search once a location is known.
        activity.loadJobs(true);
    }

    /**
     * 结束加载：条件栏恢复可点击
     */
    static void stopLoading(NearWorkActivity activity) {
        // Undoes the setLayoutsClickable(false) made in onSelected, so the rows can be tapped
        // again.
        activity.setLayoutsClickable(true);
    }

    /**
     * Kept so onDestroy can stop the repeating location requests started in requestLocation.
     */
    private LocationClient locationClient;

    @Override
    protected void onDestroy() {
        // Null until requestLocation has run.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    final void requestLocation() {
        // 设置定位参数
        locationDialog = ProgressDialog.show(this, "", "正在获取您的位置信息");
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setPriority(2);
        option.disableCache(false);// 禁用启用缓存定位
        // With a scan span set, the client keeps locating every 500 ms until stopped: by the
        // listener after the first fix, or by onDestroy.
        option.setScanSpan(500);// 设置定时定位的时间间隔。单位ms

        // The listener gets both this activity and the client, since stopping after the first fix
        // has to reach the client.
        locationClient = new LocationClient(currentActivity, option);
        locationClient.registerLocationListener(new NearWorkLocationListener(this, locationClient));
        locationClient.start();
    }

    final void checkLocationPermission() {
        // Any non-empty stored value counts as consent; the dialog is shown only when nothing is
        // stored.
        if (!TextUtils.isEmpty(preferences.getString(permissionKey))) {
            requestLocation();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("和工作想获取您的定位信息，用于搜索附近的工作信息。");
        dialog.setPositiveButton("好的", new NearWorkPermissionListener(this));
        dialog.setNegativeButton("不允许", new NearWorkLocationFailListener(this));
        // Not cancelable, so the dialog can only close through one of its two button listeners.
        dialog.setCancelable(false);
        dialog.create().show();
    }

    // /////////////////////////////////////////////////////////////////////////
    // overrides
    @Override
    public final void onSelected(int flag, String tagValue, String tipText) {
        // Flag 6 is distance and 2 to 5 follow the row order in showConditionMenu; any other flag
        // changes no row, but the search below still runs.
        if (flag == 6) {
            areaValue.setText(tipText);
            areaValue.setTag(R.string.app_name, tagValue);
        } else if (flag == 2) {
            industryValue.setText(tipText);
            industryValue.setTag(R.string.app_name, tagValue);
        } else if (flag == 3) {
            timeValue.setText(tipText);
            timeValue.setTag(R.string.app_name, tagValue);
        } else if (flag == 4) {
            natureValue.setText(tipText);
            natureValue.setTag(R.string.app_name, tagValue);
        } else if (flag == 5) {
            jobTypeValue.setText(tipText);
            jobTypeValue.setTag(R.string.app_name, tagValue);
        }

        // Rows stay unclickable until stopLoading re-enables them.
        setLayoutsClickable(false);
        // Without coordinates the search has to wait for location; the permission path leads to
        // requestLocation, whose listener is handed this activity.
        if (TextUtils.isEmpty(geoCoord)) {
            checkLocationPermission();
        } else {
            loadJobs(true);
        }
    }

    @Override
    public final void onLoadData() {
        // Reapplies the current theme colours to the title bar.
        titleBar.applyTheme();
    }

    @Override
    public final void onLoadMore() {
        // Pull-up on the list appends the page that follows jobList's current rows.
        loadJobs(false);
    }

    @Override
    public final void onRefresh() {
        // Pull-down restarts paging from row 0.
        loadJobs(true);
    }

    @Override
    public void onClick(View v) {
        // All five rows open the same menu; showConditionMenu tells them apart by view id.
        if (v.getId() == R.id.rlArea_job_search_condition_layout) {
            // 距离
            showConditionMenu(v);
        } else if (v.getId() == R.id.rlHy_job_search_condition_layout) {
            // 行业
            showConditionMenu(v);
        } else if (v.getId() == R.id.rlTime_job_search_condition_layout) {
            // 发布时间
            showConditionMenu(v);
        } else if (v.getId() == R.id.rlNature_job_search_condition_layout) {
            // 企业性质
            showConditionMenu(v);
        } else if (v.getId() == R.id.rlQz_job_search_condition_layout) {
            this.showConditionMenu(v);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.near_work);

        // Holds the location-consent value read in checkLocationPermission.
        preferences = new PreferenceStore(this, "sh_innervation");

        // Created before any callback can run, since loadJobs and onItemClick both read jobList.
        jobList = new ArrayList<HotJobObject>();
        jobAdapter = new HotJobAdapter(this, jobList);
        jobAdapter.enableDistance();

        titleBar = new TitleBar(currentActivity,
                findViewById(R.id.title_bar), "附近工作", true);

        conditionLayout = findViewById(R.id.llConditionLayout_near_work);
        // set bottom line
        int downlineResId = R.drawable.arrow_downslcline;
        // The condition bar's height is set to the intrinsic height of the underline drawable, so
        // the bar matches that image in pixels.
        Drawable screenLineDrawable = getResources().getDrawable(downlineResId);
        int lineHeight = screenLineDrawable.getIntrinsicHeight();
        // 动态修改其高度位图高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) conditionLayout.getLayoutParams();
        linearParams.height = lineHeight;
        conditionLayout.setLayoutParams(linearParams);

        TextView label = (TextView) findViewById(R.id.tvAreaLabel_job_search_condition_layout);
        label.setText("距离");
        areaValue = (TextView) findViewById(R.id.tvAreaValue_job_search_condition_layout);
        // Each value view starts with a default tag; loadJobs leaves out industry, time and nature
        // while they still hold these defaults.
        areaValue.setTag(R.string.app_name, "7");
        areaValue.setText("7KM以内");

        industryValue = (TextView) findViewById(R.id.tvHyValue_job_search_condition_layout);
        industryValue.setTag(R.string.app_name, "001");
        industryValue.setText("不限");

        timeValue = (TextView) findViewById(R.id.tvTimeValue_job_search_condition_layout);
        timeValue.setTag(R.string.app_name, "0");
        timeValue.setText("不限");

        natureValue = (TextView) findViewById(R.id.tvNatureValue_job_search_condition_layout);
        natureValue.setTag(R.string.app_name, "-1");
        natureValue.setText("不限");

        jobTypeValue = (TextView) findViewById(R.id.tvQzValue_job_search_condition_layout);
        jobTypeValue.setTag(R.string.app_name, "5");
        jobTypeValue.setText("不限");

        areaLayout = (RelativeLayout) findViewById(R.id.rlArea_job_search_condition_layout);
        areaLayout.setOnClickListener(this);
        industryLayout = (RelativeLayout) findViewById(R.id.rlHy_job_search_condition_layout);
        industryLayout.setOnClickListener(this);
        timeLayout = (RelativeLayout) findViewById(R.id.rlTime_job_search_condition_layout);
        timeLayout.setOnClickListener(this);
        natureLayout = (RelativeLayout) findViewById(R.id.rlNature_job_search_condition_layout);
        natureLayout.setOnClickListener(this);
        jobTypeLayout = (RelativeLayout) findViewById(R.id.rlQz_job_search_condition_layout);
        jobTypeLayout.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.xListview_near_work);
        listView.setOnItemClickListener(this);
        // Load-more starts disabled with its footer hidden, and the list header is removed.
        listView.setPullLoadEnable(false);
        listView.footerView.hide();
        listView.setAdapter(jobAdapter);
        listView.removeHeaderView(listView.headerView);
        listView.setXListViewListener(this);

        noDataView = (TextView) findViewById(R.id.tvNoData_near_work);
        jobAdapter.notifyDataSetChanged();

        View viewById = findViewById(R.id.llConditionLayout_near_work);
        // The first task is posted on the condition bar and runs 300 ms after setup finishes.
        viewById.postDelayed(new NearWorkRefreshTask(this), 300L);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // The row id is cast to an index into jobList, so the adapter's ids have to match list
        // positions.
        final HotJobObject hotJob = jobList.get((int) id);
        Intent intent = new Intent(this, JobDetailsActivity.class);
        // The details screen receives the job id, its type and the formatted distance.
        intent.putExtra("jobId", hotJob.jobId);
        intent.putExtra("jobType", hotJob.type);
        intent.putExtra("distance", hotJob.getFormatDistance());
        startActivity(intent);
    }
}
