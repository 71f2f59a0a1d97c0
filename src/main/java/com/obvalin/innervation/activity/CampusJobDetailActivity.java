/*
 * Shows the details of one campus recruitment event, chosen by the intent's "id" extra, and lets
 * the user collect the event or cancel a collection. onCreate wires the views and a WebView whose
 * page calls back through the "jobclient" JavaScript bridge, then starts JobDetailThread. Each
 * worker builds an XML request with RequestBuilder, fetches and parses it through
 * ResponseParser.fetchXml, and hands results to the UI thread by posting tasks to handler.
 * showDetail fills the rows from a CampusJobDetail and a list of recent events. Login changes
 * arrive in onStatusChanged, which reloads the details at once, or sends the user to log in and
 * reloads in onResume.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.CampusJobParserDetail;
import com.obvalin.innervation.parser.CampusJobRegionParser;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ButtonStyleUtil.Style;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.text.SimpleDateFormat;

/**
 * <b>功能描述：</b>宣讲会、招聘会详情页面<br>
 * 
 * 
 */
public class CampusJobDetailActivity extends BaseActivity implements ActivityStack.ActivityStateListener {

    /**
     * The time, city and address views are filled by showDetail, or the row holding each one is
     * hidden when its field is null or empty.
     */
    TextView timeView;

    TextView cityView;

    TextView addressView;

    private TextView companyView;

    TextView detailsView;

    /**
     * Header of the recent events section; showDetail sets it to a city title, to recentMessage,
     * or hides it.
     */
    TextView recentInfoView;
    
    /**
     * Gets one inflated row per recent event from showDetail.
     */
    LinearLayout recentInfoLayout;

    TitleBar titleBar;

    /**
     * Returned by titleBar.setRightLabel. onLoadData reads its label to choose a style: "收藏" gets
     * the plain style and any other text gets the selected style.
     */
    TextView collectButton;

    /**
     * CancelCollectTask clears this once a cancel succeeds.
     */
    boolean collected;

    private WebView webView;
    
    /**
     * Dereferenced only in onResume, and only after a null check.
     */
    LogonHelper logonHelper;

    /**
     * Sent as the id of the detail request and as the targetid of the cancel request.
     */
    String jobId = null;
    
    /**
     * onStatusChanged sets this in both of its branches, and CollectFairThread clears it when its
     * run ends.
     */
    boolean collectPending = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.setContentView(R.layout.campusjobdetail);

        Intent intent = this.getIntent();
        // getStringExtra returns null when the extra is absent, and jobId then stays null.
        jobId = intent.getStringExtra("id");

        titleBar = new TitleBar(this, this.findViewById(R.id.title_bar), (byte) 0);
        collectButton = titleBar.setRightLabel("收藏", new JobCollectClick(this));

        timeView = (TextView) this.findViewById(R.id.tvOrganizeTime);
        cityView = (TextView) this.findViewById(R.id.tvOrganizeCity);
        addressView = (TextView) this.findViewById(R.id.tvOrganizeAddr);
        companyView = (TextView) this.findViewById(R.id.tvOrganizeCompany);
        detailsView = (TextView) this.findViewById(R.id.tvOrganizeDetails);
        recentInfoView = (TextView) this.findViewById(R.id.tvRecentInfo);
        recentInfoLayout = (LinearLayout) this.findViewById(R.id.linLayRecentInfo);

        webView = (WebView) findViewById(R.id.wv_campusjobdetail);
        webView.getSettings().setSupportZoom(false); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(false); // 设置显示缩放按钮
        // JavaScript is enabled so the page can call jobclient.itemclick, which
        // JavaScriptInterface forwards to the UI thread.
        webView.getSettings().setJavaScriptEnabled(true); // 可以执行js
        // Colour 0 is fully transparent ARGB, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
        webView.setWebViewClient(new JobWebViewClient(this));
        
        // Stays disabled until JobDetailThread posts ShowCollectButtonTask. It posts that task
        // after any load that finds the activity alive, whether the load succeeded or failed.
        collectButton.setEnabled(false);

        showLoading();
        new JobDetailThread(jobId).start();
    }
    
    /**
     * onStatusChanged sets this when it sends the user to log in. onResume then reloads the
     * details once a user id exists.
     */
    private boolean loginRequired = false;
    
    @Override
    protected void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats both null and "" as "not logged in".
        if (loginRequired && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            showLoading();
            new JobDetailThread(jobId).start();
        }
        if (logonHelper != null) logonHelper.dismissInviteCodeDialog();
    }

    @Override
    public final void onStatusChanged(boolean validState) {
        // A valid state reloads the details so they are fetched again with the user's id.
        // Otherwise the login screen opens, and onResume reloads on return.
        if (validState) {
            showLoading();
            new JobDetailThread(jobId).start();
            collectPending = true;
        } else {
            LogonHelper.startLogonActivity(this, "请登录后再收藏!");
            loginRequired = true;
            collectPending = true;
        }
    }

    @Override
    public final void onDone() {
        dismissProgress();
    }
    
    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
        // The label text stands in for the collected state here, so the button keeps the style
        // that matches its label after a theme change.
        if ("收藏".equals(collectButton.getText().toString().trim())) {
            ButtonStyleUtil.applyStyle(currentActivity, collectButton, Style.FOUR);
        } else {
            ButtonStyleUtil.setSelectedStyle(currentActivity, collectButton, Style.FOUR);
        }

    }

    // 显示详情内容与最近招聘会列表
    static void showDetail(CampusJobDetailActivity activity, CampusJobDetail detail, CampusJob recentJobs,
            String recentMessage) {
        activity.dismissProgress();
        // An empty start time hides its whole row rather than showing a blank value.
        if (detail.starttime != null && !"".equals(detail.starttime)) {
            String startTime = detail.starttime;
            try {
                // Reparses the server's seconds-precision time and drops the seconds, so a value
                // ending in 14:30:05 shows as 14:30. If the parse fails, the exception is printed
                // and startTime keeps the raw string, which is then shown.
                startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.timeView.setText(startTime);
        } else {
            activity.findViewById(R.id.jubanshijian_rela_zph).setVisibility(View.GONE);
        }
        if (detail.cityname != null && !"".equals(detail.cityname)) {
            activity.cityView.setText(detail.cityname);
        } else {
            activity.findViewById(R.id.jubancity_rela_zph).setVisibility(View.GONE);
        }
        if (detail.address != null && !"".equals(detail.address)) {
            activity.addressView.setText(detail.address);
        } else {
            activity.findViewById(R.id.jubandidian_rela_zph).setVisibility(View.GONE);
        }
        if (detail.content != null && !"".equals(detail.content)) {
            // The HTML content is rendered as styled text in a TextView, not in the WebView. Its
            // row becomes visible only when there is content.
            Spanned content = Html.fromHtml("<html><body>" + detail.content + "</body></html>");
            activity.detailsView.setText(content);
            activity.findViewById(R.id.campusjobdetail_lin_tvOrganizeDetails).setVisibility(View.VISIBLE);
        }
        // A list that is null or empty falls through to the recentMessage branch below.
        if (recentJobs != null && recentJobs.list != null && !recentJobs.list.isEmpty()) {
            // For example, a firstcityname of X yields the header "X最近招聘会".
            activity.recentInfoView.setText(detail.firstcityname + "最近招聘会");
            for (int i = 0; i < recentJobs.list.size(); i++) {
                CampusJobItem item = recentJobs.list.get(i);
                View itemView = View.inflate(activity, R.layout.item_campus_job_detail, null);
                ((TextView) itemView.findViewById(R.id.tvItemCampusJobDetailTitle)).setText(item.title);
                // Each row opens the detail of its own CampusJobItem when clicked.
                itemView.setOnClickListener(new JobDetailOpenClick(activity, item));
                activity.recentInfoLayout.addView(itemView);
            }
            if (recentJobs.list.size() > 0) {
                // 去掉最后一项的分隔线
                int lastIndex = activity.recentInfoLayout.getChildCount() - 1;
                // The last child of recentInfoLayout is the row inflated for the final item. The
                // cast and removal expect that row's root to be a LinearLayout whose last child is
                // the divider, so with three rows only the third loses its divider.
                LinearLayout lastItem = (LinearLayout) activity.recentInfoLayout.getChildAt(lastIndex);
                lastItem.removeViewAt(lastItem.getChildCount() - 1);
                activity.findViewById(R.id.linLayRecentInfo_line).setVisibility(View.VISIBLE);
            }
            // Returning here means recentMessage is used only when there are no recent events.
            return;
        }
        // With no events and no message, the section header is hidden.
        if (TextUtils.isEmpty(recentMessage)) {
            activity.recentInfoView.setVisibility(View.GONE);
        } else {
            activity.recentInfoView.setText(recentMessage);
        }
    }

    // 线程, 拉取招聘会/宣讲会详细内容
    final class JobDetailThread extends Thread {

        final CampusJobDetailActivity activity = CampusJobDetailActivity.this;

        /**
         * Stays null on success. It is set from response.msg for a code other than "1", and to the
         * network error text for a null code or an exception, and a non-null value makes run post
         * JobLoadFailedTask.
         */
        String errorMessage = null;

        /**
         * Captured at construction, so a thread keeps the id it was started with.
         */
        String jobId = null;

        public JobDetailThread(String jobId) {
            this.jobId = jobId;
        }

        @Override
        public final void run() {
            RequestObject request = new RequestObject();
            request.method = "isw.jobfairs.detail";
            // userid is added only for a logged-in user, so otherwise the request carries only the
            // id.
            if (AppConstants.currentUserId != null
                    && !"".equals(AppConstants.currentUserId)) {
                request.map.put("userid", AppConstants.currentUserId);
            }
            request.map.put("id", jobId);

            String requestXml = RequestBuilder.build(request);
            CampusJobParserDetail parser = new CampusJobParserDetail();
            try {
                ResponseObject response = ResponseParser.fetchXml(requestXml, parser);
                // Checked right after the blocking fetch, because the screen may have closed while
                // waiting; returning here posts nothing.
                if (ViewUtils.isActivityDead(currentActivity)) {
                    return;
                }
                if (response.code != null) {
                    if (response.code.equals("1")) {
                        // 更新招聘会详细内容
                        if (response.dataList != null && response.dataList.size() > 0) {
                            CampusJobDetail job = (CampusJobDetail) response.dataList.get(0);
                            handler.post(new JobDetailLoadedTask(this, job));
                        }
                    } else {
                        errorMessage = response.msg;
                    }
                } else {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ViewUtils.isActivityDead(currentActivity)) {
                    return;
                }
                errorMessage = getResources().getString(R.string.network_error);
            }
            if (ViewUtils.isActivityDead(currentActivity)) {
                return;
            }
            // Posted whether the load succeeded or failed, and before any error task.
            handler.post(new ShowCollectButtonTask(this));
            if (errorMessage != null) {
                // 提示错误消息
                handler.post(new JobLoadFailedTask(this));
            }
        }

    }

    /**
     * 收藏招聘会
     */
    final class CollectFairThread extends Thread {

        final CampusJobDetailActivity activity = CampusJobDetailActivity.this;

        /**
         * Null means success. It is set from the response message, or to the network error text
         * for a null code or an exception.
         */
        String errorMessage;

        private String fairId;

        public CollectFairThread(String fairId) {
            super();
            this.fairId = fairId;
        }

        @Override
        public final void run() {
            RequestObject map = new RequestObject();
            map.method = "isw.user.fairs.collect";
            // userid is sent only when a user is logged in.
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
                map.map.put("userid", AppConstants.currentUserId);
            }
            map.map.put("targetid", fairId);
            final String strXML = RequestBuilder.build(map);

            CampusJobParserDetail jobDetail = new CampusJobParserDetail();
            try {
                ResponseObject object = ResponseParser.fetchXml(strXML,
                        jobDetail);
                if (object.code != null) {
                    // Only code "1" counts as collected, and CollectSuccessTask reports it on the
                    // UI thread.
                    if (object.code.equals("1")) {
                        handler.post(new CollectSuccessTask(this));
                    } else {
                        errorMessage = object.msg;
                    }
                } else {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = getResources().getString(R.string.network_error);
            }
            if (errorMessage != null) {
                handler.post(new CollectResultTask(this));
            }
            // This runs on the worker thread right after the posts. collectPending can therefore
            // turn false before CollectSuccessTask or CollectResultTask runs on the UI thread.
            collectPending = false;
        }
    }

    // 取最近三个招聘会
    final class RecentFairsThread extends Thread {

        final CampusJobDetailActivity activity = CampusJobDetailActivity.this;

        String errorMessage;

        BaseParser parser;

        CampusJobDetail jobDetail;

        private String fairId;

        public RecentFairsThread(CampusJobDetail jobDetail, String fairId) {
            this.jobDetail = jobDetail;
            this.fairId = fairId;
        }

        @Override
        public final void run() {
            RequestObject request = new RequestObject();
            request.method = "isw.regionfairs.list";
            // The region is taken from the already loaded detail, so this thread needs that detail
            // before it starts.
            request.map.put("citycode", jobDetail.citycode);
            request.map.put("id", fairId);
            // Indexes 1 through 3 ask the server for a window of at most three events.
            request.map.put("beginindex", "1");
            request.map.put("endindex", "3");
            String requestXml = RequestBuilder.build(request);
            parser = new CampusJobRegionParser();
            try {
                ResponseObject response = ResponseParser.fetchXml(requestXml, parser);
                if (response.code != null) {
                    // Code "1" with data posts JobListLoadedTask, and code "1" without data posts
                    // JobErrorTask. Any other code, a null code or an exception ends in
                    // JobRequestFailedTask.
                    if (response.code.equals("1")) {
                        if (response.dataList != null && response.dataList.size() > 0) {
                            handler.post(new JobListLoadedTask(this, response));
                        } else {
                            handler.post(new JobErrorTask(this, response));
                        }
                    } else {
                        errorMessage = response.msg;
                    }
                } else {
                    errorMessage = getResources().getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = getResources().getString(R.string.network_error);
            }
            if (errorMessage != null) {
                handler.post(new JobRequestFailedTask(this));
            }
        }
    }

    // 网页回调
    public class JavaScriptInterface extends LoginHelper {

        final CampusJobDetailActivity activity = CampusJobDetailActivity.this;

        @JavascriptInterface
        public void itemclick(final String msg) {
            handler.post(new JsJobOpenTask(this, msg));
        }
    }

    // 取消招聘会收藏
    final class CancelCollectTask extends AsyncTask<Void, Void, Void> {

        private PraiseParser praiseParser;

        /**
         * Null or empty means the cancel succeeded.
         */
        private String errorMessage;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {

            RequestObject map = new RequestObject();
            map.appkey = "YOUR_APP_KEY";
            map.method = "isw.user.collect.cancle";
            map.map.put("type", "3");// 招聘会传3
            map.map.put("targetid", jobId);
            // userid is sent even when no user is logged in, unlike the other requests here.
            map.map.put("userid", AppConstants.currentUserId);// 当前用户id
            String strXML = RequestBuilder.build(map);

            praiseParser = new PraiseParser();
            try {
                ResponseObject object = ResponseParser.fetchXml(strXML,
                        praiseParser);
                if (object.code != null) {
                    // Only code "1" leaves errorMessage null, which onPostExecute reads as
                    // success.
                    if (!object.code.equals("1")) {
                        errorMessage = object.msg;
                    }
                } else {
                    errorMessage = getResources().getString(
                            R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = getResources().getString(R.string.network_error);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread. A null or empty errorMessage takes the success branch, which
            // restores the "收藏" label and plain style so that onLoadData keeps them consistent.
            super.onPostExecute(result);
            // 提示错误消息
            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
                
            } else {

                showMessage("取消收藏成功");
                collectButton.setText("收藏");
                ButtonStyleUtil.applyStyle(currentActivity, collectButton, Style.FOUR);
                collected = false;
            }
            // Dismissed in both branches.
            dismissProgress();

        }
    }
}
