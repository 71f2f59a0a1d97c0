/*
 * Adds a footer to a ListView that loads more rows in one of two modes. In automatic mode, loading
 * starts when scrolling settles at the last row; in pull mode, the user drags the footer up and
 * releases it. The view registers itself as its own scroll listener and forwards each callback to
 * any listener given to setOnScrollListener. While the user drags at the end of the list, the
 * footer's bottom margin grows. On release, a Scroller driven by computeScroll animates that
 * margin back to zero. startLoadMore marks the list as loading and calls the OnLoadMoreListener;
 * finishLoadMore resets the footer state.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * -1 means no touch position is remembered. onTouchEvent fills it from the first event it sees
     * and resets it to -1 on any action other than down or move.
     */
    private float lastTouchY = -1;
    private boolean footerAdded = false;
    /**
     * Nonzero after a release has started the margin animation. computeScroll copies the scroller
     * value into the footer only while this is set.
     */
    private int footerAnimating;

    /**
     * Read only in setAdapter: if this is false at the first setAdapter call, the footer is not
     * added then.
     */
    public boolean loadMoreEnabled = true;

    private Scroller scroller;
    public XListViewFooter loadMoreFooter;
    private boolean loading;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullLoadEnabled;
    /**
     * Latest count reported by onScroll, which counts the footer row once it has been added.
     * onTouchEvent compares getLastVisiblePosition against it to tell whether the end of the list
     * is on screen.
     */
    private int totalItemCount;
    /**
     * The caller's listener. It gets every scroll callback after this view has handled it, because
     * the framework's listener slot holds this view.
     */
    private AbsListView.OnScrollListener scrollListener;

    public AutoLoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setFadingEdgeLength(0);
        // The decelerate interpolator makes the footer margin shrink fast at first and slow down
        // as it nears zero.
        scroller = new Scroller(context, new DecelerateInterpolator());

        // The list needs the scroll event itself and dispatches it to the
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

        // init footer view
        loadMoreFooter = new XListViewFooter(context);
        // State 3 is also what finishLoadMore sets; state 2 is what startLoadMore sets.
        loadMoreFooter.setState(3);

    }

    /**
     * enable or disable pull up load more feature.
     */
    public void setPullLoadEnable(boolean pullLoadEnable) {
        // True selects pull mode: the footer is hidden and not clickable, and reaching the end
        // does not load by itself. False selects automatic mode: the footer is shown and
        // clickable, and onScrollStateChanged calls startLoadMore.
        pullLoadEnabled = pullLoadEnable;
        if (pullLoadEnabled) {
            loadMoreFooter.hide();
            loadMoreFooter.setOnClickListener(null);
        } else {
            // not invoked by pull up
            loading = false;
            loadMoreFooter.show();
            loadMoreFooter.setOnClickListener(new AutoLoadMoreClickListener(
                    this));
        }
    }


    public void setXListViewListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    /**
     * Package-private so the footer click listener can trigger it. loading is set before the
     * listener is notified, so onTouchEvent stops resetting the footer state while a load is
     * running.
     */
    final void startLoadMore() {
        loading = true;
        loadMoreFooter.setState(2);
        loadMoreFooter.show();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public final void finishLoadMore() {
        // The footer returns to state 3 whether or not a load was running. Clearing loading lets
        // later drags reset the footer state again.
        loadMoreFooter.setState(3);
        if (loading) {
            loading = false;

        }
    }

    @Override
    public void computeScroll() {

        // True while the release animation runs. Each frame copies the scroller's current y, which
        // runs from the released margin down to 0, into the footer margin. postInvalidate then
        // makes sure computeScroll is called again.
        if (scroller.computeScrollOffset()) {
            if (footerAnimating != 0) {
                loadMoreFooter.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            if (scrollListener instanceof ScrollListenerCompat) {
                AbsListView.OnScrollListener listener = scrollListener;
            }
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Cached for the last-row test in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The last visible position equals getCount() - 1 only when the final row is on screen;
        // once added, that row is the footer. Example: 20 data rows plus the footer give a count
        // of 21, so position 20 must be visible.
        if ((scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!pullLoadEnabled) {
                startLoadMore();
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN was seen since the last reset, this fills in the position so the first
        // deltaY is zero.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // In raw screen pixels since the previous event. A negative deltaY means the finger
            // moved up; a positive one means it moved down.
            final float deltaY = ev.getRawY() - lastTouchY;
            lastTouchY = ev.getRawY();
            if (getLastVisiblePosition() == totalItemCount - 1
                    && (loadMoreFooter.getBottomMargin() > 0 || deltaY < 0)) {
                // 最后一项可见时
                // the last item is visible, and the margin is
                // positive,or we are already pulling the footer,
                // the "deltaY < 0" means it is pulling up.
                final float f = -deltaY / 1.8F;
                // The margin changes only when it is already nonzero. Otherwise, a 36 px upward
                // move gives f = 36 / 1.8 = 20 and the margin grows by 20, while a downward move
                // shrinks it.
                if (loadMoreFooter.getBottomMargin() != 0) {
                    int newMargin = loadMoreFooter.getBottomMargin()
                            + (int) f;
                    // In pull mode with no load running, dragging keeps the footer in state 3.
                    if (pullLoadEnabled && !loading) {
                        loadMoreFooter.setState(3);
                    }
                    loadMoreFooter.setBottomMargin(newMargin);
                }
            }
            break;

        default:
            // Every action other than down or move ends the gesture here, including up and cancel.
            lastTouchY = -1; // reset
            if (getLastVisiblePosition() == totalItemCount - 1) {
                // invoke load more.
                if (pullLoadEnabled
                        && loadMoreFooter.getBottomMargin() > 50) {
                    startLoadMore();
                }
                final int bottomMargin = loadMoreFooter.getBottomMargin();
                if (bottomMargin > 0) {
                    // Animates the margin from its current value to 0 over 400 ms. For example, a
                    // margin of 80 starts at y = 80 with dy = -80.
                    footerAnimating = 1;
                    scroller.startScroll(0, bottomMargin, 0,
                            -bottomMargin, 400);
                    invalidate();
                }
            }
            break;
        }

        // The list still gets every event, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added at most once. It goes in before super.setAdapter so that ListView
        // wraps the adapter together with the footer.
        if (!footerAdded && loadMoreEnabled) {
            footerAdded = true;
            addFooterView(loadMoreFooter);
        }
        super.setAdapter(adapter);
    }

   
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stored here rather than passed to super, because the framework slot already holds this
        // view (see initView).
        this.scrollListener = l;

    }

    public interface ScrollListenerCompat extends AbsListView.OnScrollListener {
    }

    
    /**
     * Called by startLoadMore. finishLoadMore resets the footer and clears the loading flag
     * afterwards.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

}
