/*
 * Drives a job search screen whose title bar holds an expandable search view. onCreateView
 * inflates the layout and title bar; onActivityCreated then finds the remaining views, sends the
 * hot-key and top-job requests, and attaches listener objects that reach back into the
 * package-visible fields and static helpers. setSearchMode expands the search bar, either animated
 * or at once, and exitSearch collapses it. The animating, searchActive and popup state decide what
 * onBackPressed does. Leaving through exitSearch(true) marks the current search name to be stored,
 * and saveSearchHistory keeps it first in a short per-user comma list in preferences.
 */
package com.obvalin.innervation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.model.JobSearchInfo;
import com.obvalin.innervation.parser.JobSearchHotKeysParser;
import com.obvalin.innervation.parser.TopJobsParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.CenteredTextView;
import com.obvalin.innervation.view.FlowGroup;
import com.obvalin.innervation.view.JobSearchSearchView;
import com.obvalin.innervation.view.KeyConnectPopup;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.TimeoutQuery;
import com.obvalin.mobileframe.request.RequestSender;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The views looked up in onActivityCreated() stay null until it has run, so applyTheme, saveSearchHistory,
 * setSearchMode and exitSearch must not be called before it.
 */
public class JobSearchFragment extends BaseFragment {

    private ViewGroup hotKeyGroup;
    private LinearLayout hotKeyLayout;
    private View pltdView;
    View contentLayout;
    View scrollView;
    private PreferenceStore storyStorage;
    LinearLayout topJobsLayout;
    /**
     * Set only by exitSearch(true) and cleared by every saveSearchHistory call, so at most one
     * save follows each such exit.
     */
    private boolean shouldSaveHistory = false;
    EditText searchEditText;
    private TextView cancelButton;
    private LinearLayout searchArea;
    ImageView clearButton;
    private ImageView searchButton;

    private View rootView;
    private View titleBarView;
    private TitleBar titleBarHelper;

    Context context;
    JobSearchSearchView searchView;
    /**
     * True from setSearchMode(false) until exitSearch. While it is set, the back key finishes the
     * activity instead of collapsing the search view.
     */
    boolean searchActive = false;
    /**
     * Set when a slide animation starts. onBackPressed swallows the back key while it is true, and
     * resetAnimating clears it.
     */
    boolean animating = false;
    KeyConnectPopup popupWindow;
    /**
     * Made visible when an open or close animation starts; its clicks go to NoOpClickListener.
     */
    View touchBlocker;

    OnSearchDismissListener dismissListener;
    JobSearchInfo searchInfo;
    ArrayList<TopJobsParser.TopJobInfo> topJobs;
    int pendingIndex;

    @Override
    public final void applyTheme() {
        // ThemeUtil.createTheme is called afresh for the current activity for each attribute set
        // below.
        titleBarHelper.applyTheme();
        searchArea.setBackgroundResource(ThemeUtil.createTheme(getActivity()).jobSearchBg);
        clearButton.setImageResource(ThemeUtil.createTheme(getActivity()).searchClearIcon);
        searchButton.setImageResource(ThemeUtil.createTheme(getActivity()).searchIcon);
        searchEditText.setTextColor(ThemeUtil.createTheme(getActivity()).hintColor);
        searchEditText.setHintTextColor(ThemeUtil.createTheme(getActivity()).hintColor);
        // The cancel text copies the left button's current colour, which
        // titleBarHelper.applyTheme() has just set at the top of this method.
        cancelButton.setTextColor(titleBarHelper.leftButton.getCurrentTextColor());
    }

    /**
     * Puts the current search name back into the search box.
     */
    public final void restoreSearchText() {

        // A null or empty name leaves whatever text the box already holds.
        if (searchInfo != null && searchInfo.searchname != null
                            && !"".equals(searchInfo.searchname)) {
            searchEditText.setText(searchInfo.searchname);
        }
    }

    /**
     * 保存历史记录
     */
    public final void saveSearchHistory() {
        // Skipped unless exitSearch(true) set the flag; the flag is cleared at the end either way.
        if (shouldSaveHistory) {
            String newItem = searchInfo.searchname;
            // History is kept per user under "storykey" plus the user id, with "nouser" when no id
            // is set.
            String userId = "nouser";
            if (AppConstants.currentUserId != null && !AppConstants.currentUserId.isEmpty()) {
                userId = AppConstants.currentUserId;
            }
            String history = storyStorage.getString("storykey" + userId);
            int index;
            int count;
            String[] s;
            // The new name always comes first, followed by up to two older names that differ from
            // it. For example, newItem A with history B,A,C,D gives n = A,B,C,: A is skipped and
            // the loop stops once count reaches 3. With no stored history, n is just A,.
            String n = newItem + ",";
            if (history != null) {

                count = 1;
                // split drops the empty entry after the final comma, so a stored A,B,C, reads back
                // as three names.
                s = history.split(",");
                for (index = 0; index < s.length; index++) {
                    if (newItem.equals(s[index])) {

                    } else {
                        n = n + s[index] + ",";
                        count++;
                    }
                    if (count >= 3) {
                        break;
                    }
                }
            }
            storyStorage.saveString("storykey" + userId, n);
        }
        shouldSaveHistory = false;
    }

    /**
     * Handles the back key; returns true when it was consumed.
     */
    public final boolean onBackPressed() {
        // Checks run in this order: a running animation swallows the key, an open suggestion popup
        // is closed, an active search finishes the activity, and an expanded search view is
        // collapsed. Otherwise it returns false so the caller handles the back key.
        if (animating) {
            return true;
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else if (searchActive) {
            hideKeyboard();
            getActivity().finish();
            return true;
        } else if (searchView.isExpanded()) {
            // Passing false means this exit does not mark the search name for saving.
            exitSearch(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent. The titleBarView and searchView found here are the ones
        // onActivityCreated and setSearchInfo rely on.
        rootView = View.inflate(getActivity(), R.layout.jobsearch_fragment, null);
        titleBarView = rootView.findViewById(R.id.job_search_frag_title_bar);
        titleBarHelper = new TitleBar(getActivity(), titleBarView, (byte) 0);
        searchView = (JobSearchSearchView) titleBarView
                            .findViewById(R.id.title_jobsearchsearchview);// 搜索栏
        return rootView;
    }

    public final void setDismissListener(OnSearchDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnSearchDismissListener {
        void onDismiss();
    }

    public final void setSearchInfo(JobSearchInfo info) {
        searchInfo = info;
        // Needs onCreateView to have run first, since searchView is found there.
        searchView.setJobSearchInfo(searchInfo);
    }

    /**
     * Adds one tag per hot search key and shows the hot key area.
     */
    public final void showHotKeys(ArrayList<JobSearchHotKeysParser.HotSearchKey> key) {
        float dim;
        RelativeLayout rl;
        CenteredTextView ctv;
        // Each hot key gets a padded RelativeLayout wrapping a CenteredTextView, so tags in the
        // flow group are spaced 2 dp at the sides and 5 dp above.
        for (int index = 0; index < key.size(); index++) {
            rl = new RelativeLayout(context);
            int top = dpToPx(context, 5.0f);
            int side = dpToPx(context, 2.0f);
            rl.setPadding(side, top, side, 0);
            ctv = new CenteredTextView(this.context);
            ctv.setText(key.get(index).hotSearchKey);
            TypedValue value = new TypedValue();
            // The dimension is read raw, converted with complexToFloat, truncated to int and
            // passed to setTextSize, which treats it as scaled units.
            context.getResources().getValue(R.dimen.func_title_size, value, true);
            dim = TypedValue.complexToFloat(value.data);
            ctv.setTextSize((int) dim);
            ctv.setTextColor(context.getResources().getColor(
                                    R.color.transparent_black));
            ctv.setBackgroundResource(R.drawable.hot_keysearchs_bg);
            rl.addView(ctv);
            hotKeyGroup.addView(rl);
            ctv.setOnClickListener(new KeywordClickListener(this));
        }
        // An empty key list adds no tags but still shows the hot key area.
        hotKeyLayout.setVisibility(View.VISIBLE);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Converts dp to px.
     */
    private static int dpToPx(Context context, float f) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8 px, and at density 2 it gives 10 px.
        return (int) (f * scale + 0.5f);
    }

    static void hideKeyboardThenPost(JobSearchFragment fragment, int index) {
        fragment.hideKeyboard();
        // The job detail runnable is posted on the edit text 100 ms after the keyboard is hidden,
        // so it runs on the UI thread with the chosen index.
        fragment.searchEditText.postDelayed(new OpenJobDetailRunnable(fragment, index), 100L);
    }

    static void resetAnimating(JobSearchFragment fragment) {
        fragment.animating = false;
    }

    /**
     * Adds one list item per top job.
     */
    static void showTopJobs(JobSearchFragment fragment) {
        // A null list adds nothing. Otherwise each job appends one inflated row to topJobsLayout,
        // adding to any rows already there.
        if (fragment.topJobs != null) {
            for (int i = 0; i < fragment.topJobs.size(); i++) {
                View itemView = View.inflate(fragment.context, R.layout.top_job_listitem, null);
                TextView jobName = (TextView) itemView.findViewById(R.id.tvJobName_top_job_listitem);
                TextView enterpriseName = (TextView) itemView
                                    .findViewById(R.id.tvEnterpriseName_top_job_listitem);
                TextView salary = (TextView) itemView.findViewById(R.id.tvSalary_top_job_listitem);
                jobName.setText(fragment.topJobs.get(i).name);
                String entNameText = "entName=" + fragment.topJobs.get(i).entname;
                enterpriseName.setText(fragment.topJobs.get(i).entname);
                salary.setText(fragment.topJobs.get(i).getSalary());
                itemView.setOnClickListener(new ChildItemClickListener(fragment));
                fragment.topJobsLayout.addView(itemView);
            }
        }
    }

    public final void setSearchMode(boolean isActive) {
        // A false argument marks the search active and shows the keyboard later through
        // ShowKeyboardTask, scheduled 500 ms ahead on a new java.util.Timer whose thread is not
        // the UI thread.
        if (!isActive) {
            searchActive = true;
            new Timer().schedule(new ShowKeyboardTask(this), 500);

        }
        searchEditText.setCursorVisible(true);
        // Nothing in this block runs when the search view is already expanded; only the cursor and
        // the false-argument steps above take effect.
        if (!searchView.isExpanded()) {
            // With true, the bar slides open over 300 ms while touchBlocker is shown and animating
            // is set. With false, it is laid out expanded at once and the suggestion popup loads
            // keys for the trimmed text.
            if (isActive) {
                touchBlocker.setVisibility(View.VISIBLE);

                animating = true;
                searchView.animateSlide(true);
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(300L);
                animator.end();
                animator.addListener(new SearchAnimationListener(this));
                animator.addUpdateListener(new FadeInUpdateListener(this));
                animator.start();
            } else {
                searchView.layoutExpanded();
                scrollView.setVisibility(View.VISIBLE);

                EditText searchTextField = searchEditText;

                if (searchView.isExpanded()) {
                    popupWindow
                                        .loadKeys(searchTextField.getText().toString().trim(), searchInfo);

                }
            }
        }
    }

    public final void exitSearch(boolean changeTab) {
        searchActive = false;
        // Only a tab change marks the name for saving; the back-key path in onBackPressed passes
        // false.
        if (changeTab) {
            this.shouldSaveHistory = true;
        }
        searchEditText.setCursorVisible(false);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();

        }
        // When the view is not expanded, only the flags, cursor and popup are reset and no
        // animation runs.
        if (searchView.isExpanded()) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            touchBlocker.setVisibility(View.VISIBLE);

            animating = true;
            searchView.animateSlide(false);
            // The fade runs from 1 to 0 over 300 ms, the reverse of the opening animation in
            // setSearchMode.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(300L);
            animator.end();
            animator.addListener(new HideViewOnEndListener(this, changeTab));
            animator.addUpdateListener(new FadeOutUpdateListener(this));
            animator.start();

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is set here, so showHotKeys and showTopJobs, which use it, must not run before
        // this method.
        context = getActivity();
        searchEditText = (EditText) titleBarView
                            .findViewById(R.id.etSearch_job_search);// 文本框
        cancelButton = (TextView) titleBarView
                            .findViewById(R.id.title_cancel);
        searchArea = (LinearLayout) titleBarView
                            .findViewById(R.id.linSearchArea_job_search_title_bar_view);// 搜索区域
        clearButton = (ImageView) titleBarView
                            .findViewById(R.id.ivClear_job_search);// 清空
        searchButton = (ImageView) titleBarView
                            .findViewById(R.id.btnSearch_job_search);
        hotKeyGroup = (FlowGroup) rootView
                            .findViewById(R.id.job_search_frag_flowgroup);
        hotKeyLayout = (LinearLayout) rootView
                            .findViewById(R.id.job_search_frag_lin_hotkey);
        scrollView = (View) rootView
                            .findViewById(R.id.job_search_frag_sv);// 滚动页面
        popupWindow = new KeyConnectPopup((BaseActivity) getActivity(),
                            titleBarHelper.rootView);
        touchBlocker = rootView.findViewById(R.id.job_search_frag_nottouch);// 不可点击
        // These two views come from the activity's own layout rather than from this fragment's
        // root.
        pltdView = (View) getActivity().findViewById(R.id.job_search_lin_pltd);
        contentLayout = (View) getActivity()
                            .findViewById(R.id.job_search_linearlayout);
        topJobsLayout = (LinearLayout) rootView
                            .findViewById(R.id.job_search_frag_lin_topjob);
        // The edit text takes focus but hides its cursor until setSearchMode turns it on.
        searchEditText.requestFocus();
        searchEditText.setCursorVisible(false);
        String url = "http://203.0.113.10:8088/";
        new RequestSender();
        TimeoutQuery tq = new TimeoutQuery(context);
        JobSearchHotKeysParser.MyRequestBody hr = new JobSearchHotKeysParser.MyRequestBody();
        hr.setParameter("1", "6");
        String requestText = "zwzsend===" + hr.toString();
        // The hot-key and top-job requests each get their own TimeoutQuery, and their replies
        // arrive through HotKeysCallback and TopJobsCallback.
        RequestSender.send(url, hr, tq, new HotKeysCallback(this));
        new RequestSender();
        tq = new TimeoutQuery(context);
        TopJobsParser.MyRequestBody hr2 = new TopJobsParser.MyRequestBody();
        hr2.setParameter("5");
        RequestSender.send(url, hr2, tq, new TopJobsCallback(this));
        // The scroll area stays hidden until setSearchMode(false) lays the search view out
        // expanded.
        scrollView.setVisibility(View.GONE);
        // storyStorage is created here, so saveSearchHistory works only after this method has run.
        storyStorage = new PreferenceStore(getActivity(), "jobsearchstorykey");

        // This is posted so it runs after the current UI message rather than inside onActivityCreated().
        searchEditText.post(new UpdateBackWidthTask(this));

        searchEditText
                            .setOnEditorActionListener(new SearchEditorActionListener(
                                                this));
        searchEditText.setOnClickListener(new SearchButtonClickListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        cancelButton.setOnClickListener(new BackButtonClickListener(this));

        clearButton.setOnClickListener(new ClearTextClickListener(this));

        searchView.setJobSearchSearchViewListener(new SearchViewCallback(this));

        popupWindow.setListener(new SearchSuggestionListener(this));

        touchBlocker.setOnClickListener(new NoOpClickListener(this));
    }
}
