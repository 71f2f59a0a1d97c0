/*
 * Shows the current user's recommended jobs in an XListView backed by RecommendJobAdapter, and
 * puts edit, select-all and cancel buttons in the title bar, each with its own listener object.
 * onCreate wires every view and then calls checkResumeState. That method loads jobs through
 * RecommendJobManager when AppConstants.currentUserId is set, and otherwise runs a LogonHelper
 * login check first. RecommendJobTask fetches either a user record or a profile-completeness
 * record off the main thread; its onPostExecute then opens EditBasicInfoActivity or lists the
 * missing profile fields. Package-visible fields such as editState, hasMore and totalCount carry
 * state between these steps.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.RecommendJobAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserBaseInfo;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserBaseInfoParser;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LocalDataRepository;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.RecommendJobManager;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 职位推荐Activity，显示职位推荐信息列表，可进行编辑或删除
 */
public class RecommendJobActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 任务类型，用于区分是获取用户信息还是判断完善基本信息
     */
    private final int userInfoType = 0;
    /**
     * Task type that makes fetchData request the profile-completeness check and parse it with
     * UserBaseInfoParser.
     */
    private final int baseInfoType = 1;
    /**
     * Request code compared in onActivityResult; that branch finishes the activity when the user
     * is no longer logged in.
     */
    private final int editRequestCode = 1000;

    /**
     * 列表视图
     */
    XListView jobListView;//列表

    /**
     * Filled once in onCreate with an HTML-styled description of the feature.
     */
    private TextView notifyTextView;
    RecommendJobAdapter jobAdapter;//列表的适配器
    /**
     * Formats the refresh-time label given to the list when the activity is created.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    RelativeLayout emptyLayout;//空显示

    LocalDataRepository progressHelper;

    /**
     * Compared with pageSize in setTotalCount to decide whether the list footer stays visible.
     */
    int totalCount = 0;
    int pageSize = 10;

    boolean hasLoaded = false;

    private final int refreshType = 1;
    private final int loadMoreType = 2;

    /**
     * Value 1 is the state that resetEditMode restores, together with the "编辑" label.
     */
    int editState = 1;//编辑状态信息
    /**
     * 用于更新职位读取状态
     */
    int pendingReadPosition = -1;

    /**
     * Set true by setTotalCount for any positive total and set false by showEmptyView.
     */
    boolean hasMore = false;//是否有推荐数据

    LinearLayout suggestionLayout;//提示信息的Layout
    TextView createJobView;//新建
    TextView editResumeView;

    /**
     * 构造函数
     */
    public RecommendJobActivity() {
        super();
    }

    /**
     * 加载职位推荐信息<br/>
     * 未登录时先检查登录状态，否则直接加载列表信息
     */
    private void checkResumeState() {
        // TextUtils.isEmpty treats both null and "" as no logged-in user.
        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            loadJobData();
        } else {
            // The loading indicator is shown before the asynchronous login check, and the listener
            // is given this activity so it can continue from there.
            showLoading();
            LogonHelper logonHelper = new LogonHelper();
            logonHelper.checkLoginState(this.currentActivity, new RecommendJobNetworkListener(this));
        }

    }

    /**
     * 加载数据
     */
    final void loadJobData() {
        // Shows loading before the request starts; the callback holds this activity so it can fill
        // or empty the list when the result arrives.
        showLoading();
        new RecommendJobManager(this).loadRecommendJobs(new RecommendJobListCallback(this));
    }

    /**
     * 设置总数
     */
    public final void setTotalCount(int totalCount) {
        // Example: totalCount 7 with pageSize 10 sets hasMore and hides the footer; totalCount 25
        // sets hasMore and leaves the footer as it was. A total of 0 never clears hasMore here.
        this.totalCount = totalCount;
        if (totalCount > 0) {
            hasMore = true;
        }
        if (this.pageSize >= this.totalCount) {
            jobListView.mFooterView.hide();
        }
    }

    /**
     * 刷新标题栏及按钮样式
     */
    @Override
    public final void onLoadData() {
        // titleBarView is assigned in onCreate, so the null check covers a call made before that
        // point.
        if (titleBarView != null) {
            titleBarView.applyTheme();
        }
        ButtonStyleUtil.applyStyle(this, this.editButton, ButtonStyleUtil.Style.FOUR);
        ButtonStyleUtil.applyStyle(this, this.selectAllButton, ButtonStyleUtil.Style.FOUR);
        ButtonStyleUtil.applyStyle(this, this.cancelButton, ButtonStyleUtil.Style.FOUR);
        // The local names are crossed with the view ids they look up, and the local editButton
        // shadows the field; both text views get Style.ONE, so the result is the same either way.
        TextView createButton = (TextView) findViewById(R.id.btnEditResumeRecommendJob);
        ButtonStyleUtil.applyStyle(currentActivity, createButton, ButtonStyleUtil.Style.ONE);
        TextView editButton = (TextView) findViewById(R.id.btnCreate_recommednjob);
        ButtonStyleUtil.applyStyle(currentActivity, editButton, ButtonStyleUtil.Style.ONE);
    }

    /**
     * 获取列表视图
     * 
     * @return 列表视图
     */
    public final XListView getListView() {
        return this.jobListView;
    }

    /**
     * Hides the suggestion panel, the list and all three title buttons, shows the empty layout and
     * clears hasMore so nothing reports more data.
     */
    public final void showEmptyView() {
        suggestionLayout.setVisibility(View.GONE);
        this.jobListView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);

        selectAllButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        hasMore = false;
    }
    
    /**
     * 重置编辑状态
     */
    public final void resetEditMode() {
        // Leaves editButton's visibility untouched and only restores its label, so the edit button
        // stays available after editing ends.
        selectAllButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        editButton.setText("编辑");

        editState = 1;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user logged out while the edit screen was open, finish and return so the
        // result-code handling below does not run; otherwise hide the incomplete-profile panel and
        // reload.
        if (editRequestCode == requestCode) {
            if (!UserCenterFragment.isLoggedIn()) {
                finish();
                return;
            }
            findViewById(R.id.llemptyresume_recommednjob).setVisibility(View.GONE);
            checkResumeState();
        }

        // The result code is checked separately from the request code, so one result can reach
        // checkResumeState through both the branch above and this switch.
        switch (resultCode) {
            // Result 1001 only reloads, without hiding the incomplete-profile panel first.
            case 1001: {
                checkResumeState();
                break;
            }
            default: {
                // Without a user id the edit button is hidden; with one, the incomplete-profile
                // panel is hidden and the jobs are reloaded.
                if (TextUtils.isEmpty(AppConstants.currentUserId)) {
                    editButton.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
                        findViewById(R.id.llemptyresume_recommednjob).setVisibility(View.GONE);
                        checkResumeState();
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jobSerch_SuggestionLL:
                // Tapping the suggestion panel dismisses it for the rest of this activity's life.
                suggestionLayout.setVisibility(View.GONE);
                break;
            case R.id.btnEditResumeRecommendJob: {
                // The view is disabled before the task starts so repeated taps do not launch more
                // tasks. Both buttons request userInfoType, which leads to EditBasicInfoActivity.
                ViewUtils.setEnabled(editResumeView, false);
                new RecommendJobActivity.RecommendJobTask().execute(userInfoType);
            }
                break;
            case R.id.btnCreate_recommednjob: {
                ViewUtils.setEnabled(createJobView, false);
                new RecommendJobActivity.RecommendJobTask().execute(userInfoType);
            }
                break;
            default:
                break;
        }

    }

    /**
     * Runs one userid request on a background thread. The type passed to execute picks the parser
     * and method name, and onPostExecute branches on that same type.
     */
    final class RecommendJobTask extends AsyncTask<Integer, Void, Object> {
        final RecommendJobActivity outer = RecommendJobActivity.this;
        /**
         * Written in fetchData on the worker thread and read in onPostExecute; AsyncTask orders
         * doInBackground before onPostExecute, so the value set there is the one read.
         */
        private int requestType = 0;

        /**
         * Set only on paths where fetchData ends without returning a record.
         */
        private String errorMessage;

        @Override
        protected final void onPreExecute() {
            // Runs on the main thread before doInBackground, so loading is visible while the
            // request is in flight.
            showLoading();
        }

        @Override
        protected final Object doInBackground(Integer... params) {
            return fetchData(params);
        }

        @Override
        protected final void onPostExecute(Object obj) {
            // Results are applied only while ActivityStack.getInstance().isUnique returns false
            // for this activity; otherwise the result is dropped without touching any view.
            if (!ActivityStack.getInstance().isUnique(RecommendJobActivity.this)) {
                if (null != obj) {
                    if (this.requestType == baseInfoType) {
                        UserBaseInfo baseInfo = (UserBaseInfo) obj;
                        // An isperfect value of "0" means the profile is incomplete; each empty
                        // field adds its Chinese name with a leading comma.
                        if ("0".equals(baseInfo.isperfect)) {
                            String perfectInfo = "";
                            if (TextUtils.isEmpty(baseInfo.city)) {
                                perfectInfo += ",城市";
                            }
                            if (TextUtils.isEmpty(baseInfo.jobtarget)) {
                                perfectInfo += ",求职意向";
                            }
                            if (TextUtils.isEmpty(baseInfo.workmodecode)) {
                                perfectInfo += ",工作性质";
                            }
                            // Example: empty city and workmodecode give ",城市,工作性质", and removing
                            // the first comma leaves "城市,工作性质". With no empty field the string
                            // stays "" and the text is not replaced.
                            perfectInfo = perfectInfo.replaceFirst(",", "");

                            if (!TextUtils.isEmpty(perfectInfo)) {
                                String locationString = "亲，获取推荐职位需要完善个人基本信息\n请完善：" + perfectInfo + "信息后再试";
                                SpannableString sp = new SpannableString(locationString);
                                ForegroundColorSpan frc = new ForegroundColorSpan(getResources()
                                        .getColor(R.color.red));
                                // The fixed prefix contains none of the field names, so indexOf
                                // lands right after "请完善：". The span colours exactly the listed
                                // fields red.
                                int start = locationString.indexOf(perfectInfo);
                                sp.setSpan(frc, start, start + perfectInfo.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) findViewById(R.id.tvemptyinfo_recommendjob)).setText(sp);
                            }

                            // The panel is shown even when perfectInfo is empty, with whatever
                            // text the view already held.
                            findViewById(R.id.llemptyresume_recommednjob).setVisibility(View.VISIBLE);

                            dismissProgress();
                        } else {
                            findViewById(R.id.llemptyresume_recommednjob).setVisibility(View.GONE);
                        }
                    } else if (this.requestType == userInfoType) {
                        // The user record is passed as the "info" extra with index "0". Request
                        // code 1001 is used here, so a return from that screen is handled in
                        // onActivityResult by its result code.
                        UserInfo baseInfo = (UserInfo) obj;

                        dismissProgress();

                        Intent editBasicInfoIntent = new Intent(currentActivity,
                                EditBasicInfoActivity.class);
                        editBasicInfoIntent.putExtra("info", baseInfo);// 传递base
                        editBasicInfoIntent.putExtra("index", "0");
                        startActivityForResult(editBasicInfoIntent, 1001);
                    }

                } else {
                    // Null or empty messages show nothing; the progress indicator is dismissed
                    // only when a message is shown.
                    if (null != errorMessage && !"".equals(errorMessage)) {
                       
                        dismissProgress();
                        showMessage(errorMessage);
                    }
                }
            }
        }

        private Object fetchData(Integer... params) {
            Object result = null;
            BaseParser parser = null;
            // execute must be given at least one Integer; calling it with no arguments makes
            // params[0] throw.
            this.requestType = params[0];
            RequestObject requestObject = new RequestObject();
            // Any type other than the two known ones leaves parser null and no method set on the
            // request.
            if (this.requestType == baseInfoType) {
                parser = new UserBaseInfoParser();
                requestObject.method = "isw.user.baseinfo.isperfect";
            } else if (this.requestType == userInfoType) {
                parser = new UserInfoParser();
                requestObject.method = "isw.user.get";
            }

            requestObject.map.put("userid", AppConstants.currentUserId);

            String xmlContent = RequestBuilder.build(requestObject);
            try {
                ResponseObject responseObject = ResponseParser.fetchXml(xmlContent, parser);

                // Checked after the network call so a result is discarded when the isUnique
                // condition holds by then; this return also skips the error runnable.
                if (ActivityStack.getInstance().isUnique(RecommendJobActivity.this)) {
                    return result;
                }

                // Code "1" with at least one item returns the first item. Code "1" with no items,
                // or a null code, gives the network_error string; any other code uses the server's
                // msg.
                if (null != responseObject.code) {
                    if ("1".equals(responseObject.code)) {
                        if (null != responseObject.dataList && !responseObject.dataList.isEmpty()) {
                            return responseObject.dataList.get(0);
                        }
                        this.errorMessage = RecommendJobActivity.this.currentActivity
                                .getResources().getString(R.string.network_error);
                    } else {
                        this.errorMessage = responseObject.msg;
                    }
                } else {
                    this.errorMessage = RecommendJobActivity.this.currentActivity.getResources()
                            .getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception ends the same way as a failed response: silently when isUnique is
                // true, otherwise with the network_error message.
                if (ActivityStack.getInstance().isUnique(RecommendJobActivity.this)) {
                    return result;
                }
                this.errorMessage = RecommendJobActivity.this.currentActivity.getResources()
                        .getString(R.string.network_error);
            }

            // Reached only on failure paths that were not cut short by the isUnique check; the
            // runnable receives this task, whose errorMessage is set by now.
            handler.post(new ErrorPostRunnable(this));

            return result;
        }

    }

    /**
     * Created in code in onCreate and placed in the title bar instead of being inflated from the
     * layout.
     */
    Button editButton;
    Button selectAllButton;
    Button cancelButton;
    /**
     * 列表显示项的点击监听
     */
    AdapterView.OnItemClickListener itemClickListener = new RecommendJobItemClickListener(this);
    TitleBar titleBarView;

    /**
     * 初始化<br/>
     * 初始化控件及相关监听器
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_job_activity);

        TextView tvSubmit = (TextView) findViewById(R.id.tvSubmit_suggestjob);

        // setMovementMethod lets LinkMovementMethod handle touches on the text's spans; the
        // following calls turn off the view's own click, focus, press and long-press handling.
        tvSubmit.setMovementMethod(LinkMovementMethod.getInstance());
        tvSubmit.setClickable(false);
        tvSubmit.setFocusable(false);
        tvSubmit.setPressed(false);
        tvSubmit.setLongClickable(false);
        
        String submitStr = tvSubmit.getText().toString();
        Drawable drawable = getResources().getDrawable(R.drawable.dg);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The five-character "[btn]" placeholder is appended after the text and covered by an
        // ImageSpan, so the drawable is shown in its place. Example: for text of length 6, both
        // spans cover 6 to 11. The trailing space puts a character after the spans.
        SpannableString spanString = new SpannableString(submitStr + "[btn]" + " ");
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan localImageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int start = submitStr.length();
        int end = start + "[btn]".length();
        spanString.setSpan(localImageSpan,start, end,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // NewsPaperSpan covers the same range as the image, so both apply to the image position.
        spanString.setSpan(new NewsPaperSpan(this), start, end,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubmit.setText(spanString);
        titleBarView = new TitleBar(currentActivity, findViewById(R.id.title_bar), "职位推荐", true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout barValueLayout = new LinearLayout(currentActivity);
        barValueLayout.setLayoutParams(layoutParams);
        // Horizontal orientation, so the three buttons sit in one row.
        barValueLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Width 0 with weight 1 gives each of the three buttons an equal share of the row's width.
        LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParamsEdit.weight = 1;

        editButton = new Button(currentActivity);
        editButton.setLayoutParams(layoutParamsEdit);
        editButton.setText("编辑");
        // INVISIBLE keeps the edit button's space in the row while hidden; the other two buttons
        // are GONE and take no space.
        editButton.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams selectAllButtonLayoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectAllButtonLayoutParams.weight = 1;
        // The px10 dimension in pixels is divided by the screen density. Example: 20 px at density
        // 2.0 gives a 10 px right margin.
        selectAllButtonLayoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.px10) / getResources()
                .getDisplayMetrics().density);

        selectAllButton = new Button(currentActivity);
        selectAllButton.setLayoutParams(selectAllButtonLayoutParams);
        selectAllButton.setText("全选");
        selectAllButton.setVisibility(View.GONE);

        LinearLayout.LayoutParams cancelButtonLayoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButtonLayoutParams.weight = 1;
        cancelButtonLayoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.px10) / getResources()
                .getDisplayMetrics().density);

        cancelButton = new Button(currentActivity);
        cancelButton.setLayoutParams(cancelButtonLayoutParams);
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.GONE);

        // Adding in this order puts select-all and cancel on the left and the edit button at the
        // right end of the row.
        barValueLayout.addView(selectAllButton);
        barValueLayout.addView(cancelButton);
        barValueLayout.addView(editButton);

        titleBarView.setRightView(barValueLayout);

        suggestionLayout = (LinearLayout) findViewById(R.id.jobSerch_SuggestionLL);
        suggestionLayout.setOnClickListener(this);
        // The delete control gets its own listener object, built with this activity.
        findViewById(R.id.btnDelete_suggestjob).setOnClickListener(
                new RecommendJobHideClickListener(this));

        progressHelper = new LocalDataRepository(currentActivity);
        emptyLayout = (RelativeLayout) findViewById(R.id.llEmptyEditRecommendJob);
        notifyTextView = (TextView) findViewById(R.id.tvFunctionNotifyRecommendJob);
        // Html.fromHtml turns the font tag into a coloured span over the listed criteria.
        String str="本功能根据你填写的<font color='#f15928'>求职意向、所在城市、性别、年龄</font>等数据，个性化推荐适合你的职位信息。若无职位推荐，请修改简历里的个人基本资料后再试。";
        Spanned sp = Html.fromHtml(str);
        notifyTextView.setText(sp);
        createJobView = (TextView) findViewById(R.id.btnCreate_recommednjob);
        createJobView.setOnClickListener(this);
        editResumeView = (TextView) findViewById(R.id.btnEditResumeRecommendJob);
        editResumeView.setOnClickListener(this);

        this.jobListView = (XListView) findViewById(R.id.xlvcontent_recommendjob);
        this.jobAdapter = new RecommendJobAdapter(this);
        this.jobListView.setAdapter(this.jobAdapter);
        // Pull-to-load-more is off and the footer starts hidden; setTotalCount may hide it again
        // once a total is known.
        this.jobListView.setPullLoadEnable(false);
        this.jobListView.mFooterView.hide();
        this.jobListView.setRefreshTime(dateFormat.format(new Date()));
        this.jobListView.setXListViewListener(new RecommendJobRefreshListener(this));

        selectAllButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        // Each title button gets its own listener object built with this activity.
        this.selectAllButton.setOnClickListener(new RecommendJobMoreClickListener(this));
        this.cancelButton.setOnClickListener(new RecommendJobEditClickListener(this));
        this.editButton.setOnClickListener(new RecommendJobDeleteClickListener(this));
        // Runs last, after every view, adapter and listener is assigned, so loading or the login
        // check starts with all of them in place.
        checkResumeState();
    }

    /**
     * 系统恢复操作<br/>
     * 更新列表中职位读取状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Any position other than -1 marks that row as read with readstate "1" and redraws the
        // list. Resetting it to -1 makes the update happen only once.
        if (pendingReadPosition != -1) {
            RecommendJobInfo ji = (RecommendJobInfo) jobAdapter.getItem(pendingReadPosition);
            ji.readstate = "1";
            jobAdapter.notifyDataSetChanged();
            pendingReadPosition = -1;
        }
    }
}
