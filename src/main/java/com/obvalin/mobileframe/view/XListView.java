/*
 * Extends ListView with a pull-down refresh header and a pull-up load-more footer. Drags grow the
 * header's visible height or the footer's bottom margin by the distance divided by 1.8; a release
 * past the threshold starts a refresh or load, then a Scroller springs the stretched part back in
 * computeScroll. The flags block repeats until stopRefresh or stopLoadMore.
 */
package com.obvalin.mobileframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obvalin.mobileframe.R;

// 支持下拉刷新和上拉加载的列表
public class XListView extends ListView {
    /**
     * Values of scrollTarget: they tell computeScroll whether the Scroller's y is the header's
     * visible height or the footer's bottom margin.
     */
    private final static int SCROLL_HEADER = 0;
    private final static int SCROLL_FOOTER = 1;
    private final static int SCROLL_DURATION = 400;
    private final static int PULL_LOAD_MORE_DELTA = 50; //上拉超过此距离松开即加载
    private final static float OFFSET_RADIO = 1.8f; //拖动阻尼

    /**
     * Last raw y of the finger; -1 means no baseline and is set after each release, so the next
     * gesture's deltas start from zero.
     */
    private float lastY = -1;
    private Scroller scroller;
    private int scrollTarget; //回弹的是头部还是底部
    private XListViewListener listener;

    public HeaderView headerView; //头部
    RelativeLayout headerContent; //头部内容
    private TextView headerTime; //刷新时间
    int headerHeight; //头部高度(布局完成后由HeaderLayoutListener取得)
    /**
     * Set by a release past the header height until stopRefresh; while set, drags keep the header
     * state and the header returns to full height, not to 0.
     */
    private boolean refreshing = false;

    public FooterView footerView; //底部
    private boolean pullLoadEnable;
    private boolean loadingMore;
    private boolean footerAdded = false;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());

        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView);

        //底部在第一次setAdapter时添加
        footerView = new FooterView(context);

        // headerHeight is 0 until this listener reads it after layout, so before then any pull
        // counts as past the threshold.
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in before super.setAdapter so the list wraps the adapter together with
        // it; the flag keeps a second call from adding it again.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView);
        }
        super.setAdapter(adapter);
    }

    //设置是否允许上拉加载
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footerView.hide();
            footerView.setOnClickListener(null);
        } else {
            loadingMore = false;
            footerView.show();
            footerView.setState(FooterView.DEFAULT);
            footerView.setOnClickListener(new FooterClickListener(this));
        }
    }

    //停止刷新
    public void stopRefresh() {
        // With refreshing cleared first, resetHeaderHeight collapses the header to 0 instead of
        // holding it at full height.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    //停止加载更多
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerView.setState(FooterView.DEFAULT);
        }
    }

    //设置刷新时间
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    //开始加载更多
    void startLoadMore() {
        // Set before the callback so pulls made during the load neither change the footer state
        // nor start another load.
        loadingMore = true;
        footerView.setState(FooterView.LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (!refreshing) {
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(HeaderView.READY);
            } else {
                headerView.setState(HeaderView.DEFAULT);
            }
        }
        // Keeps the list at its first row while the header grows, so the drag opens the header
        // instead of scrolling.
        setSelection(0);
    }

    //头部回弹: 刷新中回到完整高度, 否则收起
    private void resetHeaderHeight() {
        int height = headerView.getVisiableHeight();
        if (height == 0) return;
        // A refreshing header pushed back to or below full height is left where it is; only a
        // taller one is animated.
        if (refreshing && height <= headerHeight) return;
        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollTarget = SCROLL_HEADER;
        // With refreshing and headerHeight 100, a height of 150 moves by -50 over 400 ms and
        // settles at 100.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // Example: margin 40 plus a damped delta of 15 gives 55, over 50, so the footer shows
        // READY and a release now loads.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !loadingMore) {
            if (height > PULL_LOAD_MORE_DELTA) {
                footerView.setState(FooterView.READY);
            } else {
                footerView.setState(FooterView.DEFAULT);
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = SCROLL_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch wins whenever the first row shows and the header is open or
                // the finger moves down, so pushing up first closes an open header; the footer
                // branch negates the delta so an upward pull is positive.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // 第一项可见, 下拉头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // 最后一项可见, 上拉底部
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every action but down and move, including up and cancel, counts as a release.
            default:
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Passing the full header height at release starts the refresh;
                    // resetHeaderHeight then brings a taller header back to exactly headerHeight
                    // because refreshing is now true.
                    if (headerView.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        headerView.setState(HeaderView.LOADING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == getCount() - 1) {
                    if (pullLoadEnable && !loadingMore && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == SCROLL_HEADER) {
                headerView.setVisiableHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    // 下拉刷新和上拉加载的监听
    public interface XListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
