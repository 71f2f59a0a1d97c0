/*
 * Shows a job lecture screen: a header with a featured hot job, a grid of recommended jobs and a
 * row of industry tabs, above a list that lays the selected industry's jobs out three per row.
 * onCreate builds the header and tabs from intent extras, binds the first industry's child jobs to
 * JobGridAdapter, and starts tasks that mark messages read and, when a user id is set, fetch the
 * subscription state. The title-bar button's label shows that state. The static fetch helpers
 * issue blocking XML requests through RequestBuilder and ResponseParser, treat code "1" as
 * success, and report failures by posting a toast runnable to the activity's handler. Switching
 * tabs, subscribing, praising and commenting all update shared fields such as selectedIndex,
 * hotJob and the subscribe button's text, which later calls read back.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.IndustryJob;
import com.obvalin.innervation.model.IndustryJobDetail;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.SubscribeInfo;
import com.obvalin.innervation.parser.IndustryJobParser;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.SubJoblectureParser;
import com.obvalin.innervation.parser.SubscribeParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.Marker;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.AutoLoadMoreListView;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in package-visible fields, which the static helpers below read and change
 * through the activity instance they are passed.
 */
public class JobLectureActivity extends BaseActivity implements Marker {
    /**
     * Request code matched in onActivityResult to bump the hot job's comment count when the result
     * is RESULT_OK; request code 1 is handled there as well, for a returned job detail.
     */
    private final static int REQ_CODE_COMMENT = 2;

    /**
     * Recommended jobs from the intent extra; the header lays them out three per row under the
     * first entry's platename.
     */
    private ArrayList<IndustryJob> recommendJobs;
    /**
     * Each entry's childList and childCount back the grid when its tab is selected; a null
     * childList means that tab's jobs still have to be loaded.
     */
    ArrayList<IndustryJob> industryList;// 热门行业分类
    /**
     * Featured job from the intent extra; its comment and praise counts are strings that
     * onActivityResult updates in place before the header is rebound.
     */
    IndustryJob hotJob;
    private View headerView;
    LinearLayout radioGroup;// 热门行业按钮
    /**
     * Text and underline views of the highlighted tab; onCreate sets them to the first tab's
     * views.
     */
    TextView selectedTabText;
    View selectedTabLine;
    View selectedTabLineBg;
    /**
     * The label text doubles as subscription state: pay_attention means not subscribed,
     * have_concern means subscribed, and toggleSubscribe and onLoadData both branch on it.
     */
    TextView subscribeButton;// 标题栏按钮

    JobGridAdapter jobAdapter;// 职业列表数据绑定适配器
    int selectedIndex = 0;// 当前选中行业分类的索引
    AutoLoadMoreListView listView;// 职业列表(分页用)
    boolean commentPending;// 登录后待打开评论
    boolean praisePending;// 登录后待点赞

    private TextView commentCountView;
    TextView praiseCountView;
    ThemeUtil.ThemeColors theme;
    LogonHelper logonHelper;
    private LinearLayout commentLayout;
    private LinearLayout praiseLayout;
    private ImageView praiseImage;
    private ImageView commentImage;
    private boolean initialized = false;// 是否成功初始化完毕

    // Switches the job list to the industry tab at the given index, loading its jobs if needed.
    static void selectIndustry(JobLectureActivity activity, int index) {
        activity.loadingChildren = false;
        activity.selectedIndex = index;
        // A null childList means the tab was never loaded, so a RefreshJobTask thread is started
        // with the loading indicator shown; otherwise the cached list is bound at once.
        if (activity.industryList.get(activity.selectedIndex).childList == null) {
            activity.showLoading();
            new Thread(new RefreshJobTask(activity)).start();
        } else {
            activity.jobAdapter.setJobs(activity.industryList.get(activity.selectedIndex).childList);
            try {
                // Pull-to-load is turned off while fewer jobs are held than childCount and on
                // otherwise: 6 loaded against "10" gives false, 10 against "10" gives true. A
                // childCount that does not parse, including null, throws NumberFormatException and
                // falls back to true.
                if (activity.industryList.get(activity.selectedIndex).childList.size()
                        < Integer.valueOf(activity.industryList.get(activity.selectedIndex).childCount).intValue()) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                activity.listView.setPullLoadEnable(true);
            }
            activity.jobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading indicator and starts a JobLectureIndustryLoadThread for the given
     * activity; skipPage routes here.
     */
    public static void reload(BaseActivity attach) {
        attach.showLoading();
        new JobLectureIndustryLoadThread(attach).start();

    }

    /**
     * Sends a praise request for the item id and type on behalf of the current user and blocks
     * until the reply; returns true only for code "1". A reply with no code, a thrown exception (a
     * null reply also lands there, since reading its code fails) or a non-"1" code posts a
     * PraiseToastRunnable with the message. When the context is null or ActivityStack reports it
     * unique, it returns false and posts nothing.
     */
    public static boolean praiseJob(final BaseActivity context, final String id, final String type) {

        RequestObject request = new RequestObject();
        request.method = "isw.user.joblecture.praise";
        request.map.put("userid", AppConstants.currentUserId);
        request.map.put("id", id);
        request.map.put("type", type);

        String requestStr = RequestBuilder.build(request);

        PraiseParser parser = new PraiseParser();
        String errorMsg = null;
        ResponseObject responseObject = null;
        boolean result = false;
        try {
            responseObject = ResponseParser.fetchXml(requestStr, parser);

            // The guard is repeated after the blocking fetch and again before posting, so a guard
            // that turns true during the request stops both the result handling and the toast.
            if (context == null || ActivityStack.getInstance().isUnique(context)) {
                return false;
            }
            if (responseObject.code != null) {

                // Code "1" is success; any other code carries the server's msg as the error text.
                if ("1".equals(responseObject.code)) {
                    result = true;

                } else {
                    errorMsg = responseObject.msg;
                }
            } else {
                errorMsg = context.getString(R.string.network_error);

            }
        } catch (Exception e) {
            e.printStackTrace();

            if (context == null || ActivityStack.getInstance().isUnique(context)) {
                return false;
            }

            errorMsg = context.getString(R.string.network_error);

        }

        if (context == null || ActivityStack.getInstance().isUnique(context)) {
            return false;
        }

        if (errorMsg != null) {
            context.handler.post(new PraiseToastRunnable(context, errorMsg));
        }

        return result;

    }

    /**
     * Delegates to the private fetchHotJob with the same context.
     */
    static IndustryJob loadHotJob(BaseActivity context) {
        return fetchHotJob(context);
    }

    /**
     * Fetches one page of an industry's jobs, using the parent's id as industrycode and its
     * beginindex and endindex as the range. On code "1" it returns a new IndustryJob, not the
     * parent, whose childCount is the parser's total and whose childList holds the parsed page. A
     * success with no data list still returns that object with an empty childList but also posts a
     * network error toast; other failures return null with a LectureJobListToastRunnable.
     */
    static IndustryJob loadChildJobs(BaseActivity context, IndustryJob parentInfoIndustryJob) {
        ResponseObject responseObject;
        String errorMsg;

        RequestObject request = new RequestObject();
        request.method = "isw.joblecture.industry.job.list";
        request.map.put("industrycode", parentInfoIndustryJob.id);
        // Concatenating with "" turns the range values into strings for the request map.
        request.map.put("beginindex", "" + parentInfoIndustryJob.beginindex);
        request.map.put("endindex", "" + parentInfoIndustryJob.endindex);
        String requestStr = RequestBuilder.build(request);

        IndustryJobParser parser = new IndustryJobParser();

        IndustryJob childIndustryDetail = null;

        try {
            responseObject = ResponseParser.fetchXml(requestStr, parser);

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            if (responseObject.code != null) {
                if ("1".equals(responseObject.code)) {

                    childIndustryDetail = new IndustryJob();
                    // The total comes from the parser rather than the page size; it is what
                    // selectIndustry and onCreate compare against childList.size().
                    childIndustryDetail.childCount = parser.getCount();
                    childIndustryDetail.childList = new ArrayList<IndustryJob>();
                    if (responseObject.dataList != null) {
                        for (ResponseData responseData : responseObject.dataList) {
                            childIndustryDetail.childList.add((IndustryJob) responseData);
                        }
                        errorMsg = null;
                    } else {
                        errorMsg = context.getString(R.string.network_error);
                    }
                } else {
                    errorMsg = responseObject.msg;
                }
            } else {
                errorMsg = context.getString(R.string.network_error);

            }
        } catch (Exception e) {
            e.printStackTrace();

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            errorMsg = context.getString(R.string.network_error);

        }

        if (context == null) {
            return null;
        }

        if (ActivityStack.getInstance().isUnique(context)) {
            return null;
        }

        if (errorMsg != null) {
            context.handler.post(new LectureJobListToastRunnable(context, errorMsg));
        }

        return childIndustryDetail;
    }

    /**
     * Sets the have_concern label with the selected Style.FOUR look; showUnsubscribed is the
     * counterpart, and toggleSubscribe reads this label back.
     */
    static void showSubscribed(JobLectureActivity activity) {
        activity.subscribeButton.setText(activity.getString(R.string.have_concern));
        ButtonStyleUtil.setSelectedStyle(activity.currentActivity, activity.subscribeButton,
                ButtonStyleUtil.Style.FOUR);
    }

    static void showUnsubscribed(JobLectureActivity activity) {
        activity.subscribeButton.setText(R.string.pay_attention);
        ButtonStyleUtil.applyStyle(activity.currentActivity, activity.subscribeButton,
                ButtonStyleUtil.Style.FOUR);
    }

    // Asks for login first; otherwise subscribes or unsubscribes depending on the button label.
    static void toggleSubscribe(JobLectureActivity activity) {
        // Not logged in: login is requested with a JobLectureLoginCallback and no request is sent.
        // Logged in: the trimmed label decides, pay_attention sending a subscribe and any other
        // text an unsubscribe.
        if (!UserCenterFragment.isLoggedIn()) {
            UserCenterFragment.requireLogin(activity, new JobLectureLoginCallback(activity));
        } else if (activity.subscribeButton.getText().toString().trim()
                .equals(activity.getString(R.string.pay_attention))) {
            activity.showLoading();
            // The tasks are inner classes, so they need an enclosing instance, hence activity.new.
            activity.new SubscribeTask().execute();
        } else {
            activity.showLoading();
            activity.new UnsubscribeTask().execute();
        }
    }

    /**
     * Fetches the hot-job list, adding userid only when a user id is set, and returns just its
     * first entry. An empty or missing list on success, a non-"1" code, a missing code or an
     * exception yields null and posts a LectureHotJobToastRunnable; a null context or a true
     * isUnique check returns null without a toast.
     */
    private static IndustryJob fetchHotJob(BaseActivity context) {
        ResponseObject responseObject;
        String errorMsg;

        RequestObject request = new RequestObject();
        request.method = "isw.joblecture.hot.job.list";
        if (!TextUtils.isEmpty(AppConstants.currentUserId))
            request.map.put("userid", AppConstants.currentUserId);
        String requestStr = RequestBuilder.build(request);

        IndustryJobParser parser = new IndustryJobParser();

        IndustryJob info = null;

        try {
            responseObject = ResponseParser.fetchXml(requestStr, parser);

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            if (responseObject.code != null) {

                if ("1".equals(responseObject.code)) {

                    if (responseObject.dataList != null && !responseObject.dataList.isEmpty()) {
                        info = (IndustryJob) responseObject.dataList.get(0);
                        errorMsg = null;
                    } else {
                        errorMsg = context.getString(R.string.network_error);
                    }
                } else {
                    errorMsg = responseObject.msg;
                }
            } else {
                errorMsg = context.getString(R.string.network_error);

            }
        } catch (Exception e) {
            e.printStackTrace();

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            errorMsg = context.getString(R.string.network_error);
            info = null;

        }

        if (context == null) {
            return null;
        }

        if (ActivityStack.getInstance().isUnique(context)) {
            return null;
        }

        if (errorMsg != null) {
            context.handler.post(new LectureHotJobToastRunnable(context, errorMsg));
        }

        return info;
    }

    /**
     * Fetches the man job list with no parameters. Success returns a list of every parsed entry; a
     * missing data list on success still returns an empty list but also posts a network error
     * through LectureManJobsToastRunnable. Other failures return null with that toast.
     */
    static ArrayList<IndustryJob> fetchManJobs(BaseActivity context) {
        ResponseObject responseObject;

        String errorMsg;

        RequestObject request = new RequestObject();
        request.method = "isw.joblecture.man.job.list";
        String requestStr = RequestBuilder.build(request);

        IndustryJobParser parser = new IndustryJobParser();
        ArrayList<IndustryJob> jobInfoList = null;

        try {
            responseObject = ResponseParser.fetchXml(requestStr, parser);

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            if (responseObject.code != null) {
                if ("1".equals(responseObject.code)) {
                    jobInfoList = new ArrayList<IndustryJob>();
                    if (responseObject.dataList != null) {
                        for (ResponseData responseData : responseObject.dataList) {
                            jobInfoList.add((IndustryJob) responseData);
                        }
                        errorMsg = null;
                    } else {
                        errorMsg = context.getString(R.string.network_error);
                    }
                } else {
                    errorMsg = responseObject.msg;
                }
            } else {
                errorMsg = context.getString(R.string.network_error);
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            errorMsg = context.getString(R.string.network_error);

        }

        if (context == null) {
            return null;
        }

        if (ActivityStack.getInstance().isUnique(context)) {
            return null;
        }

        if (errorMsg != null) {
            context.handler.post(new LectureManJobsToastRunnable(context, errorMsg));
        }

        return jobInfoList;
    }

    /**
     * Fetches the job type list. Unlike fetchManJobs, a success without a data list returns null
     * rather than an empty list. Every failure posts a LectureJobListToastRunnable and returns
     * null, except a null context or a true isUnique check, which post nothing.
     */
    static List<IndustryJob> fetchJobTypes(BaseActivity context) {
        ResponseObject responseObject;

        String errorMsg;

        RequestObject request = new RequestObject();
        request.method = "isw.joblecture.type.list";
        String requestStr = RequestBuilder.build(request);

        IndustryJobParser parser = new IndustryJobParser();

        ArrayList<IndustryJob> allList = null;
        try {
            responseObject = ResponseParser.fetchXml(requestStr, parser);

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            if (responseObject.code != null) {
                if ("1".equals(responseObject.code)) {

                    if (responseObject.dataList != null) {
                        allList = new ArrayList<IndustryJob>();
                        for (ResponseData responseData : responseObject.dataList) {
                            allList.add((IndustryJob) responseData);
                        }
                        errorMsg = null;
                    } else {
                        errorMsg = context.getString(R.string.network_error);
                        allList = null;
                    }
                } else {
                    errorMsg = responseObject.msg;
                    allList = null;
                }
            } else {
                errorMsg = context.getString(R.string.network_error);
                allList = null;

            }
        } catch (Exception e) {
            e.printStackTrace();

            if (context == null) {
                return null;
            }

            if (ActivityStack.getInstance().isUnique(context)) {
                return null;
            }

            errorMsg = context.getString(R.string.network_error);

        }

        if (context == null) {
            return null;
        }

        if (ActivityStack.getInstance().isUnique(context)) {
            return null;
        }

        if (errorMsg != null) {
            context.handler.post(new LectureJobListToastRunnable(context, errorMsg));
        }

        return allList;
    }

    /**
     * Called from onCreate and again from onActivityResult after counts change; with no hotJob the
     * header keeps its layout defaults and gets no listeners.
     */
    private void bindHotJobHeader() {
        if (hotJob == null) {
            return;
        }
        TextView hotJobNameTextView = (TextView) headerView
                .findViewById(R.id.joblecture_hotjob_name_tv);

        hotJobNameTextView.setText(hotJob.name);
        hotJobNameTextView.setTextColor(getResources().getColor(R.color.title_bg_color));

        // Truncation writes back into hotJob.desc. A 75-character text becomes its first 60
        // characters plus the two-character ellipsis, 62 in all; rebinding cuts it to the same 60
        // characters and appends the same ellipsis, so the text does not shrink further.
        if (hotJob.desc != null && hotJob.desc.length() > 60) {
            hotJob.desc = hotJob.desc.substring(0, 60) + "……";
        }
        TextView hotJobDesTextView = (TextView) headerView
                .findViewById(R.id.joblecture_hotjob_desc_tv);
        hotJobDesTextView.setText(hotJob.desc);

        // An empty or "0" count shows a fixed label instead of a number; praise below and
        // onActivityResult use the same rule.
        if (TextUtils.isEmpty(hotJob.commentnum) || "0".equals(hotJob.commentnum)) {
            commentCountView.setText("评论");
        } else {
            commentCountView.setText(hotJob.commentnum);
        }
        commentLayout.setOnClickListener(new CommentButtonClickListener(this));
        if (TextUtils.isEmpty(hotJob.praisenum) || "0".equals(hotJob.praisenum)) {
            praiseCountView.setText("赞");
        } else {
            praiseCountView.setText(hotJob.praisenum);
        }
        praiseLayout.setOnClickListener(new PraiseClickListener(this));

        headerView.findViewById(R.id.joblecture_hotjob_name_tv).setOnClickListener(
                new OpenJobDetailClickListener(this));
        headerView.findViewById(R.id.joblecture_hotjob_desc_tv).setOnClickListener(
                new JobLectureDetailClickListener(this));

    }

    /**
     * Setting subscribeChecked stops onResume from starting LoadJobThread again.
     */
    static void markSubscribeChecked(JobLectureActivity activity) {
        activity.subscribeChecked = true;
    }

    /**
     * Disables the praise count view before starting JobLecturePraiseThread with the loading
     * indicator shown.
     */
    static void praiseHotJob(JobLectureActivity activity) {
        ViewUtils.setEnabled(activity.praiseCountView, false);
        activity.showLoading();
        new JobLecturePraiseThread(activity).start();
    }

    List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    @Override
    public final void onLoadData() {
        if (titleBar != null)
            titleBar.applyTheme();
        if (getString(R.string.have_concern).equals(subscribeButton.getText().toString())) {
            ButtonStyleUtil.setSelectedStyle(currentActivity, subscribeButton,
                    ButtonStyleUtil.Style.FOUR);
        } else {
            ButtonStyleUtil
                    .applyStyle(currentActivity, subscribeButton, ButtonStyleUtil.Style.FOUR);
        }
        commentImage.setImageResource(ThemeUtil.createTheme(currentActivity).chatIcon);
        praiseImage.setImageResource(ThemeUtil.createTheme(currentActivity).praiseIcon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Comment result: an empty or "0" count becomes "1", a number such as "4" becomes "5", and
        // a count that fails to parse is left as it was; the label is then refreshed with the same
        // empty-or-zero rule.
        if (requestCode == REQ_CODE_COMMENT && resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(hotJob.commentnum) || "0".equals(hotJob.commentnum)) {
                hotJob.commentnum = "1";
            } else {
                try {
                    hotJob.commentnum = ""
                            + (Integer.valueOf(hotJob.commentnum).intValue() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(hotJob.commentnum) || "0".equals(hotJob.commentnum)) {
                commentCountView.setText("评论");
            } else {
                commentCountView.setText(hotJob.commentnum);
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Detail result: counts and praise state are copied only when the returned detail has
            // the hot job's id, and the whole header is rebound, which reapplies the description
            // truncation and the listeners.
            IndustryJobDetail industryJobDetail = (IndustryJobDetail) data
                    .getSerializableExtra("industryJobDetail");
            if (industryJobDetail != null && hotJob.id.equals(industryJobDetail.id)) {
                hotJob.commentnum = industryJobDetail.commentnum;
                hotJob.praisenum = industryJobDetail.praisenum;
                hotJob.ispraise = industryJobDetail.ispraise;
                bindHotJobHeader();
            }
        }
    }

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joblecture);

        titleBar = new TitleBar(
                currentActivity, findViewById(R.id.title_bar_joblecture),
                "职位讲堂", true);

        // The label starts as pay_attention; SubscribeStatusTask replaces it when a user id is
        // present.
        subscribeButton = titleBar.setRightLabel(R.string.pay_attention,
                new JobLectureSubscribeClickListener(this));
        // Runs on every create, whether or not a user id is set.
        new SetReadedTask().execute();
        boolean hasUserId = !TextUtils.isEmpty(AppConstants.currentUserId);
        if (hasUserId) {
            showLoading();
            new SubscribeStatusTask().execute();
        } else {
            subscribeButton.setText(R.string.pay_attention);
        }
        listView = (AutoLoadMoreListView) findViewById(R.id.joblecture_listview);

        // Inflated without a parent and added to the list as a header further down.
        headerView = LayoutInflater.from(currentActivity).inflate(R.layout.joblecture_header, null);
        commentCountView = (TextView) headerView.findViewById(R.id.joblecture_hotjob_comment_tv);
        commentLayout = (LinearLayout) headerView
                .findViewById(R.id.joblecture_hotjob_lin_comment_tv);

        praiseCountView = (TextView) headerView.findViewById(R.id.joblecture_hotjob_praise_tv);
        praiseLayout = (LinearLayout) headerView
                .findViewById(R.id.joblecture_hotjob_lin_praise_tv);
        praiseImage = (ImageView) headerView.findViewById(R.id.joblecture_hotjob_praise_img);
        commentImage = (ImageView) headerView.findViewById(R.id.joblecture_hotjob_comment_img);

        // Any of the three extras may be absent: a null hotJob leaves the header unbound, and the
        // checks below treat a null list like an empty one.
        hotJob = (IndustryJob) getIntent().getSerializableExtra("hotIndustryJob");
        recommendJobs = ((ArrayList<IndustryJob>) getIntent().getSerializableExtra(
                "recommendIndustryJobList"));
        industryList = (ArrayList<IndustryJob>) getIntent().getSerializableExtra("industryList");

        bindHotJobHeader();

        // 行业推荐
        if (recommendJobs != null && !recommendJobs.isEmpty()) {
            headerView.findViewById(R.id.joblecture_recommend).setVisibility(View.VISIBLE);
            TextView title = (TextView) headerView
                    .findViewById(R.id.joblecture_recommend_title_tv);
            title.setText(recommendJobs.get(0).platename);
            LinearLayout list = (LinearLayout) headerView
                    .findViewById(R.id.joblecture_recommend_ll);

            // Rows of three: with 7 recommendations j takes 0, 3 and 6, and the last row shows one
            // button with the second hidden. Each button position gets its own listener class
            // carrying its job.
            for (int j = 0; j < recommendJobs.size(); j += 3) {
                LayoutInflater inflater = LayoutInflater.from(currentActivity);
                View item = inflater.inflate(R.layout.joblecture_item, null);
                Button item1 = (Button) item.findViewById(R.id.joblecture_item1_btn);
                item1.setVisibility(View.VISIBLE);
                IndustryJob job1 = recommendJobs.get(j);

                item1.setText(job1.name);
                ButtonStyleUtil.applyStyle(JobLectureActivity.this, item1, ButtonStyleUtil.Style.SIX);
                JobLectureIndustryClickListener jobLectureIndustryClickListener = new JobLectureIndustryClickListener(
                        this, job1);
                item1.setOnClickListener(jobLectureIndustryClickListener);
                Button item2 = (Button) item.findViewById(R.id.joblecture_item2_btn);
                // INVISIBLE rather than GONE keeps the hidden button's space in the row.
                if (j + 1 < recommendJobs.size()) {
                    item2.setVisibility(View.VISIBLE);
                    IndustryJob job2 = recommendJobs.get(j + 1);

                    item2.setText(job2.name);
                    ButtonStyleUtil.applyStyle(JobLectureActivity.this, item2, ButtonStyleUtil.Style.SIX);
                    JobLectureRecommendClickListener jobLectureRecommendClickListener = new JobLectureRecommendClickListener(
                            this, job2);
                    item2.setOnClickListener(jobLectureRecommendClickListener);
                    Button item3 = (Button) item.findViewById(R.id.joblecture_item3_btn);
                    if (j + 2 < recommendJobs.size()) {
                        item3.setVisibility(View.VISIBLE);
                        IndustryJob job3 = recommendJobs.get(j + 2);

                        item3.setText(job3.name);
                        ButtonStyleUtil.applyStyle(JobLectureActivity.this, item3, ButtonStyleUtil.Style.SIX);
                        JobLectureHotClickListener jobLectureHotClickListener = new JobLectureHotClickListener(
                                this, job3);
                        item3.setOnClickListener(jobLectureHotClickListener);
                    } else {
                        item3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    item2.setVisibility(View.INVISIBLE);
                }
                list.addView(item);

            }

        } else {
            headerView.findViewById(R.id.joblecture_recommend).setVisibility(View.GONE);
        }
        listView.addHeaderView(headerView);
        // 热门行业
        if (industryList != null && !industryList.isEmpty()) {
            if (!industryList.isEmpty()) {

                radioGroup = (LinearLayout) headerView.findViewById(R.id.joblecture_radiogroup);
                for (int j = 0; j < industryList.size(); j++) {
                    IndustryJob tmp = industryList.get(j);
                    LinearLayout hotItem = (LinearLayout) LayoutInflater.from(currentActivity)
                            .inflate(R.layout.joblecture_header_radiobutton, null);
                    radioGroup.addView(hotItem);
                    final TextView work = (TextView) hotItem
                            .findViewById(R.id.joblecture_hotjob_text_work);
                    final View line = hotItem.findViewById(R.id.joblecture_hotjob_view_line);
                    final View linebg = hotItem.findViewById(R.id.joblecture_hotjob_view_linebg);
                    // The theme is recreated for each tab and the last one stays in the theme
                    // field.
                    theme = ThemeUtil.createTheme(currentActivity);
                    work.setTextColor(theme.themeColor);
                    work.setText(tmp.name);
                    line.setBackgroundColor(theme.themeColor);

                    // Only the first tab starts highlighted; the rest get dark grey text, a hidden
                    // line and the divider background. The first tab's views are stored as the
                    // current selection.
                    if (j == 0) {
                        work.setTextColor(theme.themeColor);
                        linebg.setBackgroundColor(theme.themeColor);
                        selectedTabText = work;
                        selectedTabLine = line;
                        selectedTabLineBg = linebg;
                    } else {
                        work.setTextColor(getResources().getColor(R.color.darkgrey));
                        line.setVisibility(View.INVISIBLE);
                        linebg.setBackgroundColor(getResources()
                                .getColor(R.color.divide_line2));
                    }
                    if (j + 1 == industryList.size()) {
                        RelativeLayout temp = (RelativeLayout) hotItem.getChildAt(0);
                        View v = temp.getChildAt(1);
                        v.setVisibility(View.INVISIBLE);
                    }
                    hotItem.setOnClickListener(new JobTabClickListener(this));
                }
            }
            // The adapter starts on selectedIndex 0; a null childList gives an empty grid.
            jobAdapter = new JobGridAdapter(industryList.get(selectedIndex).childList);
            try {
                // Same rule as selectIndustry plus a null check: pull-to-load is off only when
                // childCount parses and exceeds the loaded size, e.g. "20" against 9 items. A null
                // list or an unparsable count gives true.
                if (industryList.get(selectedIndex).childList != null
                        && Integer.valueOf(industryList.get(selectedIndex).childCount) > industryList
                                .get(selectedIndex).childList.size()) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listView.setPullLoadEnable(true);
            }
        } else {
            // No industries: an empty adapter with pull-to-load on.
            jobAdapter = new JobGridAdapter(null);
            listView.setPullLoadEnable(true);
        }
        listView.setAdapter(jobAdapter);
        // 加载更多
        listView.setXListViewListener(new JobLoadMoreListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check starts on every resume until subscribeChecked is set through
        // markSubscribeChecked, and only while a user id is present. Otherwise both pending flags
        // are cleared.
        if (!subscribeChecked && !TextUtils.isEmpty(AppConstants.currentUserId)) {
            showLoading();
            new LoadJobThread(this).start();
        } else {
            commentPending = false;
            praisePending = false;
        }
        // An open invite code dialog is dismissed on each resume when logonHelper is set.
        if (logonHelper != null) {
            logonHelper.dismissInviteCodeDialog();
        }

    }

    /**
     * False until markSubscribeChecked; while false and a user id is set, every onResume starts
     * LoadJobThread.
     */
    boolean subscribeChecked;

    /**
     * Reloads through reload on the given context, which need not be this activity.
     */
    public void skipPage(BaseActivity context) {
        JobLectureActivity.reload(context);
    }

    /**
     * Reads whether the current user follows the job lecture: the first SubscribeInfo's data "0"
     * means not subscribed and any other non-empty value means subscribed. onPostExecute shows the
     * server message if one was captured, otherwise sets the label and style from the result.
     */
    final class SubscribeStatusTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object... params) {
            RequestObject request = new RequestObject();
            request.method = "isw.like.sub.joblecture.status";
            request.map.put("intVer", "v1.0.0");
            request.map.put("userId", AppConstants.currentUserId);
            request.format = "XML";
            SubscribeParser parser = new SubscribeParser();
            ResponseObject responseObject = ResponseParser.fetchXml(RequestBuilder.build(request),
                    parser);
            // Returning false here still reaches onPostExecute, which applies the same guard
            // before touching views.
            if (ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                return false;
            }
            // A null reply, or a code "1" reply with a missing or empty data list, yields false
            // with no error message, so the button ends up showing pay_attention.
            if (responseObject == null || ("1".equals(responseObject.code)
                    && (responseObject.dataList == null || responseObject.dataList.size() == 0))) {
                return false;
            }
            Boolean result = false;
            String data = (responseObject.dataList != null && responseObject.dataList.size() > 0)
                    ? ((SubscribeInfo) responseObject.dataList.get(0)).getData() : null;

            // A non-"1" code, or code "1" with empty data, stores msg as the error. When that msg
            // is empty, onPostExecute falls through to the label path with false.
            if (responseObject.code != null && "1".equals(responseObject.code) && !TextUtils.isEmpty(data)) {
                if (data.equals("0")) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                errorMessage = responseObject.msg;
            }
            return result;
        }

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so
         * the read sees the write.
         */
        String errorMessage;

        @Override
        protected final void onPostExecute(Object result) {
            Boolean result2 = (Boolean) result;
            super.onPostExecute(result2);
            if (ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                return;
            }
            dismissProgress();
            if (!TextUtils.isEmpty(errorMessage)) {
                showMessage(errorMessage);
            } else {
                if (result2) {
                    subscribeButton.setText(getString(R.string.have_concern));
                    ButtonStyleUtil.setSelectedStyle(JobLectureActivity.this.currentActivity, subscribeButton, ButtonStyleUtil.Style.FOUR);
                } else {
                    subscribeButton.setText(R.string.pay_attention);
                    ButtonStyleUtil.applyStyle(JobLectureActivity.this.currentActivity, subscribeButton, ButtonStyleUtil.Style.FOUR);
                }
            }
        }
    }

    /**
     * Marks type "3" messages read for the current user with a fixed appkey. Returns true only for
     * code "1", and any exception is caught and gives false. The class has no onPostExecute, so
     * the screen does not change on the outcome.
     */
    final class SetReadedTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object... params) {
            return setReaded();
        }

        private Boolean setReaded() {
            RequestObject request = new RequestObject();
            request.method = "isw.like.message.setreaded";
            request.map.put("type", "3");
            request.format = "xml";
            request.map.put("userId", AppConstants.currentUserId);
            request.appkey = "xm.jobapp_server";
            SubJoblectureParser parser = new SubJoblectureParser();
            String requestStr = RequestBuilder.build(request);
            Boolean result = false;
            try {
                ResponseObject responseObject = ResponseParser
                        .fetchXml(requestStr, parser);
                if (ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                    return false;
                }
                if (responseObject.code != null) {
                    if (responseObject.code.equals("1")) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

    }

    /**
     * Adapts a flat job list into rows of three buttons. The list may be null and can be swapped
     * with setJobs.
     */
    final class JobGridAdapter extends BaseAdapter {
        final JobLectureActivity activity = JobLectureActivity.this;
        private List<IndustryJob> jobs;

        public JobGridAdapter(List<IndustryJob> jobs) {
            this.jobs = jobs;
        }

        /**
         * Replaces the list reference without notifying; selectIndustry calls notifyDataSetChanged
         * after it.
         */
        public final void setJobs(List<IndustryJob> jobs) {
            this.jobs = jobs;
        }

        @Override
        public final int getCount() {
            if (jobs == null) {
                return 0;
            }
            if (jobs.size() % 3 > 0) {
                return jobs.size() / 3 + 1;
            } else {
                return jobs.size() / 3;
            }
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(currentActivity);
                convertView = inflater.inflate(R.layout.joblecture_item, null);
            }

            Button item1 = (Button) convertView.findViewById(R.id.joblecture_item1_btn);
            item1.setVisibility(View.VISIBLE);
            final IndustryJob job1 = jobs.get(position * 3);
            item1.setText(job1.name);
            ButtonStyleUtil.applyStyle(JobLectureActivity.this, item1, ButtonStyleUtil.Style.SIX);
            // Each button position gets its own listener class holding that job.
            item1.setOnClickListener(new JobGridLeftItemClickListener(this, job1));

            Button item2 = (Button) convertView.findViewById(R.id.joblecture_item2_btn);
            Button item3 = (Button) convertView.findViewById(R.id.joblecture_item3_btn);
            if (position * 3 + 1 < jobs.size()) {
                item2.setVisibility(View.VISIBLE);
                final IndustryJob job2 = jobs.get(position * 3 + 1);
                item2.setText(job2.name);
                ButtonStyleUtil.applyStyle(JobLectureActivity.this, item2, ButtonStyleUtil.Style.SIX);
                item2.setOnClickListener(new JobGridMiddleItemClickListener(this, job2));
                if (position * 3 + 2 < jobs.size()) {
                    item3.setVisibility(View.VISIBLE);
                    final IndustryJob job3 = jobs.get(position * 3 + 2);
                    item3.setText(job3.name);
                    ButtonStyleUtil.applyStyle(JobLectureActivity.this, item3, ButtonStyleUtil.Style.SIX);
                    item3.setOnClickListener(new JobGridRightItemClickListener(this, job3));
                } else {
                    item3.setText("");
                    item3.setVisibility(View.INVISIBLE);
                }
            } else {
                item2.setText("");
                item3.setText("");
                item2.setVisibility(View.INVISIBLE);
                item3.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Subscribes the current user. The subscribe button is disabled through a posted runnable
     * before the request and re-enabled in onPostExecute. A captured message is shown on failure;
     * otherwise a success toast appears and the label switches to have_concern.
     */
    final class SubscribeTask extends AsyncTask {
        final JobLectureActivity activity = JobLectureActivity.this;

        @Override
        protected final void onPreExecute() {
            resultMaps = new ArrayList<Map<String, Object>>();
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return subscribe();
        }

        private ResponseObject response = null;
        private String errorMessage;
        private List<Map<String, Object>> resultMaps;

        private Void subscribe() {
            RequestObject request = new RequestObject();
            request.method = "isw.like.sub.joblecture";
            request.format = "xml";
            request.map.put("userId", AppConstants.currentUserId);

            String requestStr = RequestBuilder.build(request);

            SubJoblectureParser parser = new SubJoblectureParser();

            // Posted to the handler because doInBackground does not run on the UI thread.
            handler.post(new SubscribeDisableButtonRunnable(this));
            try {
                response = ResponseParser.fetchXml(requestStr,
                        parser);
                // When the guard is true the task returns with no error, and onPostExecute's own
                // guard then skips all UI work.
                if (!ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                    if (response.code != null) {
                        if (!response.code.equals("1")) {
                            errorMessage = response.msg;
                            return null;
                        }
                    } else {
                        errorMessage = getResources().getString(R.string.network_error);
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                    errorMessage = getResources().getString(R.string.network_error);
                }
                return null;
            }
            return null;

        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);

            if (ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                return;
            }

            ViewUtils.setEnabled(subscribeButton, true);
            dismissProgress();

            // A null or empty message means the request succeeded.
            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
            } else {
                dismissProgress();

                Toast.makeText(getApplicationContext(), "关注成功", Toast.LENGTH_SHORT).show();
                subscribeButton.setText(JobLectureActivity.this.getString(R.string.have_concern));
                ButtonStyleUtil.setSelectedStyle(JobLectureActivity.this.currentActivity, subscribeButton, ButtonStyleUtil.Style.FOUR);
            }
        }

    }

    /**
     * Mirror of SubscribeTask for the unsubscribe request; success shows a toast and restores the
     * pay_attention label with the unselected style.
     */
    final class UnsubscribeTask extends AsyncTask {
        final JobLectureActivity activity = JobLectureActivity.this;

        @Override
        protected final void onPreExecute() {
            resultMaps = new ArrayList<Map<String, Object>>();
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return unsubscribe();
        }

        private ResponseObject response = null;
        private String errorMessage;
        private List<Map<String, Object>> resultMaps;

        private Void unsubscribe() {
            RequestObject request = new RequestObject();
            request.method = "isw.like.unsub.joblecture";
            request.format = "xml";
            request.map.put("userId", AppConstants.currentUserId);

            String requestStr = RequestBuilder.build(request);

            SubJoblectureParser parser = new SubJoblectureParser();

            // Same pairing as SubscribeTask: disabled here before the request, re-enabled in
            // onPostExecute.
            handler.post(new UnsubscribeDisableButtonRunnable(this));
            try {
                response = ResponseParser.fetchXml(requestStr,
                        parser);
                if (!ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                    if (response.code != null) {
                        if (!response.code.equals("1")) {
                            errorMessage = response.msg;
                            return null;
                        }
                    } else {
                        errorMessage = getResources().getString(R.string.network_error);
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                    errorMessage = getResources().getString(R.string.network_error);
                }
                return null;
            }
            return null;

        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);

            if (ActivityStack.getInstance().isUnique(JobLectureActivity.this)) {
                return;
            }

            ViewUtils.setEnabled(subscribeButton, true);
            dismissProgress();

            if (errorMessage != null && !errorMessage.equals("")) {
                showMessage(errorMessage);
            } else {
                Toast.makeText(getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                subscribeButton.setText(R.string.pay_attention);
                ButtonStyleUtil.applyStyle(JobLectureActivity.this.currentActivity, subscribeButton, ButtonStyleUtil.Style.FOUR);
            }
        }

    }

    /**
     * Reset to false by selectIndustry on every tab switch.
     */
    boolean loadingChildren;
}
