/*
 * Runs a job search screen. The filter conditions (area, job function, company nature, work mode,
 * sort) live in a JobSearchInfo that is shared with the embedded JobSearchFragment, and each
 * condition's code is mirrored in the R.string.app_name tag of its value TextView. loadJobs turns
 * these into paged search requests whose results are shown by the XListView through the jobs list.
 * onCreate either restores conditions passed in the intent, or resets them to defaults and starts
 * a Baidu network location whose callback fills in the area and may trigger the first search.
 * Picking a value from a filter popup updates both the tag and searchInfo, locks the condition bar
 * and reloads from row 0, while the batch button checks login before sending the listed job ids
 * on.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nineoldandroids.animation.ValueAnimator;
import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.TopHotJobAdapter;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.fragment.JobSearchFragment;
import com.obvalin.innervation.model.CityInfo;
import com.obvalin.innervation.model.HotJobObject;
import com.obvalin.innervation.model.JobSearchInfo;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.FunctionSelectPopup;
import com.obvalin.innervation.view.SearchConditionPopup;
import com.obvalin.mobileframe.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each implemented listener leads back into loadJobs or into navigation: clicks, list items, login
 * state (onStatusChanged), popup selection (onSelected) and pull refresh or load-more.
 */
public class JobSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        ActivityStack.ActivityStateListener, SearchConditionPopup.OnConditionSelectedListener, XListView.XListViewListener {
    /**
     * Rows requested per page: a refresh asks for 0 to 20, and a load-more with 40 jobs already
     * listed asks for 40 to 60.
     */
    private final int pageSize = 20;
    private LocationClient locationClient = null;
    JobSearchFragment searchFragment;
    private JobSearchInfo searchInfo;
    /**
     * Backing list of jobAdapter, created once in onCreate; its size is the begin index for
     * load-more, and its entries supply the ids for batch delivery.
     */
    List<HotJobObject> jobs;
    TopHotJobAdapter jobAdapter;
    /**
     * Arrow image of the condition cell most recently tapped, recorded by showFilterMenu.
     */
    View activeArrow;
    private View conditionBar;
    /** 无数据提示控件 */
    TextView noDataView;
    XListView listView;
    TextView fcValue;
    /**
     * Each value view keeps the selected code under the R.string.app_name tag key. loadJobs reads
     * area, nature and work mode from these tags rather than from searchInfo, so a tag and its
     * searchInfo field must always be set together.
     */
    private TextView areaValue, natureValue, workModeValue, sortValue;
    private RelativeLayout areaLayout, fcLayout, timeLayout, natureLayout, qzLayout, sortLayout;
    /**
     * Comma-joined ids of the listed jobs for batch delivery; every loadJobs sets it to null so
     * that onStatusChanged rebuilds it from the current list.
     */
    private StringBuffer selectedJobIds;
    private FunctionSelectPopup conditionPopup;

    /** 定位结果监听 */
    private BDLocationListener locationListener = new LocationReceiver();
    /**
     * When false, a refresh started by loadJobs shows its own loading indicator; when true,
     * onCreate has already called showLoading for the location-driven first search.
     */
    boolean autoLoad = true;
    /** 未传searchHint和classname时为true，此时定位结果不触发职位搜索。 */
    private boolean skipLocate = false;

    /**
     * Acts on the first location callback only: after it the client is stopped and cleared,
     * whatever the result was.
     */
    public final class LocationReceiver implements BDLocationListener {
        @Override
        public final void onReceiveLocation(BDLocation location) {
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                // Only a network-type fix is used, and its province name is the key for the city
                // code lookup.
                if (location.getLocType() == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                    // 获取省份
                    sb.append(location.getProvince());

                    /*-- 数据库查询方法  code start */
                    String cityCode = new LocalDataRepository(currentActivity).getCityCodeByName(sb.toString());
                    // A second repository instance opens the database directly to read the full
                    // city row for that code; the cursor and the database are closed before any
                    // view is touched.
                    LocalDataRepository ldr = new LocalDataRepository(currentActivity);
                    ldr.database = ldr.dbManager.getDatabase();
                    Cursor cursor = ldr.database.rawQuery("select * from city where code = ?", new String[] { cityCode });
                    CityInfo city = new CityInfo();
                    // With no matching row, city keeps the state a new CityInfo has, so its name
                    // is used as constructed unless one of the two codes checked below applies.
                    if (cursor.moveToNext()) {
                        city.code = cursor.getString(cursor.getColumnIndex("code"));
                        city.pcode = cursor.getString(cursor.getColumnIndex("pcode"));
                        city.name = cursor.getString(cursor.getColumnIndex("name"));
                        city.level = cursor.getString(cursor.getColumnIndex("level"));
                        city.cityUpdateTime = cursor.getLong(cursor.getColumnIndex("cityUpdateTime"));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (ldr.database != null) {
                        ldr.database.close();
                    }
                    // These two codes are shown with the fixed name 全国, whatever the table held.
                    if ("-1".equals(cityCode) || "9000000000".equals(cityCode)) {
                        city.name = "全国";
                    }
                    String cityName = city.name;
                    /*-- 数据库查询方法 code end */

                    areaValue.setText(cityName);
                    // The tag is written together with searchInfo because loadJobs reads the area
                    // code from the tag.
                    areaValue.setTag(R.string.app_name, cityCode);
                    searchInfo.citycode = cityCode;
                    searchInfo.cityname = cityName;

                    // The search runs only when ActivityStack.isUnique is false for this activity
                    // and skipLocate is false; with skipLocate true, the area is still filled in
                    // but the list waits for the user.
                    if (!ActivityStack.getInstance().isUnique(currentActivity) && !skipLocate) {
                        loadJobs(true);
                    }
                } else {
                    // Any non-network location type counts as a failure: an error toast is shown,
                    // progress is dismissed, and the bar that onCreate locked is unlocked again.
                    if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                        showToastRes(R.string.network_error);
                        dismissProgress();
                        setConditionsClickable(true);
                    }
                }
            } else {
                if (!ActivityStack.getInstance().isUnique(currentActivity)) {
                    showMessage("定位失败");
                    dismissProgress();
                    setConditionsClickable(true);
                }
            }
            if (locationClient != null) { // 无论是否成功获取到位置都结束定位。
                locationClient.stop();
                locationClient = null;
            }
        }

        @Override
        public final void onReceivePoi(BDLocation arg0) {
        }
    }

    /** 箭头动画：从180度回到0度。 */
    static void rotateArrowDown(JobSearchActivity activity, View view) {
        // Uses the same 300 ms duration as rotateArrowUp, so opening and closing mirror each
        // other; each animated value goes to ArrowDownRotationUpdateListener together with the
        // activity and the view.
        ValueAnimator animator = ValueAnimator.ofFloat(180.0F, 0.0F);
        animator.setDuration(300L);
        animator.addUpdateListener(new ArrowDownRotationUpdateListener(activity, view));
        animator.start();
    }

    /** 箭头动画：从0度转到180度。 */
    static void rotateArrowUp(JobSearchActivity activity, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 180.0F);
        animator.setDuration(300L);
        animator.addUpdateListener(new ArrowUpRotationUpdateListener(activity, view));
        animator.start();
    }

    private void startLocation() {
        // 开启定位
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // GPS is off and the cache is disabled, so network positioning is requested, which is the
        // only type LocationReceiver accepts. The 5000 ms scan span would repeat, but the receiver
        // stops the client after the first result.
        option.setOpenGps(false);
        option.setAddrType("all");
        option.setScanSpan(5000);
        option.disableCache(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Called by the batch button directly and, through LogonHelper.checkLoginState, as a status
     * listener. Logged-in users go to batch delivery with the ids of every listed job; otherwise
     * LogonActivity is started with flag 1 and request code 2.
     */
    @Override
    public final void onStatusChanged(boolean isLoggedIn) {
        if (isLoggedIn) {
            if (selectedJobIds == null) {
                selectedJobIds = new StringBuffer();
                for (HotJobObject job : jobs) {
                    // Jobs with ids 12 and 34 give "12,34,", and the trailing comma is then cut to
                    // leave "12,34"; an empty list yields an empty string.
                    selectedJobIds.append(job.jobId + ",");
                }
                if (selectedJobIds.length() > 0) {
                    selectedJobIds.delete(selectedJobIds.length() - 1, selectedJobIds.length());
                }
            }
            String ids = selectedJobIds.toString();
            Intent intent = new Intent();
            intent.putExtra("allId", ids);
            intent.setClass(currentActivity, BatchDeliveryResumeActivity.class);
            currentActivity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(currentActivity, LogonActivity.class);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 2);
        }

    }

    /**
     * Builds the request from searchInfo, the function popup's ids and the condition tags.
     * isRefresh true requests from row 0, while false continues after the rows already in jobs;
     * isRefresh is passed on to SearchResultCallback.
     */
    final void loadJobs(boolean isRefresh) {
        // Cleared so that batch delivery rebuilds its ids from the list this request produces.
        selectedJobIds = null;
        // 发ws请求，展示数据。
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        HashMap<String, String> params = new HashMap<String, String>();

        // searchtype itself is the parameter name, such as keywords or jobnames, and the search
        // text is its value.
        if (!TextUtils.isEmpty(searchInfo.searchtype)) {
            params.put(searchInfo.searchtype, searchInfo.searchname);
        }
        if (!TextUtils.isEmpty(searchInfo.sortcode)) {
            params.put("sort_specific_role", searchInfo.sortcode);
        }

        // An area tag of -1 means no city filter, so the parameter is left out. The tag must
        // already be set, by restoreConditionViews or by the location result, before any load.
        if (!"-1".equals(areaValue.getTag(R.string.app_name).toString())) {
            params.put("citycode", areaValue.getTag(R.string.app_name).toString());
        }
        if (!TextUtils.isEmpty(conditionPopup.getFunctionIds())) {
            params.put("competencyids", conditionPopup.getFunctionIds());
        }
        if (!"-1".equals(natureValue.getTag(R.string.app_name).toString())) {
            params.put("enttypecode", natureValue.getTag(R.string.app_name).toString());
        }

        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            params.put("userid", AppConstants.currentUserId);
        }
        // Work mode is always sent, whatever its code, unlike area and nature.
        params.put("workmode", workModeValue.getTag(R.string.app_name).toString());

        // With 20 jobs listed, a load-more sends beginindex 20 and endIndex 40; a refresh always
        // sends 0 and 20.
        int beginIndex = 0;
        if (!isRefresh) {
            beginIndex = jobs.size();
        }
        int endIndex = beginIndex + pageSize;
        params.put("beginindex", String.valueOf(beginIndex));
        params.put("endIndex", String.valueOf(endIndex));
        params.put("appkey", "APP_KEY_PLACEHOLDER");
        params.put("method", "isw.job.full.search");

        // 主动刷新时显示进度框
        if (isRefresh && !autoLoad) {
            showLoading();
        }
        NwConnect connect = new NwConnect();
        // The request is asynchronous; its result is handled by SearchResultCallback, which holds
        // this activity and isRefresh.
        connect.sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST, new SearchResultCallback(this, isRefresh));
    }

    /**
     * Copies the codes and names from searchInfo into the value views' tags and text. The function
     * condition is always reset to an empty code and 不限 instead of being taken from searchInfo.
     */
    private void restoreConditionViews() {
        areaValue.setTag(R.string.app_name, searchInfo.citycode);
        areaValue.setText(searchInfo.cityname);

        fcValue.setTag(R.string.app_name, "");
        fcValue.setText("不限");

        natureValue.setTag(R.string.app_name, searchInfo.propertycode);
        natureValue.setText(searchInfo.propertyname);

        workModeValue.setTag(R.string.app_name, searchInfo.typecode);
        workModeValue.setText(searchInfo.typename);

        sortValue.setTag(R.string.app_name, searchInfo.sortcode);
        sortValue.setText(searchInfo.sortname);
    }

    /**
     * Any type value not handled below updates nothing, yet the bar is still locked and the list
     * is still reloaded.
     */
    @Override
    public final void onSelected(int type, String cd, String name) {

        if (type == 1) { // 已选择了地区
            areaValue.setText(name);
            areaValue.setTag(R.string.app_name, cd);
            searchInfo.citycode = cd;
            searchInfo.cityname = name;

        } else if (type == 2) { // 职能

            fcValue.setText(name);
            fcValue.setTag(R.string.app_name, cd);
            searchInfo.functioncode = cd;
            searchInfo.functionname = name;

        } else if (type == 4) { // 企业性质

            natureValue.setText(name);
            natureValue.setTag(R.string.app_name, cd);
            searchInfo.propertycode = cd;
            searchInfo.propertyname = name;

        } else if (type == 5) { // 工作方式

            workModeValue.setText(name); // 这里选择实习方式，
            workModeValue.setTag(R.string.app_name, cd);
            searchInfo.typecode = cd;
            searchInfo.typename = name;

        } else if (type == 7) { // 排序

            sortValue.setText(name);
            sortValue.setTag(R.string.app_name, cd);
            searchInfo.sortcode = cd;
            searchInfo.sortname = name;

        }

        // The bar is locked before the request is sent and stays locked until something calls
        // setConditionsClickable(true).
        setConditionsClickable(false);
        loadJobs(true);
    }

    /**
     * 按当前条件重新搜索，搜索期间条件栏不可点击
     */
    final void doSearch() {
        // Same order as onSelected: the bar is locked first, then page one is requested.
        setConditionsClickable(false);
        loadJobs(true);
    }

    /**
     * 搜索结果显示后让列表获得焦点
     */
    final void requestFocus() {
        listView.requestFocus();
    }

    /**
     * Toggles the area, function, nature, work mode and sort cells; the time cell is not among
     * them.
     */
    public final void setConditionsClickable(boolean enable) {
        ViewUtils.setClickable(areaLayout, enable);
        ViewUtils.setClickable(fcLayout, enable);
        ViewUtils.setClickable(natureLayout, enable);
        ViewUtils.setClickable(qzLayout, enable);
        ViewUtils.setClickable(sortLayout, enable);
    }

    @Override
    public final void onDone() {
    }

    /**
     * Request code 1 returns the chosen functions as a parcelable list under resultdata, which
     * goes to the function popup; without an intent, the selection is unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            ArrayList tempList = data.getParcelableArrayListExtra("resultdata");
            conditionPopup.setSelectedFunctions(tempList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.job_search);

        // The fragment and this activity share one JobSearchInfo. Whenever searchInfo is replaced
        // it must be handed to the fragment again, as is done for the info taken from the intent.
        searchFragment = (JobSearchFragment) getSupportFragmentManager().findFragmentById(R.id.job_search_jobsearchfragment);
        jobs = new ArrayList<HotJobObject>();
        jobAdapter = new TopHotJobAdapter(this, jobs);
        searchInfo = new JobSearchInfo();

        searchFragment.setSearchInfo(searchInfo);

        conditionBar = findViewById(R.id.llConditionLayout_job_search);

        // 条件栏高度与箭头图片高度一致
        int barHeight = getResources().getDrawable(R.drawable.arrow_downslcline).getIntrinsicHeight();
        LinearLayout.LayoutParams conditionBarLayoutParams = (LinearLayout.LayoutParams) conditionBar.getLayoutParams();
        conditionBarLayoutParams.height = barHeight;
        conditionBar.setLayoutParams(conditionBarLayoutParams);
        findViewById(R.id.btnSearch_job_search).setOnClickListener(this);

        areaValue = (TextView) findViewById(R.id.tvAreaValue_job_search_condition_layout);
        fcValue = (TextView) findViewById(R.id.tvFcValue_job_search_condition_layout);
        natureValue = (TextView) findViewById(R.id.tvNatureValue_job_search_condition_layout);
        workModeValue = (TextView) findViewById(R.id.tvQzValue_job_search_condition_layout);
        sortValue = (TextView) findViewById(R.id.tvSortValue_job_search_condition_layout);

        areaLayout = (RelativeLayout) findViewById(R.id.rlArea_job_search_condition_layout);
        areaLayout.setOnClickListener(this);
        fcLayout = (RelativeLayout) findViewById(R.id.rlFc_job_search_condition_layout);
        fcLayout.setOnClickListener(this);
        timeLayout = (RelativeLayout) findViewById(R.id.rlTime_job_search_condition_layout);
        timeLayout.setOnClickListener(this);
        natureLayout = (RelativeLayout) findViewById(R.id.rlNature_job_search_condition_layout);
        natureLayout.setOnClickListener(this);
        qzLayout = (RelativeLayout) findViewById(R.id.rlQz_job_search_condition_layout);
        qzLayout.setOnClickListener(this);
        sortLayout = (RelativeLayout) findViewById(R.id.rlSort_job_search_condition_layout);
        sortLayout.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.xListview_job_search);
        listView.setOnItemClickListener(this);
        // Load-more starts disabled and the header view is removed. The XListViewListener
        // callbacks map pull-to-refresh to loadJobs(true) and load-more to loadJobs(false).
        listView.setPullLoadEnable(false);
        listView.footerView.hide();
        listView.setAdapter(jobAdapter);
        listView.removeHeaderView(listView.headerView);
        listView.setXListViewListener(this);
        noDataView = (TextView) findViewById(R.id.tvNoData_job_search);

        // 下拉选择框
        conditionPopup = new FunctionSelectPopup(currentActivity, conditionBar);

        // 回调对象
        searchFragment.setDismissListener(new SearchFilterCallback(this));
        conditionPopup.setListener(new FilterSelectionCallback(this));
        findViewById(R.id.job_search_button_pltd).setOnClickListener(this);

        // Any non-empty searchType extra switches the parameter name to jobnames; the extra's
        // actual value is not used.
        String searchType = getIntent().getStringExtra("searchType");
        searchInfo.searchname = getIntent().getStringExtra("keywords");
        searchInfo.searchtype = "keywords"; // 默认搜索词类型为keywords
        if (!TextUtils.isEmpty(searchType)) { // 设置搜索词类型为jobnames
            searchInfo.searchtype = "jobnames";
        }

        String hint = getIntent().getStringExtra("searchHint");
        JobSearchInfo info = getIntent().getParcelableExtra("searchInfo");

        // Conditions passed in the intent replace the defaults as a whole. The first search is
        // posted to run after layout through SearchRunnable with the hint, and location is not
        // started on this path.
        if (info != null) {
            searchInfo = info;
            searchFragment.setSearchInfo(searchInfo);
            restoreConditionViews();
            setConditionsClickable(true);

            autoLoad = false;
            conditionBar.post(new SearchRunnable(this, hint));
            return;
        }

        // 初化条件对象
        searchInfo.RestoreDefultSet();
        restoreConditionViews();

        // The workmode extra is matched against the map values. On a match, the value is stored as
        // the code and the key as the shown name, and the first match wins.
        String workModeName = getIntent().getStringExtra("workmode");
        if (!TextUtils.isEmpty(workModeName)) {
            for (Map.Entry<String, String> item : LookupTables.jobTypeOptions().entrySet()) {
                if (item.getValue().equals(workModeName)) {
                    workModeValue.setTag(R.string.app_name, item.getValue());
                    workModeValue.setText(item.getKey()); // 这里选择实习方式，
                    searchInfo.typecode = item.getValue();
                    searchInfo.typename = item.getKey();
                    break;
                }
            }
        }

        // There are three start modes. With a hint, or without a hint but with a classname, the
        // bar is locked, loading is shown and the location result runs the first search. With
        // neither, the list is hidden, skipLocate keeps the location result from searching, and
        // RefreshListRunnable is posted instead.
        if (hint != null && !"".equals(hint)) {
            setConditionsClickable(false);
            showLoading();
            autoLoad = true;
            startLocation();
        } else {
            String className = getIntent().getStringExtra("classname");
            if (className == null || "".equals(className)) { // 既无searchHint也无classname
                listView.setVisibility(View.INVISIBLE);

                skipLocate = true;
                setConditionsClickable(true);
                autoLoad = false;
                startLocation();
                conditionBar.post(new RefreshListRunnable(this));
            } else {
                setConditionsClickable(false);
                showLoading();
                autoLoad = true;
                startLocation();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // If location never finished, the listener is unregistered and the client is stopped here,
        // so LocationReceiver is detached before the activity goes away.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onLoadData() {
        // setTextSize(float) takes sp, so the pixel dimension is divided by the display density:
        // 36 px at density 2 gives 18.
        ButtonStyleUtil.applyStyle(this, (TextView) findViewById(R.id.job_search_button_pltd), ButtonStyleUtil.Style.ONE);
        ((TextView) findViewById(R.id.job_search_button_pltd)).setTextSize(currentActivity.getResources().getDimension(R.dimen.text_size_large)
                / currentActivity.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The fragment gets the back key first, and normal back handling runs only if it does
            // not consume it.
            boolean processed = searchFragment.onBackPressed();
            if (processed) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Every condition cell goes through showFilterMenu. The function cell also toggles
        // conditionPopup, because showFilterMenu opens no SearchConditionPopup for type 2.
        if (v.getId() == R.id.rlSort_job_search_condition_layout) { // 单击排序
            showFilterMenu(v);
        } else if (v.getId() == R.id.rlArea_job_search_condition_layout) { // 单击地区区域
            showFilterMenu(v);
        } else if (v.getId() == R.id.rlFc_job_search_condition_layout) { // 单击职能
            showFilterMenu(v);
            if (!conditionPopup.isShowing()) {// 下拉菜单隐藏时显示
                conditionPopup.show();
                if (listView.getVisibility() != View.GONE) {// 隐藏职位列表
                    listView.setVisibility(View.INVISIBLE);
                }
            } else {
                conditionPopup.dismiss();
            }

        } else if (v.getId() == R.id.rlTime_job_search_condition_layout) { // 单击发布时间
            showFilterMenu(v);
        } else if (v.getId() == R.id.rlNature_job_search_condition_layout) { // 单击企业性质类型
            showFilterMenu(v);
        } else if (v.getId() == R.id.rlQz_job_search_condition_layout) { // 单击工作方式
            showFilterMenu(v);
        } else if (v.getId() == R.id.job_search_button_pltd) {
            // A logged-out user goes through LogonHelper with this activity as the status
            // listener, while a logged-in user goes straight to onStatusChanged(true).
            if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                new LogonHelper().checkLoginState(currentActivity, this);
            } else {
                onStatusChanged(true);
            }
        }
    }

    /** 下拉菜单 */
    private void showFilterMenu(View v) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // The order here sets the index i used in the switch below: index 2 is the work mode cell
        // (type 5) and index 3 the nature cell (type 4).
        int[] lay_ids = { R.id.rlArea_job_search_condition_layout, R.id.rlFc_job_search_condition_layout, R.id.rlQz_job_search_condition_layout,
                R.id.rlNature_job_search_condition_layout, R.id.rlSort_job_search_condition_layout };
        // 条件类型：1 地区，2 职能，4 企业性质，5 工作方式，7 排序
        int type = 1;
        Object selectedTag = null;
        // Every call restyles all cells. The tapped cell gets the theme colour, the arrow icon and
        // the underline; the others go back to grey with a hidden underline. Each cell must hold
        // children tagged arrow_down, bgline, label and value.
        for (int i = 0; i < lay_ids.length; i++) {
            ImageView imgview = (ImageView) findViewById(lay_ids[i]).findViewWithTag("arrow_down");
            View bgline = findViewById(lay_ids[i]).findViewWithTag("bgline");
            TextView textlabel = (TextView) findViewById(lay_ids[i]).findViewWithTag("label");
            TextView textvalue = (TextView) findViewById(lay_ids[i]).findViewWithTag("value");
            if (v.getId() == lay_ids[i]) {
                ThemeUtil.ThemeColors theme = ThemeUtil.createTheme(currentActivity);

                imgview.setImageResource(CollectListActivity.getArrowIconRes(currentActivity));
                bgline.setVisibility(View.VISIBLE);
                bgline.setBackgroundColor(theme.themeColor);
                textlabel.setTextColor(theme.themeColor);

                // The tapped cell's current code becomes the value the popup starts with, and a
                // missing tag becomes an empty string below.
                selectedTag = textvalue.getTag(R.string.app_name);
                switch (i) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 5;
                    break;
                case 3:
                    type = 4;
                    break;
                case 4:
                    type = 7;
                    break;
                default:
                    break;
                }

                activeArrow = imgview;
            } else {
                imgview.setImageResource(R.drawable.arrow_downslcgrey);
                bgline.setVisibility(View.INVISIBLE);
                textlabel.setTextColor(Color.parseColor("#333333"));
            }
        }

        if (selectedTag == null) {
            selectedTag = "";
        }
        // For all types except the function type, any open function popup is closed, and a new
        // SearchConditionPopup is shown under the condition bar and reports back to onSelected.
        if (type != 2) {

            if (conditionPopup.isShowing()) {
                conditionPopup.dismiss();
            }
            SearchConditionPopup filterPopup = new SearchConditionPopup(this, type, selectedTag.toString());
            filterPopup.setOnSelectListener(this);
            filterPopup.setStateListener(new FilterPanelCallback(this));
            filterPopup.showAsDropDown(conditionBar);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The job is looked up by the adapter item id, cast to int, and its details screen is
        // opened with its id and type.
        HotJobObject job = jobs.get((int) id);
        Intent intent = new Intent(JobSearchActivity.this, JobDetailsActivity.class);
        intent.putExtra("jobId", job.jobId);
        intent.putExtra("jobType", job.type);
        startActivity(intent);
        Log.e("zwz", "jobid=" + job.jobId);
    }

    @Override
    public final void onLoadMore() {
        loadJobs(false);
    }

    @Override
    public final void onRefresh() {
        loadJobs(true);
    }

}
