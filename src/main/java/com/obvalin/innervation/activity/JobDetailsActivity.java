/*
 * Shows one job posting fetched by its id and lets the user collect it, praise it, dial its
 * contact, deliver a resume, join a membership and browse related jobs. Each network call runs on
 * a worker Thread or an AsyncTask: it builds a RequestObject, encodes it with RequestBuilder and
 * parses the reply with a type-specific parser. Results come back either as a Message to
 * messageHandler, told apart by arg1, or as Runnables posted to the inherited handler. Workers and
 * the UI thread share plain fields such as jobId, companyInfo, companyLoaded, loadingFlag and
 * callEnabled. onCreate has to run first, because it binds every view field and reads jobId before
 * the first detail fetch starts; the static helpers at the end take the activity as a parameter
 * and work on its package-private fields directly.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.OptionDialogFragment;
import com.obvalin.innervation.fragment.UserCenterFragment;
import com.obvalin.innervation.model.CompanyInfo;
import com.obvalin.innervation.model.JobDetailsInfo;
import com.obvalin.innervation.model.MayBeJobInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.ResumePerfect;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.CompanyParser;
import com.obvalin.innervation.parser.IsDoubleMemberParser;
import com.obvalin.innervation.parser.JobDetailsParse;
import com.obvalin.innervation.parser.JobOptionParser;
import com.obvalin.innervation.parser.JoinDoubleMemberParser;
import com.obvalin.innervation.parser.MayBeJobParser;
import com.obvalin.innervation.parser.PraiseParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.ResumePerfectParser;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ButtonStyle;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 职位详情页
 */
public class JobDetailsActivity extends BaseActivity implements OptionDialogFragment.OptionListener, ActivityStack.ActivityStateListener
{
    /**
     * Simple class name; in this code it is only copied into local variables.
     */
    final String tag = JobDetailsActivity.class.getSimpleName();

    private static final int REQUEST_ID = 1002; // 完善简历页面的请求码
    private static final int IS_PERFECT = 5; // 完善
    private LinearLayout contentLayout;
    TextView companyView = null; // 公司名称
    TextView collectButton = null; // 收藏
    TextView applyButton = null; // 投递简历
    private TextView salaryView = null; // 薪资
    private TextView addressView = null; // 地址
    private TextView conditionView = null; // 招聘人数
    private TextView endTimeView = null; // 有效期
    private TextView detailsView = null; // 职位详情
    private TextView requireView = null; // 岗位要求
    private TextView titleView = null; // 职位名称
    private TextView startTimeView = null; // 发布时间
    private TextView locationView = null; // 工作地点
    private TextView workAddressView = null; // 工作地点
    private View introduceLayout = null;
    private TextView remindView = null; // 提醒
    private TitleBar titleBar;
    /**
     * When true, showJobDetails shows the delivered label on the apply button and disables it, but
     * only for jobs whose company id is not "0".
     */
    boolean hasApplied = false; // 是否已经申请
    /**
     * Replaced in onCreate by the "jobId" intent extra, then sent as jobid or targetid by every
     * job-related request below.
     */
    String jobId = ""; // 职位ID
    /**
     * Taken from the "path" extra in onCreate; any non-empty value makes the detail request add
     * source=recommendjob.
     */
    private String sourcePath = ""; // 记录跳转页面的来源
    String companyId = ""; // 公司ID
    private TextView unusedView = null;
    /**
     * dialContact splits this object's phone field, so it has to be set before the contact row's
     * listener calls dialContact.
     */
    JobDetailsInfo jobInfo = null; // 该职位的所有信息
    /**
     * Written by the type-2 detail worker from the second item of the response list when one
     * exists; otherwise it keeps its earlier value.
     */
    CompanyInfo companyInfo = null;
    /**
     * Set by dialContact once a dial or a number choice is offered; while it is true and a user id
     * exists, onResume sends a type-5 request, and clearCallFlag resets it.
     */
    boolean callEnabled = false;
    /**
     * Set to true by the two-argument JobDetailRunnable constructor and before a praise in
     * onActivityResult; loadMaybeJobs sets it back to false.
     */
    boolean loadingFlag = false;
    LinearLayout assessLayout = null; // 点赞
    TextView numView = null; // 赞数量
    LinearLayout jobLayout; // 整体layout

    int usefulCount = 0;
    /**
     * Cleared at the start of every resume check in checkResumeState.
     */
    String pendingAction = "";
    /**
     * Set by onStatusChanged and by the login result in onActivityResult.
     */
    private boolean loggedIn = true;
    LogonHelper loginHelper;
    DeliverySuccessDialog deliveryDialog;
    LinearLayout applyLayout;
    TextView companyNameView = null; // 公司名称
    TextView propertyView = null; // 公司性质
    TextView sizeView = null; // 公司人数
    TextView tradeView = null; // 行业
    TextView companyAddressView = null; // 公司地址
    TextView companyIntroView = null; // 公司介绍

    int savedCollectVisibility;
    TextView jobTitleView, companyTitleView;
    LinearLayout jobDetailsLayout;
    LinearLayout companyLayout;
    /**
     * Becomes true once company details have arrived, either in CompanyDetailRunnable on its
     * worker thread or through markCompanyLoaded.
     */
    boolean companyLoaded = false;
    /**
     * "0" keeps the praise area in the normal style in onLoadData; any other value draws it
     * pressed.
     */
    String praiseState = "0";
    /**
     * onPause sets it to 1; the next onLoadData puts it back to 0 and skips re-applying the page
     * background that one time.
     */
    int pausedFlag = 0;
    LinearLayout emptyCompanyLayout, otherJobLayout, otherJobContainer;
    /**
     * Copied from the detail response in showJobDetails; stays "0" until a detail load succeeds.
     */
    String otherJobNum = "0"; // 同公司的其他职位数量
    // 还可能感兴趣的职位列表
    LinearLayout maybeJobLayout, maybeJobDetail;
    TextView maybeJobAllView;
    private TextView expiredTipsView;
    /**
     * Rebound each time showJoinMemberDialog builds a new dialog, and hidden at that point.
     */
    TextView errorMsgView; // 加入会员对话框中的错误提示

    /**
     * These listeners are created with the instance, before onCreate binds any view; onCreate
     * attaches them to their views.
     */
    View.OnClickListener assessClickListener = new JobDetailsLoginClickListener(this);
    View.OnClickListener companyClickListener = new CompanyClickListener(this);
    View.OnClickListener collectClickListener = new CollectClickListener(this);
    View.OnClickListener applyClickListener = new ApplyClickListener(this);
    String jobName;
    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new JobDetailsResultHandler(this);

    @Override
    public final void onDone()
    {
    }

    /* ==================职位投递相关方法=======================*/

    final void checkResumeState()
    {
        // Starts a resume completeness check: clears pendingAction, shows the loading indicator
        // and runs ResumeCheckThread, which dismisses it again. onActivityResult also calls this
        // when resume editing returns IS_PERFECT.
        pendingAction = "";
        showLoading();
        new ResumeCheckThread().start();
    }

    /**
     * 查询简历状态线程
     */
    final class ResumeCheckThread extends Thread
    {
        final JobDetailsActivity activity = JobDetailsActivity.this;

        ResumeCheckThread()
        {
        }

        @Override
        public void run()
        {
            // Asks isw.user.resume.perfect about the current user; ResumePerfectParser turns the
            // reply into ResumePerfect items.
            RequestObject object = new RequestObject();
            object.method = "isw.user.resume.perfect";
            object.map.put("userid", AppConstants.currentUserId);
            String parameters = RequestBuilder.build(object);
            BaseParser parser = new ResumePerfectParser();
            String errorMsg = null;
            // Disabling the deliver text is posted before the network call, and the matching
            // enable near the end, so the two bracket the request.
            handler.post(new DisableDeliverTextRunnable(this));
            try
            {
                ResponseObject onece = ResponseParser.fetchXml(parameters, parser);
                // When ActivityStack reports this activity as unique, the thread returns right
                // away without posting anything further or dismissing progress.
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return;
                }
                // A null code gets the same network-error text as a thrown exception.
                if (onece.code != null)
                {
                    if ("1".equals(onece.code))
                    {
                        // Code "1" with no items also ends in the network-error text; with items,
                        // only the first is used and handed to ApplyResumeRunnable on the UI
                        // handler, and errorMsg stays null so no toast follows.
                        if (onece.dataList == null || onece.dataList.isEmpty())
                        {
                            errorMsg = currentActivity.getResources().getString(R.string.network_error);
                        }
                        else
                        {
                            ResumePerfect resume = (ResumePerfect) onece.dataList.get(0);
                            handler.post(new ApplyResumeRunnable(this, resume));
                            errorMsg = null;
                        }
                    }
                    else
                    {
                        // Any other code shows the server's msg text as the toast.
                        errorMsg = onece.msg;
                    }
                }
                else
                {
                    errorMsg = currentActivity.getResources().getString(R.string.network_error);

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return;
                }
                errorMsg = currentActivity.getResources().getString(R.string.network_error);
            }
            // Posted on every path that gets this far, success or not; the toast is added only
            // when errorMsg is set.
            handler.post(new EnableDeliverTextRunnable(this));
            if (errorMsg != null)
            {
                handler.post(new ShowToastRunnable(this, errorMsg));
            }
            dismissProgress();
        }
    }

    /**
     * Fills the detail page from info; a null info leaves every view as it was. Rows whose source
     * field is null or empty are hidden instead of being shown blank, and isListModel true shows
     * the expiry tip and hides both the collect label and the content area.
     */
    public final void showJobDetails(JobDetailsInfo info, boolean isListModel)
    {
        if (info != null)
        {
            // Kept on the activity so code outside this method can use the company id, job name
            // and other-job count.
            companyId = info.companyId;
            collectButton.setVisibility(View.VISIBLE);
            jobName = info.name;
            otherJobNum = info.otherjobnum;
            // A company id of "0" gives the network-job look: company row disabled, introduction
            // hidden, network icon. Any other value, null included, enables the row and shows the
            // company icon.
            if (info.companyId != null && "0".equals(info.companyId))
            {
                findViewById(R.id.rlCompany_jobdetails).setEnabled(false);
                introduceLayout.setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.ivJobFlag_jobdetails)).setImageResource(R.drawable.icon_network);
            }
            else
            {
                findViewById(R.id.rlCompany_jobdetails).setEnabled(true);
                introduceLayout.setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.ivJobFlag_jobdetails)).setImageResource(R.drawable.icon_company);
                // For an already-applied job the apply label changes, which makes onLoadData draw
                // the apply area pressed and disable it.
                if (hasApplied)
                {
                    applyButton.setEnabled(false);
                    applyButton.setText("已投递  ");
                    onLoadData();
                }

            }
            if (info.pubtime == null)
            {
                startTimeView.setText("");
            }
            else
            {
                // Only the text before the first space is shown, so a "date time" value shows just
                // its date part.
                startTimeView.setText(info.pubtime.split(" ")[0]);
            }
            // Visibility of the collect label is set to visible earlier in this method; this
            // branch hides it again for the expired case.
            if (isListModel)
            {
                // 显示过期提示，隐藏收藏按钮和内容区域
                expiredTipsView.setVisibility(View.VISIBLE);
                collectButton.setVisibility(View.INVISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
            else
            {
                contentLayout.setVisibility(View.VISIBLE);
            }
            titleView.setText(info.name);
            companyView.setText(info.company);
            Spanned salarySpanned;
            // 薪资为空或者为0时显示面议
            if ((info.minsalary != null && !"".equals(info.minsalary) && !"0".equals(info.minsalary)) || (info.maxsalary != null && !"".equals(info.maxsalary) && !"0".equals(info.maxsalary)))
            {
                if (info.minsalary != null && !"".equals(info.minsalary) && !"0".equals(info.minsalary))
                {
                    if (info.maxsalary != null && !"".equals(info.maxsalary) && !"0".equals(info.maxsalary))
                    {
                        if (info.minsalary.equals(info.maxsalary))
                        {
                            salarySpanned = Html.fromHtml("<font color='#FE2679'>" + info.minsalary + "</font> 元/月");
                        }
                        else
                        {
                            salarySpanned = Html.fromHtml("<font color='#FE2679'>" + info.minsalary + "-" + info.maxsalary + "</font> 元/月");
                        }
                    }
                    else
                    {
                        salarySpanned = Html.fromHtml("<font color='#FE2679'>" + info.minsalary + "</font> 以上元/月");
                    }
                }
                else
                {
                    salarySpanned = Html.fromHtml("<font color='#FE2679'>" + info.maxsalary + "</font> 以下元/月");
                }

            }
            else
            {
                salarySpanned = Html.fromHtml("<font color='#FE2679'>面议</font>");
            }
            salaryView.setText(salarySpanned);
            // An empty address hides the whole address bar; otherwise only the text is set.
            if (TextUtils.isEmpty(info.address))
            {
                findViewById(R.id.work_address_bar).setVisibility(View.GONE);
            }
            else
            {
                addressView.setText(info.address);
            }
            // A jobnum of "3" shows "3人", "0" shows 若干, and null leaves the view's layout text.
            if (info.jobnum != null)
            {
                if (!"0".equals(info.jobnum))
                {
                    conditionView.setText(info.jobnum + "人");
                }
                else
                {
                    conditionView.setText("若干");
                }
            }

            // Like pubtime, only the part before the first space is shown.
            endTimeView.setText(info.invalidtime.split(" ")[0]);

            // Description and skill each hide their own heading and body when null or empty; the
            // shared work heading is hidden only when both are missing.
            if (info.description != null && !"".equals(info.description))
            {
                detailsView.setText(info.description);
                detailsView.setVisibility(View.VISIBLE);
            }
            else
            {
                findViewById(R.id.tvDetails_jobdetails).setVisibility(View.GONE);
                detailsView.setVisibility(View.GONE);
            }
            // 职位要求
            if (info.skill == null || "".equals(info.skill))
            {
                requireView.setVisibility(View.GONE);
                findViewById(R.id.tvDetailsRequire_jobdetails).setVisibility(View.GONE);
            }
            else
            {
                requireView.setText(info.skill);
                requireView.setVisibility(View.VISIBLE);
            }
            // 工作内容
            if ((info.skill == null || "".equals(info.skill)) && (info.description == null || "".equals(info.description)))
            {
                findViewById(R.id.tvWorkthing_jobdetails).setVisibility(View.GONE);
            }

            // 工作地点
            if (info.entcontactaddress == null || "".equals(info.entcontactaddress))
            {
                workAddressView.setVisibility(View.GONE);
                findViewById(R.id.tvWorkAddressshow_jobdetails).setVisibility(View.GONE);
            }
            else
            {
                workAddressView.setText(info.entcontactaddress);
                workAddressView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(info.entlocationid))
            {
                findViewById(R.id.tvLocationarea_jobdetails).setVisibility(View.GONE);
                locationView.setVisibility(View.GONE);
            }
            else
            {
                locationView.setText(info.entlocationid);
                locationView.setVisibility(View.VISIBLE);
            }

            // Contact name and phone appear only when isshowcontact is "1"; any other value, or
            // null, hides both rows.
            if ("1".equals(info.isshowcontact))
            {

                if (TextUtils.isEmpty(info.contactname))
                {
                    findViewById(R.id.contact_person).setVisibility(View.GONE);
                }
                else
                {
                    TextView contactpersonView = (TextView) findViewById(R.id.tvcontactname_jobdetails);
                    contactpersonView.setText(info.contactname);
                }
                if (TextUtils.isEmpty(info.phone))
                {
                    findViewById(R.id.llcontactphone_jobdetails).setVisibility(View.GONE);
                }
                else
                {
                    // Every listed separator becomes a line break, so "111/222,333" is shown on
                    // three lines; dialContact splits the raw phone string separately.
                    String phoneNumber = info.phone.replace("/", "\n").replace("、", "\n").replace("；", "\n").replace(";", "\n").replace("。", "\n").replace(".", "\n")
                            .replace("，", "\n").replace(",", "\n");
                    TextView phoneView = (TextView) findViewById(R.id.tvcontactphone_jobdetails);
                    phoneView.setText(phoneNumber);
                }
            }
            else
            {
                findViewById(R.id.llcontactphone_jobdetails).setVisibility(View.GONE);
                findViewById(R.id.contact_person).setVisibility(View.GONE);
            }

            // Benefits: both present are joined with one space, e.g. "A" and "B" give "A B"; only
            // otherbenefits shows it alone; neither hides heading and body.
            if (TextUtils.isEmpty(info.benefitsids) && TextUtils.isEmpty(info.otherbenefits))
            {
                findViewById(R.id.tvBenefitsids_jobdetails).setVisibility(View.GONE);
                findViewById(R.id.tvBenefitsidsContent_jobdetails).setVisibility(View.GONE);
            }
            else
            {
                String benefitsidsContent = info.benefitsids;
                if (!TextUtils.isEmpty(info.benefitsids))
                {
                    if (!TextUtils.isEmpty(info.otherbenefits))
                    {
                        benefitsidsContent = benefitsidsContent + " " + info.otherbenefits;
                    }
                }
                else
                {
                    benefitsidsContent = info.otherbenefits;
                }
                TextView benefitsidsView = (TextView) findViewById(R.id.tvBenefitsidsContent_jobdetails);
                benefitsidsView.setText(benefitsidsContent);
            }

            // The distance row appears only when the launching intent carried a "distance" extra,
            // and shows that string unchanged.
            if (getIntent().hasExtra("distance"))
            {
                findViewById(R.id.llDistanceArea_jobdetails).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvDistance_jobdetails)).setText(getIntent().getStringExtra("distance"));
            }

            // Collects tag icons: at most one work-mode icon for codes "1" to "3", then tutor,
            // double-choose and real-company icons. E.g. workmodecode "2", istutor "1", not
            // double-choose and companyId "15" gives three drawables.
            List<Integer> labels = new ArrayList<Integer>();
            if ("1".equals(info.workmodecode))
                labels.add(R.drawable.laber1);
            else if ("2".equals(info.workmodecode))
                labels.add(R.drawable.laber2);
            else if ("3".equals(info.workmodecode))
                labels.add(R.drawable.laber3);
            if ("1".equals(info.istutor))
                labels.add(R.drawable.laber4);
            if (info.isDoubleChoose)
                labels.add(R.drawable.sx_double);

            if (!TextUtils.isEmpty(info.companyId) && !"0".equals(info.companyId))
                labels.add(R.drawable.laber5);
            // The icons are merged into one LayerDrawable and placed as an image span at the end
            // of the title through the "[/icon]" placeholder; with no icons the title stays plain
            // text.
            if (!labels.isEmpty())
            {
                LayerDrawable ld = BitmapUtils.createLayeredDrawable(this, labels);
                String tempStr = titleView.getText().toString();
                titleView.setText(BitmapUtils.createImageSpanText(ld, tempStr + "[/icon]", "[/icon]"));
            }
        }
    }

    /**
     * 简历完善程度加载完成
     */
    public final void onResumePerfectLoaded(ResumePerfect resume)
    {
        // isexists "1" means a resume exists: progress is dismissed and the tip dialog opens with
        // isperfect == "1". Otherwise MyCurriculumActivity opens with request code 0 and the
        // progress indicator is left as it is.
        if ("1".equals(resume.isexists))
        {
            // 有简历
            dismissProgress();
            if ("1".equals(resume.isperfect))
            {
                // 完善
                showDeliveryTipDialog(true);

            }
            else
            {
                // 不完善
                showDeliveryTipDialog(false);
            }

        }
        else
        {
            // 无简历
            Intent intent = new Intent();
            intent.setClass(currentActivity, MyCurriculumActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onStatusChanged(boolean status)
    {
        // When logged in, details (type 2) and the applied check (type 3) run on two separate
        // threads, so their results can reach messageHandler in either order. When logged out, the
        // login screen opens with request 1003, which onActivityResult answers by starting the
        // same two requests.
        if (status)
        {
            loggedIn = true;
            new Thread(new JobDetailRunnable(2, (byte) 0)).start(); // 根据id获取岗位详情
            new Thread(new JobDetailRunnable(3, (byte) 0)).start();// 检测是不是本人已经投递的职位
        }
        else
        {
            loggedIn = false;
            LogonHelper.startLogonActivityForResult(this, 1003);
        }
        dismissProgress();
    }

    @Override
    public final void onResult(boolean delivered)
    {
        // Only a true result opens MyCurriculumActivity, with request code 0; false does nothing.
        if (delivered)
        {
            Intent intent = new Intent();
            intent.setClass(currentActivity, MyCurriculumActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Builds and shows a new DeliverySuccessDialog on activity, replacing the deliveryDialog
     * reference. Gold members get empty tips, the two view-only actions and a plain back label;
     * others get the upgrade tip and upgrade-and-view actions. The upgrade and state listeners
     * both receive isGoldMember and the activity, and the third option only dismisses the dialog.
     */
    public final void showDeliverySuccessDialog(BaseActivity activity, boolean isGoldMember)
    {
        deliveryDialog = new DeliverySuccessDialog(activity);
        if (isGoldMember)
        {
            deliveryDialog.imageView.setImageResource(R.drawable.delivery_success_glod);
            deliveryDialog.setTip("");
            deliveryDialog.setTips("");
            deliveryDialog.showUpgradeText("查看投递跟踪");
            deliveryDialog.showStateText("了解谁看过我");
            deliveryDialog.setKnowText("返回");
        }
        else
        {
            deliveryDialog.imageView.setImageResource(R.drawable.delivery_success);
            deliveryDialog.setTip("升级金领会员(2元/月)能让您永久免费使用\"投递跟踪\"和\"谁看过我\",及时了解投递状态和哪家企业对您感兴趣");
            deliveryDialog.setTips("了解一下\"投递跟踪\"和\"谁看过我\"");
            deliveryDialog.showUpgradeText("升级并查看投递跟踪");
            deliveryDialog.showStateText("升级并看看谁看过我");
            deliveryDialog.setKnowText("不感兴趣，返回");
        }
        deliveryDialog.setUpgradeClickListener(new DeliverClickListener(this, isGoldMember, activity));
        deliveryDialog.setStateClickListener(new ResumeClickListener(this, isGoldMember, activity));
        deliveryDialog.setKnowClickListener(new DismissPopupListener(this));
        deliveryDialog.dialog.show();
    }

    @Override
    public final void onLoadData()
    {
        // Re-applies styles that depend on the theme and on the current button states;
        // showJobDetails and CollectCancelTask also call it directly after changing a label.
        titleBar.applyTheme();
        // 收藏
        if ("收藏".equals(collectButton.getText().toString()))
        {
            ButtonStyleUtil.applyStyle(this, collectButton, ButtonStyleUtil.Style.FOUR);
        }
        else
        {
            ButtonStyleUtil.setSelectedStyle(this, collectButton, ButtonStyleUtil.Style.FOUR);
        }

        // 投递简历
        ButtonStyle normalStyle = ButtonStyleUtil.getStyle(currentActivity, ButtonStyleUtil.Style.SIX);
        ButtonStyle applyStyle = normalStyle;
        // Any apply text other than the initial one means delivery already happened, so the area
        // gets the pressed style and is disabled; this method never re-enables it.
        if (!"投递简历".equals(applyButton.getText().toString()))
        {
            applyStyle = normalStyle.createPressedStyle();
            applyLayout.setEnabled(false);
        }
        applyLayout.setBackgroundResource(applyStyle.backgroundRes);
        ViewGroup.LayoutParams params = applyLayout.getLayoutParams();
        // When the layout already has params, only the height is taken from the style and the
        // width stays. The same params object is then set on assessLayout, so both areas get the
        // same height.
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(normalStyle.width, normalStyle.height);
        }
        else
        {
            params.height = normalStyle.height;
        }
        applyLayout.setLayoutParams(params);
        applyButton.setTextSize(normalStyle.textSize);
        applyButton.setTextColor(normalStyle.textColor);

        // 点赞
        ButtonStyle approveStyle = normalStyle;
        // Any praiseState other than "0" draws the praise area pressed, e.g. "1".
        if (!"0".equals(praiseState))
        {
            approveStyle = normalStyle.createPressedStyle();
        }
        assessLayout.setBackgroundResource(approveStyle.backgroundRes);
        assessLayout.setLayoutParams(params);
        numView.setTextSize(normalStyle.textSize);
        numView.setTextColor(normalStyle.textColor);
        // 返回
        final TextView buttonBack = (TextView) findViewById(R.id.btnback_jobdetails);
        ButtonStyleUtil.applyStyle(currentActivity, buttonBack, ButtonStyleUtil.Style.ONE);

        // Skips the background update on the first call after onPause, then clears the flag so
        // later calls update it again.
        if (pausedFlag == 0)
        {
            // 背景
            jobLayout.setBackgroundResource(ThemeUtil.createTheme(this).doubleBtnLeftBg);
        }
        else
        {
            pausedFlag = 0;
        }
    }

    @Override
    public final void onClear()
    {
    }
    /* ==================HttpSource=======================*/

    /**
     * 职位详情后台获取信息线程类
     */
    final class JobDetailRunnable implements Runnable
    {
        final JobDetailsActivity activity = JobDetailsActivity.this;
        /**
         * Picks the API: 1 apply, 2 details, 3 applied check, 4 useful set, 5 apply log, 6
         * collect. The one-argument constructor is used for type 5 in onResume.
         */
        int requestType = -1;

        public JobDetailRunnable(int requestType)
        {
            this.requestType = requestType;
        }

        /**
         * The byte argument is not read; this constructor also sets the outer loadingFlag to true
         * on the calling thread, before the thread starts.
         */
        public JobDetailRunnable(int id, byte flag)
        {
            requestType = id;

            loadingFlag = true;
        }

        @Override
        public void run()
        {
            RequestObject mRequestObject = new RequestObject();
            if (requestType == 2)
            {
                mRequestObject.method = "isw.job.search.detail";
                // The requested column list is URL-encoded as one value and decides which fields
                // JobDetailsParse can fill.
                mRequestObject.map.put("fields", URLEncoder
                        .encode("JOBID,WORKMODE_CODE,ENTCONTACTPHONE,JOBNAME,ENTNAME,ENTID,MAXSALARY,INVALIDTIME,MINSALARY,JOBNUM,REGION_CODE,DESCRIPTION,BENEFITSIDS,OTHERBENEFITS,ENTCONTACTPERSON,ENTCONTACTPHONE,INVALIDTIME,PUBTIME,ISSHOWCONTACT,ENTDESCRIPTION,ISVALID,SKILL,ENTCONTACTADDRESS,LOCATIONDETAIL,ENTTYPE_CODE,ENTINDUSTRY_CODE,ENTEMPLOYEENUM,ENTLOCATION_ID,ENTLOCATIONFULLNAME,ISDOUBLECHOOSE,OTHERJOBNUM,AUDITSTATUS"));
                if (!TextUtils.isEmpty(sourcePath))
                {
                    mRequestObject.map.put("source", "recommendjob");
                }
                String debugInfo = "CommonData.USERID = " + AppConstants.currentUserId;
                // The user id is added only when one is set, so details can be fetched while
                // logged out.
                if (!TextUtils.isEmpty(AppConstants.currentUserId))
                    mRequestObject.map.put("userid", AppConstants.currentUserId);
            }
            else if (requestType == 6)
            {
                mRequestObject.method = "isw.user.job.collect";
                mRequestObject.map.put("userid", AppConstants.currentUserId);
            }
            else if (requestType == 1)
            {
                mRequestObject.method = "isw.user.job.apply";
                mRequestObject.map.put("userid", AppConstants.currentUserId);
            }
            else if (requestType == 5)
            {
                mRequestObject.method = "isw.user.apply.log";
                mRequestObject.map.put("userid", AppConstants.currentUserId);
            }
            else if (requestType == 3)
            {
                mRequestObject.method = "isw.user.job.exist";
                mRequestObject.map.put("userid", AppConstants.currentUserId);
            }
            else if (requestType == 4)
            {
                mRequestObject.method = "isw.user.job.useful.set";
            }

            // Every request type sends jobid, added after the type-specific parameters.
            mRequestObject.map.put("jobid", jobId);
            String parameters = RequestBuilder.build(mRequestObject);

            BaseParser parser;

            // Only the applied check uses JobOptionParser; all other types, collect and apply
            // included, are parsed with JobDetailsParse.
            if (requestType != 3)
            {
                parser = new JobDetailsParse();
            }
            else
            {
                parser = new JobOptionParser();
            }

            // arg1 starts at 0; type 5 never sets it, so its message always reaches messageHandler
            // with arg1 0 and no obj.
            Message message = Message.obtain();
            try
            {
                ResponseObject onece = ResponseParser.fetchXml(parameters, parser);
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return;
                }
                if (onece.code != null)
                {
                    if (onece.code.equals("1"))
                    {
                        if (requestType == 2)
                        {

                            message.arg1 = 2;
                            if (onece.dataList != null && onece.dataList.size() > 0)
                            {
                                // The first item is sent as obj; a reply with only one item throws
                                // on the next read, the exception is dropped and companyInfo keeps
                                // its earlier value.
                                message.obj = onece.dataList.get(0);

                                try
                                {

                                    companyInfo = (CompanyInfo) onece.dataList.get(1);
                                }
                                catch (Exception e)
                                {
                                    String logTag = tag;
                                }

                            }
                            else
                            {
                                // Code "1" with no items is reported as an error with no message
                                // text in obj.
                                message.arg1 = -1;
                            }

                        }
                        else if (requestType == 6)
                        {
                            message.arg1 = 6;
                            message.obj = "成功收藏该职位！";
                        }
                        else if (requestType == 1)
                        {
                            // arg2 1 marks a successful apply; the failure branch below uses arg1
                            // 1 with arg2 -1, so apply results always arrive under arg1 1.
                            message.arg1 = 1;
                            message.arg2 = 1;
                            message.obj = "投递成功，请保持电话畅通，以便企业与你联系！";

                        }
                        else if (requestType == 3)
                        {
                            message.arg1 = 3;
                            message.arg2 = 2;
                            message.obj = onece.dataList.get(0);
                        }
                        else if (requestType == 4)
                        {

                            message.arg1 = 4;

                        }

                    }
                    else if (requestType != 5)
                    {
                        if (requestType == 1)
                        {
                            message.arg2 = -1;
                            message.arg1 = 1;
                        }
                        else
                        {
                            message.arg1 = -1;
                        }
                        message.obj = onece.msg;
                    }
                }
                else if (requestType != 5)
                {
                    message.arg1 = -1;
                    message.obj = getResources().getString(R.string.network_error);
                }

            }
            catch (Exception e)
            {
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return;
                }
                if (requestType != 5)
                {
                    message.arg1 = -1;
                    message.obj = getResources().getString(R.string.network_error);
                }
                e.printStackTrace();
            }
            // The same ActivityStack check runs again before posting, covering both the normal and
            // the exception path.
            if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
            {
                return;
            }
            // ShowViewsRunnable is posted on handler first, then the result message goes to
            // messageHandler.
            handler.post(new ShowViewsRunnable(this));
            String threadInfo = "线程运行==" + requestType;
            messageHandler.sendMessage(message);
        }

    }

    /**
     * 获取公司id查询公司详情信息
     */
    final class CompanyDetailRunnable implements Runnable
    {
        final JobDetailsActivity activity = JobDetailsActivity.this;
        private String errorMsg = "";
        /**
         * Shadows the outer companyId; the request uses the id given to the constructor.
         */
        private String companyId = "";

        public CompanyDetailRunnable(String companyId)
        {
            this.companyId = companyId;

        }

        @Override
        public void run()
        {
            RequestObject object = new RequestObject();
            object.method = "isw.ent.detail";
            object.map.put("entid", companyId);

            Message message = Message.obtain();
            String parameters = RequestBuilder.build(object);
            BaseParser parser = new CompanyParser();
            try
            {
                ResponseObject onece = ResponseParser.fetchXml(parameters, parser);
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return;
                }
                if (onece.code != null)
                {
                    // arg1 7 with the first item means success and sets companyLoaded on this
                    // worker thread; an empty list, a failure code, a null code or an exception
                    // all give arg1 -2 with a text.
                    if (onece.code.equals("1"))
                    {
                        if (onece.dataList == null || onece.dataList.size() <= 0)
                        {

                            message.arg1 = -2;
                            message.obj = "网络异常";

                        }
                        else
                        {
                            message.arg1 = 7;
                            companyLoaded = true;
                            message.obj = onece.dataList.get(0);
                        }
                    }
                    else
                    {
                        errorMsg = onece.msg;

                        message.arg1 = -2;
                        message.obj = errorMsg;

                    }
                }
                else
                {
                    errorMsg = getResources().getString(R.string.network_error);
                    message.arg1 = -2;
                    message.obj = errorMsg;
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                errorMsg = getResources().getString(R.string.network_error);
                message.arg1 = -2;
                message.obj = errorMsg;
            }
            if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
            {
                return;
            }

            // Posted on both success and failure, before the message is sent.
            handler.post(new ShowDeliverButtonRunnable(this));

            messageHandler.sendMessage(message);

        }
    }

    /**
     * 取消收藏任务
     */
    final class CollectCancelTask extends AsyncTask<Void, Void, Void>
    {
        private String errorMsg;
        private PraiseParser praiseParser;

        CollectCancelTask()
        {
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            RequestObject object = new RequestObject();
            object.appkey = "YOUR_APP_KEY";
            object.method = "isw.user.collect.cancle";
            // Cancels a collect of this job: type "0" with the job id as targetid for the current
            // user.
            object.map.put("type", "0");
            object.map.put("targetid", jobId);
            object.map.put("userid", AppConstants.currentUserId);
            String parameters = RequestBuilder.build(object);
            praiseParser = new PraiseParser();
            try
            {
                ResponseObject onece;

                onece = ResponseParser.fetchXml(parameters, praiseParser);

                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return null;
                }
                if (onece.code != null)
                {
                    if (!onece.code.equals("1"))
                    {
                        errorMsg = onece.msg;
                    }
                }
                else
                {
                    errorMsg = getResources().getString(R.string.network_error);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return null;
                }
                errorMsg = getResources().getString(R.string.network_error);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
            {
                return;
            }
            // A null or empty errorMsg counts as success: toast, the label goes back to the
            // collect text and onLoadData restyles it. The collect button is re-enabled and
            // progress dismissed in both cases.
            if (errorMsg != null && !errorMsg.equals(""))
            {
                showMessage(errorMsg);
            }
            else
            {
                showMessage("取消收藏成功");
                collectButton.setText("收藏");
                onLoadData();
            }
            ViewUtils.setEnabled(collectButton, true);
            dismissProgress();
        }

    }

    /**
     * Sends a praise of this job (type "1") for the current user. On success it passes the
     * parser's getInt32() value to messageHandler as arg1 4; isPraise then decides whether the
     * details are fetched again or the progress is simply closed.
     */
    final class PraiseTask extends AsyncTask<Void, Void, Void>
    {
        final JobDetailsActivity activity = JobDetailsActivity.this;
        private String errorMsg;
        private PraiseParser praiseParser;
        private boolean isPraise = false;

        public PraiseTask(boolean isPraise)
        {
            this.isPraise = isPraise;
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            RequestObject object = new RequestObject();
            object.appkey = "YOUR_APP_KEY";
            object.method = "isw.user.praise";
            object.map.put("type", "1");
            object.map.put("targetid", jobId);
            object.map.put("userid", AppConstants.currentUserId);
            String parameters = RequestBuilder.build(object);
            praiseParser = new PraiseParser();
            // The praise area is disabled through the UI handler before the request; onPostExecute
            // makes it clickable again unless it returns early.
            handler.post(new DisableAssessRunnable(this));
            try
            {
                ResponseObject onece;

                onece = ResponseParser.fetchXml(parameters, praiseParser);

                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return null;
                }
                if (onece.code != null)
                {
                    if (!onece.code.equals("1"))
                    {
                        errorMsg = onece.msg;
                    }
                }
                else
                {
                    errorMsg = getResources().getString(R.string.network_error);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
                {
                    return null;
                }
                errorMsg = getResources().getString(R.string.network_error);
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            if (ActivityStack.getInstance().isUnique(JobDetailsActivity.this))
            {
                return;
            }
            // Clickable is restored before the result is handled, whether the praise worked or
            // not.
            ViewUtils.setClickable(assessLayout, true);

            if (errorMsg != null && !errorMsg.equals(""))
            {
                showMessage(errorMsg);
            }
            else
            {
                Message message = Message.obtain();
                message.arg1 = 4;
                message.obj = praiseParser.getInt32();
                messageHandler.sendMessage(message);
            }
            // The progress dialog is dismissed and its reference cleared here whatever isPraise
            // is.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // isPraise true starts a fresh type-2 detail fetch on a new thread, which also sets
            // loadingFlag; false only calls dismissProgress.
            if (isPraise)
            {
                new Thread(new JobDetailRunnable(2, (byte) 0)).start(); // 根据id获取岗位详情
            }
            else
            {

                dismissProgress();
            }
        }

    }

    /**
     * Fetches the ad entry keyed "CLIENT_JD" and shows its content in the reminder view, or hides
     * that view.
     */
    final class TryReadTask extends AsyncTask<Object, Void, Object>
    {
        private TryReadInfo tipContent = null;

        TryReadTask()
        {
        }

        @Override
        protected Object doInBackground(Object... params)
        {
            RequestObject requestObject = new RequestObject();
            requestObject.method = "isw.ad.get";
            requestObject.appkey = "YOUR_APP_KEY";
            requestObject.map.put("key", "CLIENT_JD");
            String parameters = RequestBuilder.build(requestObject);
            BaseParser parser = new TryReadParser();

            try
            {
                ResponseObject onece = ResponseParser.fetchXml(parameters, parser);
                // Any code other than "1", or an exception, leaves tipContent null, and
                // onPostExecute then hides remindView.
                if (onece.code != null)
                {
                    if (onece.code.equals("1"))
                    {
                        tipContent = (TryReadInfo) onece.dataList.get(0);
                    }
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            if (tipContent != null)
            {
                remindView.setText(tipContent.content);
                remindView.setVisibility(View.VISIBLE);
            }
            else
            {
                remindView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes handled: 1004 praise after login, 1003 login started by onStatusChanged,
        // REQUEST_ID resume editing, 102 from the delivery success dialog.
        if (requestCode == 1004)
        {
            // Both login branches act only when UserCenterFragment reports a login; a cancelled
            // login leaves the page as it was.
            if (UserCenterFragment.isLoggedIn())
            {
                loadingFlag = true;
                showProgress(getResources().getString(R.string.load_data));
                String debugInfo = "TextUtils.isEmpty(CommonData.USERID) ? false : true = " + String.valueOf(!TextUtils.isEmpty(AppConstants.currentUserId));
                // isPraise is true exactly when a user id is set, so the details are fetched again
                // after a praise only for a known user.
                new PraiseTask(TextUtils.isEmpty(AppConstants.currentUserId) ? false : true).execute();
            }
        }
        else if (requestCode == 1003)
        {
            if (UserCenterFragment.isLoggedIn())
            {
                loggedIn = true;
                // Same two parallel fetches as onStatusChanged(true).
                new Thread(new JobDetailRunnable(2, (byte) 0)).start(); // 根据id获取岗位详情
                new Thread(new JobDetailRunnable(3, (byte) 0)).start();// 检测是不是本人已经投递的职位
            }
        }
        else if (requestCode == REQUEST_ID)
        {
            // Only result code IS_PERFECT (5) reruns checkResumeState; other results leave the
            // page untouched.
            if (resultCode == IS_PERFECT)
            {
                checkResumeState();
            }
        }
        else if (requestCode == 102)
        {
            // On RESULT_OK the open delivery dialog is replaced by the gold-member variant;
            // deliveryDialog has to be set, since it is used without a check.
            if (resultCode == RESULT_OK)
            {
                deliveryDialog.dialog.dismiss();
                showDeliverySuccessDialog(currentActivity, true);
            }
        }
        else if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case 1003:
                showLoading();
                break;

            default:
                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobdetails);
        titleBar = new TitleBar(this, findViewById(R.id.title_bar), "详情", true);
        // The title bar creates the collect label with the same text onLoadData compares against,
        // so a new page starts in the not-collected style.
        collectButton = titleBar.setRightLabel("收藏", null);
        // RESULT_OK is set before anything loads; onKeyUp sets it again when back is released.
        setResult(RESULT_OK);
        // 返回
        titleBar.setLeftClickListener(new JobDetailsTitleFinishClickListener(this));
        contentLayout = (LinearLayout) findViewById(R.id.ll_jobdetails);

        companyView = (TextView) findViewById(R.id.btnCompany_jobdetails);
        applyButton = (TextView) findViewById(R.id.btnApply_jobdetails);
        salaryView = (TextView) findViewById(R.id.tvSalary_jobdetails);
        addressView = (TextView) findViewById(R.id.tvAddress_jobdetails);
        conditionView = (TextView) findViewById(R.id.tvCondition_jobdetails);
        endTimeView = (TextView) findViewById(R.id.tvEndTime_jobdetails);
        detailsView = (TextView) findViewById(R.id.tvDetailsContent_jobdetails);
        requireView = (TextView) findViewById(R.id.tvDetailRequire_jobdetails);
        titleView = (TextView) findViewById(R.id.tvTitle_jobdetails);
        startTimeView = (TextView) findViewById(R.id.tvStartTime_jobdetails);
        numView = (TextView) findViewById(R.id.tvNum_jobdetails);
        locationView = (TextView) findViewById(R.id.tvLocation_jobdetails);
        workAddressView = (TextView) findViewById(R.id.tvWorkAddress_jobdetails);
        applyLayout = (LinearLayout) findViewById(R.id.llApply_jobdetails);
        applyLayout.setOnClickListener(applyClickListener);
        assessLayout = (LinearLayout) findViewById(R.id.llAssess_jobdetails);
        introduceLayout = findViewById(R.id.llIntroduce_jobdetails);
        remindView = (TextView) findViewById(R.id.tvRemind_jobdetails);
        collectButton.setOnClickListener(collectClickListener);
        assessLayout.setOnClickListener(assessClickListener);
        findViewById(R.id.rlCompany_jobdetails).setOnClickListener(companyClickListener);
        findViewById(R.id.llcontactphone_jobdetails).setOnClickListener(new PhoneApplyClickListener(this));

        // 获取intent中传过来的工作id
        jobId = getIntent().getStringExtra("jobId");
        sourcePath = getIntent().getStringExtra("path");

        jobTitleView = (TextView) findViewById(R.id.linLayJobDetailsTitle);
        companyTitleView = (TextView) findViewById(R.id.linLayCompanyTitle);
        jobDetailsLayout = (LinearLayout) findViewById(R.id.linLayJobDetails);
        companyLayout = (LinearLayout) findViewById(R.id.linLayCompany);
        emptyCompanyLayout = (LinearLayout) findViewById(R.id.empty_company);
        otherJobLayout = (LinearLayout) findViewById(R.id.other_job);
        otherJobContainer = (LinearLayout) findViewById(R.id.other_job_layout);
        otherJobContainer.setOnClickListener(new HotJobClickListener(this));
        // 还可能感兴趣的职位
        maybeJobLayout = (LinearLayout) findViewById(R.id.maybe_job_layout);
        maybeJobDetail = (LinearLayout) findViewById(R.id.maybe_job_detail);
        maybeJobAllView = (TextView) findViewById(R.id.maybe_job_all);
        maybeJobAllView.setTextColor(ThemeUtil.createTheme(this).themeColor);

        jobTitleView.setOnClickListener(new ShowDescriptionTabListener(this));
        companyTitleView.setOnClickListener(new ShowCompanyTabListener(this));

        jobLayout = (LinearLayout) findViewById(R.id.linLayJob);
        companyNameView = (TextView) findViewById(R.id.tvCompany_companydetails);
        propertyView = (TextView) findViewById(R.id.tvProperty_companydetails);
        sizeView = (TextView) findViewById(R.id.tvSize_companydetails);
        tradeView = (TextView) findViewById(R.id.tvTrade_companydetails);
        companyAddressView = (TextView) findViewById(R.id.tvAddress_companydetails);
        companyIntroView = (TextView) findViewById(R.id.tvIntroduce_companydetails);
        // Collect, apply, praise and both tab titles start disabled while the details load; this
        // method does not enable them again.
        ViewUtils.setEnabled(collectButton, false);
        ViewUtils.setEnabled(applyLayout, false);
        ViewUtils.setEnabled(assessLayout, false);
        ViewUtils.setEnabled(jobTitleView, false);
        ViewUtils.setEnabled(companyTitleView, false);
        expiredTipsView = (TextView) findViewById(R.id.expired_tips_jobdetails);
        // RefreshJobRunnable is queued on jobLayout and runs after onCreate returns.
        jobLayout.post(new RefreshJobRunnable(this));
        // 启动后台查询线程，获取详细的职位信息
        new Thread(new JobDetailRunnable(2, (byte) 0)).start(); // 根据id获取岗位详情
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Back sets RESULT_OK and finishes; true is returned for every key, so all key-up events
        // are reported as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Read by the next onLoadData call.
        pausedFlag = 1;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // After dialContact sets callEnabled, each resume with a user id shows loading and sends
        // the type-5 log request; this method does not reset callEnabled, clearCallFlag does.
        if (callEnabled && !TextUtils.isEmpty(AppConstants.currentUserId))
        {
            showLoading();
            new Thread(new JobDetailRunnable(5)).start();
        }

        // Any invite code dialog of the login helper is dismissed on every resume.
        if (loginHelper != null)
        {
            loginHelper.dismissInviteCodeDialog();
        }
    }

    JobDialog tipDialog;

    /**
     * Builds and shows the delivery confirmation dialog and keeps it in tipDialog. The title is
     * vertically centered with a px10 left margin, the resume edit link uses the theme color and
     * opens CurriculumClickListener, cancel dismisses, and confirm hands isPerfect to
     * ApplyConfirmListener.
     */
    private void showDeliveryTipDialog(final boolean isPerfect)
    {
        tipDialog = new JobDialog(currentActivity, R.layout.batch_delivery_tip_dialog);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.getTitleView().setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipDialog.getTitleView().getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.px10);
        tipDialog.getTitleView().setLayoutParams(params);
        tipDialog.setTitle("投递简历");
        // 设置简历编辑链接文字颜色
        TextView tipTextView = (TextView) tipDialog.findViewById(R.id.tipEdit_dialog_jobDetials);
        tipTextView.setTextColor(ThemeUtil.createTheme(currentActivity).themeColor);
        tipTextView.setOnClickListener(new CurriculumClickListener(this));
        tipDialog.setNegativeButton("取消", new JobDetailsDismissDialogListener(this));
        tipDialog.setPositiveButton("投递", new ApplyConfirmListener(this, isPerfect));
        tipDialog.show();
    }

    /**
     * 升级金领会员后再打开投递跟踪("delivery")或谁看过我("watch")
     */
    static void openResultPage(JobDetailsActivity activity, String action)
    {
        // Runs member verification; DeliverWatchActionListener receives the outcome together with
        // the requested action string.
        new MemberVerificationView(activity.currentActivity, new DeliverWatchActionListener(activity, action)).reset();
    }

    static void markCompanyLoaded(JobDetailsActivity activity)
    {
        activity.companyLoaded = true;
    }

    static void clearCallFlag(JobDetailsActivity activity)
    {
        activity.callEnabled = false;
    }

    /**
     * 显示加入会员并投递简历的对话框
     */
    static void showJoinMemberDialog(JobDetailsActivity activity)
    {
        // Replaces tipDialog with the join dialog; the positive button passes the ID card field to
        // IdCardDialogListener for checking.
        activity.tipDialog = new JobDialog(activity.currentActivity, R.layout.jion_double_member_dialog);
        activity.tipDialog.setCanceledOnTouchOutside(true);
        EditText idCardEdit = (EditText) activity.tipDialog.findViewById(R.id.etIDCard_jion_double_member_dialog);
        CheckBox agreeBox = (CheckBox) activity.tipDialog.findViewById(R.id.chkBox_jion_double_member_dialog);
        TextView introduceView = (TextView) activity.tipDialog.findViewById(R.id.tvIntroduce_jion_double_member_dialog);
        // The existing label text is wrapped in <u> so it shows underlined; tapping it opens
        // AdvClickListener.
        introduceView.setText(Html.fromHtml("<u>" + introduceView.getText() + "</u>"));
        introduceView.setOnClickListener(new AdvClickListener(activity));
        // Tapping the text beside the checkbox toggles the checkbox too.
        activity.tipDialog.findViewById(R.id.tvLabelForchkBox_jion_double_member_dialog)
                .setOnClickListener(new CheckBoxToggleListener(activity, agreeBox));
        activity.errorMsgView = (TextView) activity.tipDialog.findViewById(R.id.tvErrorMsg_jion_double_member_dialog);
        // INVISIBLE keeps the error line's space, so showing an error later does not move the
        // dialog's layout.
        activity.errorMsgView.setVisibility(View.INVISIBLE);
        activity.tipDialog.setPositiveButton("加入会员并投递简历", new IdCardDialogListener(activity, idCardEdit));
        // Check changes go to EnableOnCheckChangeListener.
        agreeBox.setOnCheckedChangeListener(new EnableOnCheckChangeListener(activity));
        activity.tipDialog.show();
    }

    /**
     * 查询当前用户是否为会员
     */
    static void checkDoubleMember(JobDetailsActivity activity)
    {
        String logTag = activity.tag;
        // The loading indicator is shown before the request; IsDoubleMemberCallback gets the
        // reply.
        activity.showLoading();
        new RequestSender();
        // TimeoutQuery is built on the activity and passed to RequestSender.send together with the
        // request body and callback.
        TimeoutQuery context = new TimeoutQuery(activity);
        IsDoubleMemberParser.MyRequestBody body = new IsDoubleMemberParser.MyRequestBody();
        body.setParameter(AppConstants.currentUserId);
        RequestSender.send("http://203.0.113.10:8088/", body, context, new IsDoubleMemberCallback(activity));
    }

    /**
     * 显示还可能感兴趣的职位，最多显示5条
     */
    static void showMaybeJobs(JobDetailsActivity activity, List list)
    {
        // Works on a copy, so the caller's list is not changed.
        List jobs = new ArrayList();
        jobs.clear();
        jobs.addAll(list);
        if (activity.maybeJobLayout.getVisibility() != View.VISIBLE)
        {
            activity.maybeJobLayout.setVisibility(View.VISIBLE);
        }
        activity.maybeJobAllView.setOnClickListener(new MaybeJobClickListener(activity));
        // Old rows are removed first, so repeated calls replace the list instead of adding to it.
        activity.maybeJobDetail.removeAllViews();
        int size = jobs.size();
        // At most five rows: a list of 8 gives 5 rows, a list of 3 gives 3, an empty list gives
        // none but still shows the section.
        int count = size > 5 ? 5 : size;
        for (int i = 0; i < count; i++)
        {
            MayBeJobInfo info = (MayBeJobInfo) jobs.get(i);
            View itemView = View.inflate(activity, R.layout.other_maybe_job, null);
            ((TextView) itemView.findViewById(R.id.job_nameTv)).setText(info.name);
            ((ImageView) itemView.findViewById(R.id.arrow)).setVisibility(View.VISIBLE);
            TextView itemSalaryView = (TextView) itemView.findViewById(R.id.job_number);
            itemSalaryView.setText(info.getSalary());
            itemSalaryView.setTextColor(activity.getResources().getColor(R.color.violet));
            itemView.findViewById(R.id.divider_line_view).setVisibility(View.VISIBLE);
            // Each row gets its own MayBeJobInfo, so tapping opens that row's job.
            itemView.setOnClickListener(new JobItemClickListener(activity, info));
            activity.maybeJobDetail.addView(itemView);
        }
    }

    /**
     * 使用身份证号加入会员
     */
    static void joinDoubleMember(JobDetailsActivity activity, String idCard)
    {
        String logTag = activity.tag;
        activity.showLoading();
        new RequestSender();
        TimeoutQuery context = new TimeoutQuery(activity);
        JoinDoubleMemberParser.MyRequestBody body = new JoinDoubleMemberParser.MyRequestBody();
        body.setParameter(AppConstants.currentUserId, idCard);
        RequestSender.send("http://203.0.113.10:8088/", body, context, new JoinDoubleMemberCallback(activity));
    }

    /**
     * 校验18位身份证号
     */
    static boolean isValidIdCard(String idCard)
    {
        // Null or empty input gives false without reaching the pattern.
        boolean valid = false;
        if (!TextUtils.isEmpty(idCard))
        {
            String trimmed = idCard.trim();
            if (trimmed.length() == 18)
            {
                // After trimming, the value has to be exactly 18 characters: 18 digits, or 17
                // digits then x or X. E.g. "12345678901234567X" passes, "1234" and
                // "1234567890123456X7" fail.
                valid = Pattern.compile("([0-9]{18})|([0-9]{17}[xX])").matcher(trimmed).matches();
            }
        }
        return valid;
    }

    /**
     * 加载还可能感兴趣的职位
     */
    static void loadMaybeJobs(JobDetailsActivity activity)
    {
        // loadingFlag is cleared before the request, and MayBeJobCallback receives the reply.
        activity.loadingFlag = false;
        activity.showLoading();
        new RequestSender();
        TimeoutQuery context = new TimeoutQuery(activity);
        MayBeJobParser.MyRequestBody body = new MayBeJobParser.MyRequestBody();
        // jobName comes from showJobDetails and jobId from onCreate, so this needs a completed
        // detail load first; "1" and "5" are passed as literals.
        body.setParameter(activity.jobName, activity.jobId, "1", "5");
        RequestSender.send("http://203.0.113.10:8088/", body, context, new MayBeJobCallback(activity));
    }

    /**
     * 拨打联系电话，多个号码时先让用户选择
     */
    static void dialContact(JobDetailsActivity activity)
    {
        // Picks one separator; later checks override earlier ones, so the order is "/", "、", ";",
        // ".", "。", "；", "，", ",". E.g. "111,222;333" picks "," and gives "111" and "222;333".
        String separator = activity.jobInfo.phone.indexOf("、") != -1 ? "、" : "/";
        separator = activity.jobInfo.phone.indexOf(";") != -1 ? ";" : separator;
        separator = activity.jobInfo.phone.indexOf(".") != -1 ? "." : separator;
        separator = activity.jobInfo.phone.indexOf("。") != -1 ? "。" : separator;
        separator = activity.jobInfo.phone.indexOf("；") != -1 ? "；" : separator;
        separator = activity.jobInfo.phone.indexOf("，") != -1 ? "，" : separator;
        separator = activity.jobInfo.phone.indexOf(",") != -1 ? "," : separator;
        // Pattern.quote makes "." and the other characters match literally instead of as regex
        // symbols.
        String[] phones = activity.jobInfo.phone.split(Pattern.quote(separator));
        // Several numbers open a single-choice list with the first item preselected, and
        // PhoneDialListener handles the choice.
        if (phones.length > 1)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setSingleChoiceItems(phones, 0, new PhoneDialListener(activity, phones));
            builder.show();
        }
        else if (phones.length == 1)
        {
            // A single number opens the dialer with the whole original phone string; the dialer is
            // only opened, no call is placed.
            activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.jobInfo.phone)));
        }
        // Set after either branch, so the next onResume sends the type-5 log request.
        activity.callEnabled = true;
    }
}
