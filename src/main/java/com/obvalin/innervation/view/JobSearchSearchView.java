/*
 * A FrameLayout that hosts a search bar which slides between collapsed and expanded states.
 * onLayout finds its views by child index and lays them out again using slideOffset and
 * slideDirection, so the hierarchy must keep this order: a RelativeLayout with the back view at 0
 * and a LinearLayout search row at 1, the search button as this view's second child, and inside
 * the search row the EditText at 1 and the cancel view at 2. animateSlide runs one of two 300 ms
 * animators whose listeners are built with this view. layoutExpanded jumps straight to the
 * expanded layout. onMeasure caches the size that onLayout uses to place the search button.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvalin.innervation.model.JobSearchInfo;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class JobSearchSearchView extends FrameLayout {
    private int measuredHeight;
    private int measuredWidth;
    private RelativeLayout rootLayout;
    LinearLayout searchLayout;
    private View searchButton;
    private int rootRight;
    int searchLayoutRight;
    /**
     * backWidth minus the search button's width and 10 dp. layoutExpanded uses it as the distance
     * the search row and cancel view shift. Example at density 2: a 120 px back view and a 60 px
     * button give 120 - (60 + 20) = 40.
     */
    int searchExtra;
    int backWidth;
    EditText searchEdit;
    String searchText;
    View cancelButton;
    int cancelLeft;
    SearchListener listener;
    boolean started = false;
    boolean expanded = false;
    /**
     * Horizontal shift added to the search row's right edge and the cancel view's left edge.
     * layoutExpanded sets it to searchExtra.
     */
    int slideOffset = 0;
    int sdkVersion;
    /**
     * 1 when expanding or expanded, 0 once a collapse starts. onLayout multiplies searchExtra by
     * it when computing the root's right edge.
     */
    private int slideDirection = 1;
    boolean textChanged = false;
    JobSearchInfo jobSearchInfo;
    private Context context;

    private static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }

    public interface SearchListener {
        public void onShow();

        public void onHide();
    }

    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    public final void layoutExpanded() {
        slideDirection = 1;
        expanded = true;
        // Scrolls this view's content left by backWidth.
        this.scrollTo((int) (backWidth * 1.0f), 0);
        slideOffset = (int) (searchExtra * 1.0f);
        searchLayout.layout(
                searchLayout.getLeft(),
                searchLayout.getTop(),
                searchLayoutRight
                        + slideOffset,
                        searchLayout.getBottom());
        cancelButton.layout(
                cancelLeft
                        + slideOffset,
                        cancelButton.getTop(),
                        cancelLeft
                        + slideOffset
                        + cancelButton
                        .getWidth(),
                        cancelButton.getBottom());
        // The cancel view becomes fully opaque only when the trimmed text is not empty; otherwise
        // its alpha is left as it was.
        searchText = searchEdit.getText().toString()
                .trim();
        if (searchText.length() != 0) {
            ViewHelper.setAlpha(cancelButton,
                    1.0f);
        }
    }

    private void initAnimators(Context context) {
        this.context = context;
        sdkVersion = Build.VERSION.SDK_INT;

        // Built once per view: show runs from 0 to 1 and hide from 1 to 0, each over 300 ms, and
        // every listener is given this view.
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.setDuration(300L);
        showAnimator.end();
        showAnimator.addListener(new SearchExpandListener(this));
        showAnimator.addUpdateListener(new SearchExpandUpdateListener(this));

        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnimator.setDuration(300L);
        hideAnimator.end();
        hideAnimator.addListener(new SearchCollapseListener(this));
        hideAnimator.addUpdateListener(new SearchCollapseUpdateListener(this));
    }

    public final void animateSlide(boolean open) {
        // The view is disabled before either animation; nothing in this method enables it again.
        setEnabled(false);

        // expanded changes as soon as the animation starts, so isExpanded reports the target state
        // while the animation runs.
        if (open) {
            slideDirection = 1;
            expanded = true;
            showAnimator.start();
        } else {
            slideDirection = 0;
            expanded = false;
            hideAnimator.start();
        }

    }

    public final boolean isExpanded() {
        return expanded;
    }

    public int getBackWidth() {
        return backWidth;
    }

    public int getSearchLeftJuLi() {
        // The search row's left edge minus backWidth, plus 3 dp.
        return searchLayout.getLeft() - backWidth + dp2px(context, 3.0f);
    }

    public int getSearchWidth() {
        // The search row's measured width plus the expansion distance plus 4 dp.
        return searchLayout.getMeasuredWidth() + searchExtra
                + dp2px(context, 4.0f);
    }

    public JobSearchSearchView(Context context) {
        super(context);
        initAnimators(context);
    }

    public JobSearchSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators(context);
    }

    public JobSearchSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimators(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout places the children first; this override then reads the child views and
        // their bounds again on every pass and moves them.
        super.onLayout(changed, l, t, r, b);

        rootLayout = (RelativeLayout) this.getChildAt(0);
        rootRight = rootLayout.getRight();
        View backButton = rootLayout.getChildAt(0);
        backWidth = backButton.getWidth();
        searchLayout = (LinearLayout) rootLayout.getChildAt(1);
        searchLayoutRight = searchLayout.getRight();
        searchButton = this.getChildAt(1);
        searchEdit = (EditText) searchLayout.getChildAt(1);
        cancelButton = searchLayout.getChildAt(2);
        cancelLeft = cancelButton.getLeft();

        searchExtra = backButton.getWidth()
                - (searchButton.getWidth() + dp2px(context, 10.0f));

        // Centres the search button vertically and puts its left edge at this view's measured
        // width plus searchExtra.
        int top = measuredHeight / 2 - searchButton.getHeight() / 2;
        searchButton.layout(measuredWidth + searchExtra, top, measuredWidth
                + searchButton.getWidth() + searchExtra,
                top + searchButton.getHeight());

        // The root's right edge grows by slideOffset plus searchExtra while slideDirection is 1,
        // and by slideOffset alone when it is 0.
        rootLayout.layout(rootLayout.getLeft(), rootLayout.getTop(),
                rootRight + slideOffset + searchExtra * slideDirection,
                rootLayout.getBottom());
        searchLayout.layout(searchLayout.getLeft(), searchLayout.getTop(),
                searchLayoutRight + slideOffset, searchLayout.getBottom());
        // A GONE cancel view keeps the bounds its parent gave it.
        if (cancelButton.getVisibility() != GONE) {
            cancelButton.layout(cancelLeft + slideOffset,
                    cancelButton.getTop(),
                    cancelLeft + slideOffset + cancelButton.getWidth(),
                    cancelButton.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so onLayout can place the search button.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }

    public void setJobSearchInfo(JobSearchInfo jobSearchInfo) {
        this.jobSearchInfo = jobSearchInfo;
    }

    public void setJobSearchSearchViewListener(SearchListener listener) {
        this.listener = listener;
    }

}
