/*
 * Shows a job lecture's detail: the description sits in the list header above a paged comment
 * list, with praise and comment buttons and counts below the title bar. The first detail and
 * comment page come from the launching Intent. The static helpers fetch the detail and further
 * comment pages through RequestBuilder and ResponseParser and post error toasts through the
 * activity's handler. Thread and listener classes such as PraiseThread, LoadJobDetailThread and
 * LoadMoreDetailListener get this activity and work directly on its package-visible fields and
 * static mark/start methods. On back, the detail is returned to the caller only once
 * commentsChanged has been set.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.IndustryJobDetail;
import com.obvalin.innervation.model.JobLectureComment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.IndustryJobDetailParser;
import com.obvalin.innervation.parser.JobLectureCommentParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyle;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.AutoLoadMoreListView;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;

public class JobLectureDetailActivity extends BaseActivity {

    private View headerView;
    private RelativeLayout commentLayout;
    RelativeLayout praiseLayout;
    private TextView praiseLabel, commentLabel;
    private TitleBar titleBar;
    ArrayList<JobLectureComment> comments;
    IndustryJobDetail jobDetail;
    TextView praiseCountView, commentCountView;
    AutoLoadMoreListView commentListView;
    CommentAdapter commentAdapter;
    LogonHelper logonHelper;
    /**
     * userInfoLoaded stops onResume from reloading the detail again; commentPending and
     * praisePending are cleared on each resume that does no reload.
     */
    boolean userInfoLoaded, commentPending, praisePending;
    /**
     * The paging window holds 20 comments, starting at 1..20; onCreate moves it to 21..40 when a
     * first page came with the Intent, and commentCount holds the server's total taken from the
     * first comment.
     */
    int commentCount, beginIndex = 1, endIndex = 20;
    String jobId;
    boolean commentsChanged;
    boolean loadingMoreComments;
    View commentTitleView;
    private ImageView praiseImage, commentImage;

    public static void reloadJobDetail(BaseActivity activity, String jobId) {
        // The loading indicator is shown before the background thread starts, so it is already
        // visible while the detail is fetched.
        activity.showLoading();
        new JobDetailLaunchThread(activity, jobId).start();
    }

    /**
     * Runs the detail request synchronously and returns the first parsed item only when the code
     * is "1" and the list is non-empty. Otherwise it returns null: a null code or an empty list
     * gives the network_error text, any other code gives the server's msg, and a null msg posts no
     * toast.
     */
    static IndustryJobDetail fetchJobDetail(BaseActivity baseActivity, String jobId) {
        IndustryJobDetail d = null;
        String err = null;
        RequestObject ro = new RequestObject();
        ro.method = "isw.joblecture.hot.job.detail";
        ro.map.put("id", jobId);
        // The userid parameter is sent only when a current user id is non-empty.
        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            ro.map.put("userid", AppConstants.currentUserId);
        }

        String request = RequestBuilder.build(ro);
        IndustryJobDetailParser parser = new IndustryJobDetailParser();

        try {
            ResponseObject ro2 = ResponseParser.fetchXml(request, parser);
            // Once the response is back, a null activity or one that ActivityStack.isUnique
            // reports on ends the call with null and posts nothing.
            if (baseActivity == null || ActivityStack.getInstance().isUnique(baseActivity)) {
                return null;
            }
            if (ro2.code == null) {
                err = baseActivity.getString(R.string.network_error);
            } else if ("1".equals(ro2.code)) {
                if (ro2.dataList != null && !ro2.dataList.isEmpty()) {
                    d = (IndustryJobDetail) ro2.dataList.get(0);
                } else {
                    err = baseActivity.getString(R.string.network_error);
                }
            } else {
                err = ro2.msg;
            }
        } catch (Exception e) {
            // Any exception from building or parsing becomes the network_error toast, unless the
            // activity is null or reported by isUnique.
            e.printStackTrace();
            if (baseActivity != null) {
                if (ActivityStack.getInstance().isUnique(baseActivity)) {
                    return null;
                }
                err = baseActivity.getString(R.string.network_error);
            } else {
                return null;
            }
        }
        // Checked again before posting, because the catch branch can reach here with an error set.
        if (baseActivity == null || ActivityStack.getInstance().isUnique(baseActivity)) {
            return null;
        }
        if (err != null) {
            baseActivity.handler.post(new LectureDetailToastRunnable(baseActivity, err));
        }
        return d;
    }

    /**
     * Fetches one page of comments for the job with target type "4". For the second page the
     * window is sent as the strings "21" and "40". With code "1" it returns a list, empty if
     * dataList is null, and in that case a toast is still posted. Other failures return null,
     * following the same isUnique and null checks as fetchJobDetail.
     */
    static ArrayList<JobLectureComment> fetchComments(BaseActivity baseActivity, String jobId, int beginIndex,
            int endIndex) {
        ArrayList<JobLectureComment> l = null;
        String err = null;
        RequestObject ro = new RequestObject();
        ro.method = "isw.common.comment.list";
        ro.map.put("targetid", jobId);
        ro.map.put("targettype", "4");
        ro.map.put("beginindex", "" + beginIndex);
        ro.map.put("endindex", "" + endIndex);

        String request = RequestBuilder.build(ro);
        JobLectureCommentParser parser = new JobLectureCommentParser();

        try {
            ResponseObject ro2 = ResponseParser.fetchXml(request, parser);
            if (baseActivity == null) {
                return null;
            }
            if (ActivityStack.getInstance().isUnique(baseActivity)) {
                return null;
            }
            if (ro2.code == null) {
                err = baseActivity.getString(R.string.network_error);
            } else if ("1".equals(ro2.code)) {
                l = new ArrayList<JobLectureComment>();
                if (ro2.dataList != null) {
                    for (ResponseData data : ro2.dataList) {
                        // Each ResponseData is cast to JobLectureComment, so the parser must
                        // produce only that type.
                        l.add((JobLectureComment) data);
                    }
                } else {
                    err = baseActivity.getString(R.string.network_error);
                }
            } else {
                err = ro2.msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (baseActivity != null) {
                if (ActivityStack.getInstance().isUnique(baseActivity)) {
                    return null;
                }
                err = baseActivity.getString(R.string.network_error);
            } else {
                return null;
            }
        }
        if (baseActivity == null) {
            return null;
        }
        if (ActivityStack.getInstance().isUnique(baseActivity)) {
            return null;
        }
        if (err != null) {
            baseActivity.handler.post(new LectureCommentsToastRunnable(baseActivity, err));
        }
        return l;
    }

    /**
     * Called from another class once user info has loaded, so the next onResume skips the reload.
     */
    static void markUserInfoLoaded(JobLectureDetailActivity activity) {
        activity.userInfoLoaded = true;
    }

    // Disables the praise button while the praise request runs
    static void startPraise(JobLectureDetailActivity activity) {
        activity.showLoading();
        ViewUtils.setEnabled(activity.praiseLayout, false);
        new PraiseThread(activity).start();
    }

    /**
     * Set after a praise or comment change; onBackPressed then returns the updated jobDetail as
     * the result.
     */
    static void markCommentsChanged(JobLectureDetailActivity activity) {
        activity.commentsChanged = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.joblecture_detail);

        // The title starts empty and is filled from jobDetail.name further down.
        titleBar = new TitleBar(currentActivity, findViewById(R.id.titleBar_joblecture_detail), "", true);
        titleBar.setLeftClickListener(new DetailBackClickListener(this));

        // A user already known at creation counts as loaded, so onResume will not fetch the detail
        // again.
        if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
            userInfoLoaded = true;
        }

        commentLayout = (RelativeLayout) findViewById(R.id.joblecturedetail_comment_rl);
        praiseLayout = (RelativeLayout) findViewById(R.id.joblecturedetail_praise_rl);
        commentLabel = (TextView) findViewById(R.id.tv_comment);
        praiseLabel = (TextView) findViewById(R.id.tv_good);
        commentLayout.setOnClickListener(new DetailCommentButtonClickListener(this));
        praiseCountView = (TextView) findViewById(R.id.joblecturedetail_praisenum_tv);
        commentCountView = (TextView) findViewById(R.id.joblecturedetail_commentnum_tv);
        praiseImage = (ImageView) findViewById(R.id.joblecture_good_praise_img);
        commentImage = (ImageView) findViewById(R.id.joblecture_good_comment_img);
        jobId = getIntent().getStringExtra("id");

        jobDetail = (IndustryJobDetail) getIntent().getSerializableExtra("industryJobDetail");
        // The list may be null when the Intent has no "commentList" extra; every later use checks
        // for that.
        comments = (ArrayList<JobLectureComment>) getIntent().getSerializableExtra("commentList");
        commentListView = (AutoLoadMoreListView) findViewById(R.id.joblecture_detail_listview);
        headerView = LayoutInflater.from(currentActivity).inflate(R.layout.joblecture_detail_header, null);
        commentTitleView = headerView.findViewById(R.id.joblecturedetail_comment_title_tv);
        // The "comments" heading in the header is hidden when there is nothing to list.
        if (comments == null || comments.isEmpty()) {
            commentTitleView.setVisibility(View.GONE);
        } else {
            commentTitleView.setVisibility(View.VISIBLE);
        }
        // The header is added before setAdapter, which older ListView versions require.
        commentListView.addHeaderView(headerView);
        commentAdapter = new CommentAdapter();
        commentListView.setAdapter(commentAdapter);

        if (comments != null && !comments.isEmpty()) {
            try {
                // The total comes from the first comment's count field. A null or non-numeric
                // value throws NumberFormatException and leaves commentCount at 0.
                commentCount = Integer.valueOf(comments.get(0).count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (jobDetail != null) {
            // commentnum is overwritten with the parsed total, so with no comments it becomes "0"
            // and the count label shows empty text.
            jobDetail.commentnum = commentCount + "";
            ((TextView) headerView.findViewById(R.id.joblecturedetail_content_tv)).setText(jobDetail.desc);
            // Zero counts show as empty text rather than "0".
            if ("0".equals(jobDetail.praisenum)) {
                praiseCountView.setText("");
            } else {
                praiseCountView.setText(jobDetail.praisenum);
            }
            if ("0".equals(jobDetail.commentnum)) {
                commentCountView.setText("");
            } else {
                commentCountView.setText(jobDetail.commentnum);
            }

            // Names of six or more characters are cut to five plus "...". For example, "Teacher"
            // becomes "Teach...", while "Nurse" is shown whole.
            if (jobDetail.name.length() >= 6) {
                String name = jobDetail.name.substring(0, 5);
                titleBar.setTitle(name + "...");
            } else {
                titleBar.setTitle(jobDetail.name);
            }
            praiseLayout = (RelativeLayout) findViewById(R.id.joblecturedetail_praise_rl);
            // The "on" background marks a lecture the user has already praised (ispraise "1").
            praiseLayout.setBackgroundResource("1".equals(jobDetail.ispraise) ? R.drawable.btnbg_sytle03on
                    : R.drawable.btnbg_sytle03);
            // The praise click listener is attached only when a detail was passed, so without one
            // the praise button does nothing.
            praiseLayout.setOnClickListener(new DetailPraiseClickListener(this, praiseLayout));
        }

        if (comments != null) {
            // A first page is already shown, so the window advances from 1..20 to 21..40 for the
            // next load.
            beginIndex += 20;
            endIndex += 20;
            // Pull-to-load is turned off when the server total is larger than the loaded list, for
            // example a total of 35 with 20 loaded, and turned on otherwise.
            if (commentCount > comments.size()) {
                commentListView.setPullLoadEnable(false);
            } else {
                commentListView.setPullLoadEnable(true);
            }
        } else {
            // With no list passed, loading stays enabled and the window stays at 1..20.
            commentListView.setPullLoadEnable(true);
        }
        commentListView.setXListViewListener(new LoadMoreDetailListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded only when a user id appeared after creation. With no user, or
        // with the info already loaded, only the pending flags are cleared.
        if (userInfoLoaded || TextUtils.isEmpty(AppConstants.currentUserId)) {
            commentPending = false;
            praisePending = false;
        } else {
            showLoading();
            new LoadJobDetailThread(this).start();
        }
        // Any invite-code dialog that logonHelper shows is dismissed whenever the screen resumes.
        if (logonHelper != null) {
            logonHelper.dismissInviteCodeDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change, no result is set, so the caller receives the default RESULT_CANCELED.
        if (commentsChanged) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("industryJobDetail", jobDetail));
        }
        finish();
    }

    /**
     * Binds rows straight from the activity's comments field. getItem returns null, so callers
     * must read comments by position instead of through the adapter.
     */
    final class CommentAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // A null list counts as empty, so getView is never asked for a row when comments is
            // null.
            return comments == null ? 0 : comments.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused, so every field is set again below, including the default
            // avatar when no image URL exists.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(currentActivity)
                        .inflate(R.layout.joblecture_detail_comment_item, null);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.joblecture_detail_comment_item_img);
            TextView textView = (TextView) view.findViewById(R.id.joblecture_detail_comment_item_tv);
            TextView timeView = (TextView) view.findViewById(R.id.joblecture_detail_comment_item_time);
            ImageView dividerView = (ImageView) view.findViewById(R.id.joblecture_detail_comment_item_divider);

            JobLectureComment comment = comments.get(position);
            if (!TextUtils.isEmpty(comment.headimage)) {
                ImageViewLoader.loadImage(imageView, "joblecture_detail_comment_item",
                        comment.headimage);
            } else {
                imageView.setImageResource(R.drawable.user_head_def);
            }
            SpannableString span = new SpannableString(comment.username + ": " + comment.content);
            // The colour span runs to the username's length plus one, so it covers the colon too.
            // For "Ann: hi" the span ends at 4 and colours "Ann:".
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7e32")), 0, comment.username.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
            timeView.setText(comment.commenttime);
            // The divider is hidden only on the last row.
            dividerView.setVisibility(position == comments.size() - 1 ? View.GONE : View.VISIBLE);
            return view;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reloads the comments; other results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoading();
            new Thread(new LoadCommentsThread(this)).start();
        }
    }

    @Override
    public final void onLoadData() {
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        ButtonStyle style = ButtonStyleUtil.getStyle(currentActivity, ButtonStyleUtil.Style.SIX);
        commentLayout.setBackgroundResource(style.backgroundRes);
        // The cast assumes both buttons sit in a LinearLayout. Existing params only get the new
        // height; new params are made at the style's full size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(style.width, style.height);
        } else {
            layoutParams.height = style.height;
        }
        commentLayout.setLayoutParams(layoutParams);
        commentLabel.setTextSize(style.textSize);
        commentLabel.setTextColor(style.textColor);
        commentCountView.setTextSize(style.textSize);
        commentCountView.setTextColor(style.textColor);

        ButtonStyle style2 = style;
        if ("1".equals(jobDetail.ispraise)) {
            style2 = style.createPressedStyle();
        }

        praiseLayout.setBackgroundResource(style2.backgroundRes);
        layoutParams = (LinearLayout.LayoutParams) praiseLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(style.width, style.height);
            // The left margin is set only on freshly created params; existing params keep their
            // margin.
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px20);
        } else {
            layoutParams.height = style.height;
        }
        praiseLayout.setLayoutParams(layoutParams);
        praiseLabel.setTextSize(style.textSize);
        praiseLabel.setTextColor(style.textColor);
        praiseCountView.setTextSize(style.textSize);
        praiseCountView.setTextColor(style.textColor);
        // Both icons come from a theme built from the current activity, so they follow theme
        // changes along with the button styles.
        commentImage.setImageResource(ThemeUtil.createTheme(currentActivity).chatIcon);
        praiseImage.setImageResource(ThemeUtil.createTheme(currentActivity).praiseIcon);
    }
}
