/*
 * Shows the details of one campus talk, or of a job fair when the intent's "type" extra is 2, and
 * lets the user collect it, set a remind, share it or report an error. onCreate starts three
 * loads: EntDateAdTask (share-ad end date), DetailThread (the detail itself, posted back to the UI
 * thread), and ShareAdTask, which showDetail starts once the views are filled. Each load sets one
 * slot of stepFlags through markLoaded, and the progress is dismissed only when all three are set.
 * Login checks report back through onStatusChanged, which reads the action field, and results of
 * the logon screens return through onActivityResult; finish hands the remind state back to the
 * caller.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvalin.innervation.model.CampusJob;
import com.obvalin.innervation.model.CampusJobDetail;
import com.obvalin.innervation.model.CampusJobItem;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.CampusJobParserDetail;
import com.obvalin.innervation.parser.CareerTalkOtherParser;
import com.obvalin.innervation.parser.CustomMadeScoreParser;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SetRemindParser;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.CheckBindManager;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.LoginHelper;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.MarqueeText;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Activity's callbacks (onDone, onStatusChanged, onLoadData) are called by the surrounding
 * framework classes, not by code in this activity.
 */
public class XuanJiangHuiDetailsAcitvity extends BaseActivity implements ActivityStack.ActivityStateListener {
    TextView favoriteButton;
    TitleBar titleBar;
    /** Campus talk id. */
    String campusId = null;
    /** Campus talk title. */
    String lectureName;
    /** Company name. */
    MarqueeText companyText;
    /**
     * Its listener is set in onCreate, and checkBind is called on it once a user id exists after a
     * successful login check or a return from the logon screen.
     */
    CheckBindManager loginHelper;
    private ScrollView scrollView;
    LogonHelper logonHelper;
    /**
     * Set to true in onStatusChanged for the collect action and reset to false at the end of each
     * CollectThread run that finds the activity alive.
     */
    boolean loginHandled = false;
    /**
     * Set when the user is sent to log in before collecting; onResume then reloads the detail
     * exactly once if a user id has appeared.
     */
    private boolean pendingLogin = false;
    /** Action to continue after the login check: 1 collect, 3 report an error. */
    int action = 0;
    /** School name. */
    MarqueeText schoolText;
    /** Time. */
    MarqueeText timeText;
    /** City. */
    MarqueeText cityText;
    /** Address. */
    MarqueeText addressText;
    /** Remind label. */
    TextView tipsText;
    LinearLayout tipsLayout;
    ImageView tipsImage;
    ImageView tipsIcon;
    ImageView tipsHelpImage;
    RelativeLayout firstShowLayout;
    /**
     * authorPrefix and authorSuffix are read from string resources in onCreate and wrap the author
     * name in the hint text built by showDetail.
     */
    String authorPrefix;
    String authorSuffix;
    TextView recentInfoTitle;
    LinearLayout recentInfoLayout;
    boolean adLoaded = false;
    /** Whether the remind tip is shown. */
    boolean tipsVisible;
    PreferenceStore prefs;
    private LinearLayout shareLayout;
    /**
     * Cleared when a cancel-collect request succeeds.
     */
    boolean collecting;
    ImageView shareImage;
    ImageView shareHintImage;
    TextView hintText;
    ImageView errorImage;
    /**
     * Default share text, replaced by ShareAdTask with the server template once company and school
     * are filled in.
     */
    String shareText = "发现了一个宣讲会很全的平台——和工作，还能免费短信提醒，再也不会错过任何一场宣讲会！下载和工作客户端  http://t.cn/zQcnCIu";
    private WebView webView;
    /**
     * Three done-flags (0 or 1), one per loading step: index 0 EntDateAdTask, 1 showDetail, 2
     * ShareAdTask.
     */
    private int[] stepFlags;
    /**
     * True only when the detail carried a non-empty isremind value; finish returns remindState to
     * the caller only in that case.
     */
    boolean remindChanged = false;
    /**
     * 0 means no remind is set and 1 means a remind is set, taken from detail.isremind where "0"
     * maps to 0 and any other value maps to 1.
     */
    int remindState;
    /**
     * 1 (the default) selects the campus-talk server methods, and 2 selects the job-fair methods
     * and cancel type "3".
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obvalin.innervation.R.layout.xuanjianghui);
        // Allocated before any task starts, because EntDateAdTask and showDetail both write into
        // it through markLoaded.
        stepFlags = new int[3];

        type = getIntent().getIntExtra("type", 1);

        campusId = getIntent().getStringExtra("id");

        titleBar = new TitleBar(this, findViewById(com.obvalin.innervation.R.id.title_bar), (byte) 0);
        titleBar.setLeftClickListener(new XuanJiangBackListener(this));
        titleBar.setTitle("宣讲会详情");

        favoriteButton = titleBar.setRightLabel("收藏", new XuanJiangFavoriteListener(this));
        // Starts disabled; in this class only CancelCollectTask's onPostExecute re-enables it.
        ViewUtils.setEnabled(favoriteButton, false);

        shareLayout = (LinearLayout) findViewById(com.obvalin.innervation.R.id.share_lin_xuanjianghui);
        shareLayout.setOnClickListener(new XuanJiangShareListener(this));

        authorPrefix = getResources().getString(com.obvalin.innervation.R.string.tishiauthleft_xuanjianghui);
        authorSuffix = getResources().getString(com.obvalin.innervation.R.string.tishiauthright_xuanjianghui);

        // Holds the "firstshow" integer that showDetail reads to decide whether to show the
        // first-time overlay.
        prefs = new PreferenceStore(currentActivity, "xuanjianghui");

        timeText = (MarqueeText) findViewById(com.obvalin.innervation.R.id.tvOrganizeTime);
        cityText = (MarqueeText) findViewById(com.obvalin.innervation.R.id.tvOrganizeCity);
        addressText = (MarqueeText) findViewById(com.obvalin.innervation.R.id.tvOrganizeAddr);
        companyText = (MarqueeText) findViewById(com.obvalin.innervation.R.id.tvOrganizeCompany);
        schoolText = (MarqueeText) findViewById(com.obvalin.innervation.R.id.tvOrganizeSchool);
        recentInfoTitle = (TextView) findViewById(com.obvalin.innervation.R.id.tvRecentInfo);
        recentInfoLayout = (LinearLayout) findViewById(com.obvalin.innervation.R.id.linLayRecentInfo);
        shareImage = (ImageView) findViewById(com.obvalin.innervation.R.id.share_image_xuanjianghui);
        shareHintImage = (ImageView) findViewById(com.obvalin.innervation.R.id.shareli_image_xuanjianghui);
        hintText = (TextView) findViewById(com.obvalin.innervation.R.id.wenxingtishi_text_xuanjianghui);
        errorImage = (ImageView) findViewById(com.obvalin.innervation.R.id.msgerr_image_xuanjianghui);
        tipsImage = (ImageView) findViewById(com.obvalin.innervation.R.id.tips_image_xuanjianghui);
        tipsText = (TextView) findViewById(com.obvalin.innervation.R.id.tips_text_xuanjianghui);

        scrollView = (ScrollView) findViewById(com.obvalin.innervation.R.id.svJobDetails);
        scrollView.setOnTouchListener(new XuanJiangScrollTouchListener(this));

        errorImage.setOnClickListener(new XuanJiangReportListener(this));

        loginHelper = new CheckBindManager(currentActivity);
        loginHelper.setListener(new XuanJiangShareCallbackAdapter(this));

        tipsLayout = (LinearLayout) findViewById(com.obvalin.innervation.R.id.tipslin_lin_xuanjianghui);
        tipsLayout.setOnClickListener(new XuanJiangCollectListener(this));
        // Runs in parallel with DetailThread; its onPostExecute marks step 0 whether it succeeds
        // or not.
        EntDateAdTask entDateTask = new EntDateAdTask();
        entDateTask.execute();

        webView = (WebView) findViewById(com.obvalin.innervation.R.id.wv_campusjobdetail);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // JavaScript is needed so the HTML content loaded in showDetail can call the "jobclient"
        // interface registered on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        // A fully transparent background lets the layout behind the page show through.
        webView.setBackgroundColor(0x00000000);
        webView.addJavascriptInterface(new JavaScriptInterface(), "jobclient");
        webView.setWebViewClient(new XuanJiangWebViewClient(this));

        // Share and error-report taps are blocked while loading; ShareAdTask re-enables the share
        // layout once it has built the share text.
        showLoading();
        ViewUtils.setClickable(shareLayout, false);
        ViewUtils.setClickable(errorImage, false);

        // The detail request runs off the UI thread because ResponseParser.fetchXml blocks on the
        // network.
        DetailThread detailThread = new DetailThread(campusId);
        detailThread.start();
    }

    /** Shows the remind tip, switched off for 0 and on otherwise. */
    void showTips(int hasRemind) {
        // Both tip views are made visible and tipsVisible is set whatever the state, so only the
        // icon, colour and label differ between the two branches.
        tipsImage.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        tipsVisible = true;
        // 0 shows the "off" icon and colour with the label for setting a tip; any other value
        // shows the theme's "on" icon and colour with the label for cancelling it.
        if (hasRemind == 0) {
            tipsImage.setImageResource(com.obvalin.innervation.R.drawable.tips);
            tipsText.setTextColor(getResources().getColor(com.obvalin.innervation.R.color.tipsoff_text_color));
            tipsText.setText("设置提示");
        } else {
            tipsImage.setImageResource(ThemeUtil.createTheme(this).tipsOnIcon);
            tipsText.setTextColor(ThemeUtil.createTheme(this).tipsOnTextColor);
            tipsText.setText("取消提示");
        }
    }

    /**
     * Copies the view's current params, sets the left and top margins, and sets the right and
     * bottom margins to left+width and top+height; for example left 10, top 20, width 100, height
     * 50 gives margins 10, 20, 110, 70. The result is wrapped in RelativeLayout.LayoutParams, so
     * the view must sit in a RelativeLayout.
     */
    public static void setViewMargin(View view, int left, int top) {
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        mp.setMargins(left, top, left + mp.width, top + mp.height);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mp);
        view.setLayoutParams(rlp);
    }

    /** Fills the views with the loaded campus talk and the other talks of its city. */
    static void showDetail(XuanJiangHuiDetailsAcitvity activity, CampusJobDetail detail, CampusJob job) {
        // Step 1 is marked on entry, so the progress can close as soon as the other two steps are
        // done.
        activity.markLoaded(1);
        if (detail.starttime != null && !"".equals(detail.starttime)) {
            String startTime = detail.starttime;
            try {
                // Reformats a value with seconds to minute precision; if parsing fails, the
                // exception is printed and the raw string is kept and shown.
                startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                        .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.timeText.setText(startTime);
            // The code below expects a space between the date part and the time part; without one,
            // indexOf returns -1 and substring throws.
            String date = startTime.substring(0, startTime.indexOf(" "));
            String time = startTime.substring(startTime.indexOf(" ")).trim();
            String[] dates = date.split("-");
            String[] times = time.split(":");
            // Joins the year, month, day, hour and minute parts into one digit string in
            // yyyyMMddHHmm form, so that numeric comparison with the "tomorrow" string below
            // matches time order, provided the parts are zero-padded.
            String start = dates[0] + dates[1] + dates[2] + times[0] + times[1];
            // one day from now
            String tomorrow = new SimpleDateFormat("yyyyMMddHHmm")
                    .format(new Date(System.currentTimeMillis() + 86400000L));
            // A stored value of 0 shows the first-time overlay; in that case the remind state is
            // worked out but showTips is not called, and the tip is positioned later by a runnable
            // posted to tipsImage, which runs after layout.
            if (activity.prefs.getInt("firstshow") == 0) {
                activity.firstShowLayout = (RelativeLayout) activity
                        .findViewById(com.obvalin.innervation.R.id.rela_firstshow_campusjobdetail);
                activity.firstShowLayout.setVisibility(View.VISIBLE);
                activity.firstShowLayout.setOnClickListener(new XuanJiangTipsCloseListener(activity));
                activity.tipsImage.post(new XuanJiangTipsRunnable(activity));
                // A remind tip is offered only for talks that start more than 24 hours from now.
                if (Double.parseDouble(start) > Double.parseDouble(tomorrow)) {
                    if (detail.isremind != null && !"".equals(detail.isremind)) {
                        if ("0".equals(detail.isremind)) {
                            activity.remindState = 0;
                        } else {
                            activity.remindState = 1;
                        }
                        activity.remindChanged = true;
                        activity.tipsVisible = true;
                    } else {
                        activity.remindChanged = false;
                        activity.tipsVisible = false;
                    }
                } else {
                    activity.tipsVisible = false;
                }
            } else if (Double.parseDouble(start) > Double.parseDouble(tomorrow)) {
                if (detail.isremind != null && !"".equals(detail.isremind)) {
                    if ("0".equals(detail.isremind)) {
                        activity.remindState = 0;
                    } else {
                        activity.remindState = 1;
                    }
                    activity.remindChanged = true;
                    activity.showTips(activity.remindState);
                } else {
                    activity.remindChanged = false;
                    activity.tipsVisible = false;
                }
            } else {
                activity.tipsImage.setVisibility(View.GONE);
                activity.tipsText.setVisibility(View.GONE);
                activity.tipsVisible = false;
            }
        }
        if (detail.cityname != null && !"".equals(detail.cityname)) {
            activity.cityText.setText(detail.cityname);
        }
        if (detail.university != null && !"".equals(detail.university)) {
            activity.schoolText.setText(detail.university);
        }
        if (detail.address != null && !"".equals(detail.address)) {
            activity.addressText.setText(detail.address);
        }
        if (detail.entname != null && !"".equals(detail.entname)) {
            activity.companyText.setText(detail.entname);
            // detail.name is used only when entname is non-empty; the talk suffix is appended
            // unless the name already ends with it.
            if (detail.name.endsWith("宣讲会")) {
                activity.lectureName = detail.name;
            } else {
                activity.lectureName = detail.name + "宣讲会";
            }
            activity.titleBar.setTitle(activity.lectureName);
        }
        if (detail.content != null && !"".equals(detail.content)) {
            // The content fragment is wrapped in a minimal html/body shell and loaded with no base
            // URL as UTF-8 HTML.
            activity.webView.loadDataWithBaseURL(null, "<html><body>" + detail.content + "</body></html>", "text/html", "utf-8", null);
        }
        // A null, empty or "0" authortype shows the default hint resource, "1" builds the author
        // text, and any other value leaves the hint text unchanged.
        if (detail.authortype != null && !"".equals(detail.authortype) && !"0".equals(detail.authortype)) {
            if ("1".equals(detail.authortype)) {
                if (detail.authorname != null && !"".equals(detail.authorname)) {
                    // For example, a 4-character prefix and a 3-character name give a span over
                    // characters 4 to 7.
                    String authorText = activity.authorPrefix + detail.authorname + activity.authorSuffix;
                    SpannableString spannable = new SpannableString(authorText);
                    // Only the author name is coloured: the span runs from the prefix length over
                    // the name's length.
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources()
                            .getColor(com.obvalin.innervation.R.color.title_bg_color)), activity.authorPrefix.length(),
                            activity.authorPrefix.length() + detail.authorname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.hintText.setText(spannable);
                } else {
                    activity.hintText.setText(activity.authorPrefix + activity.authorSuffix);
                }
            }
        } else {
            activity.hintText.setText(com.obvalin.innervation.R.string.tishi_xuanjianghui);
        }
        // Each item of the other-talks list becomes an inflated row whose click listener receives
        // that item; an empty or missing list shows the no-other-talks title instead.
        if (job != null && job.list != null && !job.list.isEmpty() && job.list.size() != 0) {
            activity.recentInfoTitle.setText(detail.firstcityname + "最近宣讲会");
            for (int i = 0; i < job.list.size(); i++) {
                CampusJobItem item = job.list.get(i);
                View itemView = View.inflate(activity, com.obvalin.innervation.R.layout.item_near_xuanjianhui, null);
                ((TextView) itemView.findViewById(com.obvalin.innervation.R.id.tvItemCampusJobDetailTitle))
                        .setText(item.title);
                itemView.setOnClickListener(new XuanJiangReloadListener(activity, item));
                activity.recentInfoLayout.addView(itemView);
            }
            if (job.list.size() > 0) {
                // the last item drops its last child view
                LinearLayout lastItem = (LinearLayout) activity.recentInfoLayout
                        .getChildAt(activity.recentInfoLayout.getChildCount() - 1);
                lastItem.removeViewAt(lastItem.getChildCount() - 1);
                activity.findViewById(com.obvalin.innervation.R.id.linLayRecentInfo_line).setVisibility(View.VISIBLE);
            }
        } else {
            activity.recentInfoTitle.setText(detail.firstcityname + "近期暂无其他宣讲会");
        }
        // Started only here, after the company and school views are filled, because ShareAdTask
        // reads their text to build the share message.
        activity.new ShareAdTask().execute();
    }

    /** Marks one of the three loading steps as done and hides the progress once all are. */
    private void markLoaded(int step) {
        // Setting a flag is idempotent because it is stored as 1 rather than added. For example,
        // with steps 0 and 2 done the sum is 2 and the progress stays; marking step 1 makes it 3
        // and dismisses it.
        stepFlags[step] = 1;
        if (stepFlags[0] + stepFlags[1] + stepFlags[2] == 3) {
            dismissProgress();
        }
    }

    @Override
    public final void onDone() {
        dismissProgress();
    }

    final class CollectThread extends Thread {
        final XuanJiangHuiDetailsAcitvity activity = XuanJiangHuiDetailsAcitvity.this;
        private String campusId;
        String errorMsg;

        public CollectThread(String campusId) {
            super();
            this.campusId = campusId;
        }

        @Override
        public final void run() {
            RequestObject request = new RequestObject();
            // The collect method depends on type: 2 selects the job-fair method and anything else
            // keeps the campus-talk method.
            request.method = "isw.user.campustalk.collect";
            if (type == 2) {
                request.method = "isw.user.fairs.collect";
            }
            // userid is sent only when a user id is present; targetid is always the talk id.
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
                request.map.put("userid", AppConstants.currentUserId);
            }
            request.map.put("targetid", campusId);
            String param = RequestBuilder.build(request);
            CampusJobParserDetail parser = new CampusJobParserDetail();
            ResponseObject obj = ResponseParser.fetchXml(param, parser);

            // UI work is skipped when the activity is no longer alive, and all UI changes are
            // posted to the handler because run() executes off the main thread.
            if (ViewUtils.isActivityAlive(currentActivity)) {
                handler.post(new XuanJiangShowProgressRunnable(this));
                try {
                    // Code "1" posts the success runnable, any other code keeps the server's msg,
                    // and a null code uses the network-error string. A null response makes
                    // obj.code throw, which the catch turns into the same network error.
                    if (obj.code != null) {
                        if (obj.code.equals("1")) {
                            handler.post(new FavoriteSuccessRunnable(this));
                        } else {
                            errorMsg = obj.msg;
                        }
                    } else {
                        errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                }

                // Only failures post the result runnable, after the progress runnable posted
                // above.
                if (errorMsg != null) {
                    handler.post(new CollectResultRunnable(this));
                }
                loginHandled = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a login started from the collect path has produced a user id, and the
        // flag is cleared first so that later resumes do not reload again.
        if (pendingLogin && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            pendingLogin = false;
            showLoading();
            DetailThread thread = new DetailThread(campusId);
            thread.start();
        }
        // Any invite-code dialog left open by the logon helper is closed when the screen returns.
        if (logonHelper != null)
            logonHelper.dismissInviteCodeDialog();
    }

    final class DetailThread extends Thread {
        final XuanJiangHuiDetailsAcitvity activity = XuanJiangHuiDetailsAcitvity.this;
        private String id;
        String errorMsg = null;

        public DetailThread(String id) {
            super();
            this.id = id;
        }

        @Override
        public final void run() {
            RequestObject request = new RequestObject();
            request.method = "isw.campustalk.detail";
            // Type 2 switches to the job-fair detail method; otherwise the campus-talk detail
            // method is used.
            if (type == 2) {
                request.method = "isw.jobfairs.detail";
            }
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
                request.map.put("userid", AppConstants.currentUserId);
            }
            request.map.put("id", id);
            String param = RequestBuilder.build(request);
            CampusJobParserDetail parser = new CampusJobParserDetail();
            ResponseObject obj = ResponseParser.fetchXml(param, parser);
            String zwzr = "zwzr==" + obj;
            if (ViewUtils.isActivityAlive(currentActivity)) {
                try {
                    if (obj.code != null) {
                        if (obj.code.equals("1")) {
                            // Only the first element of dataList is used. A code of "1" with an
                            // empty list posts nothing and sets no error, so step 1 is never
                            // marked.
                            if (obj.dataList != null && obj.dataList.size() > 0) {
                                CampusJobDetail detail = (CampusJobDetail) obj.dataList.get(0);
                                handler.post(new CollectStateUpdater(this, detail));
                            }
                        } else {
                            errorMsg = obj.msg;
                        }
                    } else {
                        errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                }
                // Errors from a non-"1" code, a null code or an exception are shown through a
                // posted runnable so the toast appears on the UI thread.
                if (errorMsg != null) {
                    handler.post(new ShowErrorToastRunnable(this));
                }
            }
        }
    }

    /**
     * Sends the talk id in the parser's request body, not the param string; the response goes to
     * XuanJiangJobCallback together with the detail passed in.
     */
    public final void requestShareLink(final CampusJobDetail detail) {
        RequestSender send = new RequestSender();
        TimeoutQuery query = new TimeoutQuery(this);
        String url = "http://203.0.113.10:8088/";
        CareerTalkOtherParser.MyRequestBody body = new CareerTalkOtherParser.MyRequestBody();
        String param = "userid=" + AppConstants.currentUserId + "CampusId=" + campusId + "op=" + type;
        body.setParameter(campusId);
        send.send(url, body, query, new XuanJiangJobCallback(this, detail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the logon screen started for action 0; once a user id exists, the
        // bind check runs again.
        if (requestCode == 1) {
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
                loginHelper.checkBind();
            }
        } else if (requestCode == 2) {
            // Result 5 from request 2 toggles the remind: remindState 0 sends op "1" and any other
            // state sends op "0".
            if (resultCode == 5) {
                if (remindState == 0) {
                    setRemind("1");
                } else {
                    setRemind("0");
                }
            }
        } else if (requestCode == 3) {
            // Request 3 comes from the logon screen started for the error report; the report
            // screen opens only if the user is now logged in.
            if (AppConstants.currentUserId != null && !"".equals(AppConstants.currentUserId)) {
                Intent intent = new Intent(this, ReportErrorMsgActivity.class);
                intent.putExtra("name", lectureName);
                intent.putExtra("id", campusId);
                startActivity(intent);
            }
        }
    }

    public final class EntDateAdTask extends AsyncTask<Void, Void, Void> {
        final XuanJiangHuiDetailsAcitvity activity = XuanJiangHuiDetailsAcitvity.this;
        private TryReadParser tryReadParser;
        private ResponseObject adResponse;
        private String errorMsg;

        @Override
        protected final Void doInBackground(Void... params) {
            RequestObject request = new RequestObject();
            request.appkey = "xm.mjobapp";
            request.method = "isw.ad.get";
            // Asks the ad service for the end date of the share reward icon.
            request.map.put("key", "CLIENT_SHARE_ENTDATE");
            String param = RequestBuilder.build(request);
            tryReadParser = new TryReadParser();
            try {
                // Unlike ShareAdTask, the fetch itself is inside the try, so a failing or null
                // response becomes the network-error message.
                adResponse = ResponseParser.fetchXml(param, tryReadParser);

                if (adResponse.code != null) {
                    if (!adResponse.code.equals("1")) {
                        errorMsg = adResponse.msg;
                    }
                } else {
                    errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A non-empty error is shown as a message; otherwise the first dataList entry's
            // content is parsed as "date time" with '-' and ':' separators.
            if (errorMsg != null && !errorMsg.equals("")) {
                showMessage(errorMsg);
            } else {
                TryReadInfo entDate = (TryReadInfo) adResponse.dataList.get(0);
                String ent_date = "宣讲会详情分享有礼图标结束日期:" + entDate.content;
                String date = entDate.content.substring(0, entDate.content.indexOf(" "));
                String time = entDate.content.substring(entDate.content.indexOf(" ")).trim();
                String[] dates = date.split("-");
                String[] times = time.split(":");
                // Single-digit month, day, hour and minute parts get a leading zero, so for
                // example a time of "9:5" becomes "0905" and the joined string is always in
                // yyyyMMddHHmm form.
                dates[1] = dates[1].length() <= 1 ? "0" + dates[1] : dates[1];
                dates[2] = dates[2].length() <= 1 ? "0" + dates[2] : dates[2];
                times[0] = times[0].length() <= 1 ? "0" + times[0] : times[0];
                times[1] = times[1].length() <= 1 ? "0" + times[1] : times[1];
                ent_date = dates[0] + dates[1] + dates[2] + times[0] + times[1];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                String now = sdf.format(new Date(System.currentTimeMillis()));
                // While the end date is still in the future, a runnable is posted to shareImage to
                // place the hint once it is laid out; after that, the share hint image is hidden.
                if (Long.parseLong(ent_date) > Long.parseLong(now)) {
                    shareImage.post(new PopupPositionRunnable(this));
                } else {
                    shareHintImage.setVisibility(View.GONE);
                }
            }

            // Step 0 is marked on both the error and success paths.
            markLoaded(0);
        }
    }

    public final class ShareAdTask extends AsyncTask<Void, Void, Void> {
        private TryReadParser tryReadParser;
        private ResponseObject adResponse;
        private String errorMsg;

        @Override
        protected final Void doInBackground(Void... params) {
            RequestObject request = new RequestObject();
            request.appkey = "xm.mjobapp";
            request.method = "isw.ad.get";
            request.map.put("key", "CLIENT_SHARE_COMPUS");
            String param = RequestBuilder.build(request);
            tryReadParser = new TryReadParser();
            // The fetch is outside the try; it runs before the liveness check, which guards only
            // the response handling.
            adResponse = ResponseParser.fetchXml(param, tryReadParser);
            if (ViewUtils.isActivityAlive(currentActivity)) {
                try {
                    String zwzcont = "zwzcont==" + adResponse;
                    if (adResponse.code != null) {
                        if (!adResponse.code.equals("1")) {
                            errorMsg = adResponse.msg;
                        }
                    } else {
                        errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Returning early here leaves step 2 unmarked, which is acceptable only because the
            // activity is gone.
            if (!ViewUtils.isActivityAlive(currentActivity)) {
                return;
            }
            if (errorMsg != null && !errorMsg.equals("")) {
                showMessage(errorMsg);
            } else {
                TryReadInfo share = (TryReadInfo) adResponse.dataList.get(0);
                // The template's "{0}" is replaced with the company text and "{1}" with the school
                // text already shown; for example "{0} at {1}" with company A and school B gives
                // "A at B". Share taps are enabled only on this path.
                if (share != null && !"".equals(share.content)) {
                    String content = share.content;
                    String _companyName = companyText.getText().toString().trim();
                    String _schoolName = schoolText.getText().toString().trim();
                    String shareContent = content.replace("{0}", _companyName);
                    shareContent = shareContent.replace("{1}", _schoolName);
                    shareText = shareContent;
                    ViewUtils.setClickable(shareLayout, true);
                }
            }

            // Step 2 is marked whether or not the share text was built.
            markLoaded(2);
        }
    }

    final class CancelCollectTask extends AsyncTask<Void, Void, Void> {
        private PraiseParser praiseParser;
        private String errorMsg;

        @Override
        protected final Void doInBackground(Void... params) {
            RequestObject request = new RequestObject();
            request.appkey = "xm.mjobapp";
            request.method = "isw.user.collect.cancle";
            // The cancel type is "3" for job fairs (type 2) and "2" otherwise; the user id is sent
            // without an empty check.
            request.map.put("type", type == 2 ? "3" : "2");
            request.map.put("targetid", campusId);
            request.map.put("userid", AppConstants.currentUserId);
            String param = RequestBuilder.build(request);
            praiseParser = new PraiseParser();
            ResponseObject obj = ResponseParser.fetchXml(param, praiseParser);
            if (ViewUtils.isActivityAlive(currentActivity)) {
                try {
                    if (obj.code != null) {
                        if (!obj.code.equals("1")) {
                            errorMsg = obj.msg;
                        }
                    } else {
                        errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = getResources().getString(com.obvalin.innervation.R.string.network_error);
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On success, the button goes back to the collect label and unselected style and
            // collecting is cleared; either way, the button is re-enabled and the progress closed.
            if (errorMsg != null && !errorMsg.equals("")) {
                showMessage(errorMsg);
            } else {
                showMessage("取消收藏成功");
                favoriteButton.setText("收藏");
                ButtonStyleUtil.applyStyle(currentActivity, favoriteButton, ButtonStyleUtil.Style.FOUR);
                collecting = false;
            }
            ViewUtils.setEnabled(favoriteButton, true);
            dismissProgress();
        }

        @Override
        protected final void onPreExecute() {
        }
    }

    /**
     * Exposed to page JavaScript under the name "jobclient" in onCreate.
     */
    public class JavaScriptInterface extends LoginHelper {
        final XuanJiangHuiDetailsAcitvity activity = XuanJiangHuiDetailsAcitvity.this;
        /**
         * The annotation makes the method callable from JavaScript; such calls arrive off the UI
         * thread, so the work is posted to the handler.
         */
        @JavascriptInterface
        public void itemclick(String _campusId) {
            handler.post(new RestartDetailsRunnable(this, _campusId));
        }
    }

    /**
     * Sends the current user id in the score parser's body; the response goes to
     * XuanJiangRemindResultCallback.
     */
    public final void loadCustomScore() {
        RequestSender send = new RequestSender();
        TimeoutQuery query = new TimeoutQuery(this);
        String url = "http://203.0.113.10:8088/";
        CustomMadeScoreParser.MyRequestBody body = new CustomMadeScoreParser.MyRequestBody();
        body.setParameter(AppConstants.currentUserId);
        send.send(url, body, query, new XuanJiangRemindResultCallback(this));
    }

    @Override
    public final void onStatusChanged(boolean success) {
        // Action 1 (collect): when logged in, the detail is reloaded; otherwise the logon screen
        // opens with a prompt and pendingLogin makes onResume reload after a login. Both paths set
        // loginHandled.
        if (action == 1) {
            if (success) {
                showLoading();
                DetailThread thread = new DetailThread(campusId);
                thread.start();
                loginHandled = true;
            } else {
                LogonHelper.startLogonActivity(this, "请登录后再收藏!");
                pendingLogin = true;
                loginHandled = true;
            }
        } else if (action == 0) {
            if (success) {
                loginHelper.checkBind();
            } else {
                Intent intent = new Intent();
                intent.setClass(currentActivity, LogonActivity.class);
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 1);
            }
        } else if (action == 3) {
            if (success) {
                Intent intent = new Intent(this, ReportErrorMsgActivity.class);
                intent.putExtra("name", lectureName);
                intent.putExtra("id", campusId);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(currentActivity, LogonActivity.class);
                intent.putExtra("flag", "1");
                startActivityForResult(intent, 3);
            }
        }
    }

    public final void setRemind(String op) {
        // Taps on the tip are blocked before the request goes out; this class does not make the
        // layout clickable again, so that is left to the callback.
        ViewUtils.setClickable(tipsLayout, false);
        RequestSender send = new RequestSender();
        TimeoutQuery query = new TimeoutQuery(this);
        String url = "http://203.0.113.10:8088/";
        SetRemindParser.MyRequestBody body = new SetRemindParser.MyRequestBody();
        String param = "userid=" + AppConstants.currentUserId + "CampusId=" + campusId + "op=" + op;
        // op is "1" to set a remind and "0" to cancel one, following the mapping in
        // onActivityResult.
        body.setParameter(AppConstants.currentUserId, campusId, op);
        send.send(url, body, query, new XuanJiangRemindCallback(this));
    }

    @Override
    public final void onLoadData() {
        titleBar.applyTheme();
        // The style is chosen from the button's current label, so theme changes keep the collected
        // and uncollected looks apart.
        if ("收藏".equals(favoriteButton.getText().toString().trim())) {
            ButtonStyleUtil.applyStyle(currentActivity, favoriteButton, ButtonStyleUtil.Style.FOUR);
        } else {
            ButtonStyleUtil.setSelectedStyle(currentActivity, favoriteButton, ButtonStyleUtil.Style.FOUR);
        }

        shareImage.setImageResource(ThemeUtil.createTheme(this).shareIcon);
    }

    @Override
    public void finish() {
        // Result code 1 carries the talk id and the remind state as a string; when remindChanged
        // is false, no result is set.
        if (remindChanged) {
            Intent intent = new Intent();
            intent.putExtra("campusid", campusId);
            intent.putExtra("remind", remindState + "");
            setResult(1, intent);
        }
        super.finish();
    }
}
