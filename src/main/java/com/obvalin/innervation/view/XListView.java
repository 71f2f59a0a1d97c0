/*
 * List view with pull-down refresh and pull-up load. At the top, drags grow the header's visible
 * height by the distance divided by 1.8, and at the end they grow the footer's bottom margin the
 * same way. On release, a header past mHeaderHeight starts a refresh and stamps the current time
 * into the header, and a margin past 50 starts a load; a Scroller then animates the header or
 * footer back, with computeScroll applying each step to the part named by mScrollTarget. Callers
 * finish with stopRefresh and stopLoadMore, and scroll callbacks are forwarded to the listener
 * given to setOnScrollListener.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.obvalin.innervation.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @自定义ListView支持下拉刷新和上拉加载
 * 
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 滑动监听 **/
	private OnScrollListener mScrollListener;

	/** 滚动的对象：0为头部，1为底部 **/
	private int mScrollTarget;

	/** 触摸事件时候的前一个Y坐标 **/
	private float mLastY = -1;

	/** 滚动 **/
	private Scroller mScroller;

	/** 下拉刷新和上拉加载的监听事件 **/
	private XListViewListener mListener;

	/** 是否允许下拉刷新 **/
	private boolean mPullRefreshEnable = true;

	/** 是否允许上拉加载 **/
	private boolean mPullLoadEnable;

	/** 头部 **/
	private XListViewHeader mHeaderView;

	/**
	 * Written by setRefreshTime, which onTouchEvent also calls with the current time when a
	 * refresh starts and a listener is set.
	 */
	private TextView mHeaderTime;

	/** 头部的内容 **/
	RelativeLayout mHeaderContent;

	/** 头部的高度 **/
	int mHeaderHeight;

	/** 底部 **/
	public XListViewFooter mFooterView;

	/** 当前是否正在下拉刷新 **/
	private boolean mRefreshing = false;

	/** 是否正在加载更多 **/
	private boolean mLoadingMore;

	/** 是否已经添加了底部 **/
	private boolean mFooterAdded = false;

	/** 当前的item总数 **/
	private int mTotalItemCount;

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
		setFadingEdgeLength(0);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Makes this view the platform scroll listener; since setOnScrollListener is overridden to
		// only store the caller's listener, onScroll here keeps mTotalItemCount up to date.
		super.setOnScrollListener(this);

		// 设置头部
		mHeaderView = new XListViewHeader(context);
		mHeaderContent = (RelativeLayout) mHeaderView
				.findViewById(R.id.xlistview_header_content);
		mHeaderTime = (TextView) mHeaderView
				.findViewById(R.id.xlistview_header_time);
		// Added in the constructor, before any adapter, as older platform versions require for
		// header views.
		addHeaderView(mHeaderView);

		// 设置底部
		mFooterView = new XListViewFooter(context);

		// The listener receives this view and can reach its package-visible header fields;
		// mHeaderHeight is not assigned within this class, and while it is 0 any visible header
		// counts as past the threshold.
		mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ListViewLayoutListener(this));
	}

	/**
	 * @检查ScrollListener
	 */
	private void checkScrollListener() {
		if (mScrollListener instanceof ScrollStateListener) {
			OnScrollListener listener = mScrollListener;
		}
	}

	/**
	 * @重置头部的高度
	 */
	private void resetHeaderHeight() {
		// 判断当前头部的可见高度
		int visiableHeight = mHeaderView.getVisiableHeight();
		if (visiableHeight == 0) {// 如果头部的高度是0则不处理
			return;
		}
		// 如果没在刷新，或者当前显示的高度大于了设置的头部高度则回到初始的状态
		if (mRefreshing && visiableHeight <= mHeaderHeight) {
			return;
		}
		// Example with mHeaderHeight 120: idle at 60 animates 60 down to 0; refreshing at 200
		// animates to 120 with a dy of -80 over 400 ms; refreshing at 100 returned above.
		int finalHeight = 0;// 默认的最后高度是0
		// 如果正在刷新，但是显示的高度大于要显示的高度
		if (mRefreshing && visiableHeight > mHeaderHeight) {
			finalHeight = mHeaderHeight;// 显示完整的高度
		}
		// 设置滚动位置
		mScrollTarget = 0;
		// 滚动到要开始的位置
		mScroller.startScroll(0, visiableHeight, 0, finalHeight
				- visiableHeight, 400);
		// 触发计算方法
		invalidate();
	}

	/**
	 * @显示底部加载
	 */
	final void startLoadMore() {
		// The flag is set first so a listener that calls stopLoadMore inside onLoadMore leaves the
		// footer at state 0.
		mLoadingMore = true;
		// 设置状态为正在加载
		mFooterView.setState(2);
		// 加载下一页
		if (mListener != null) {
			mListener.onLoadMore();
		}

	}

	/**
	 * @停止刷新
	 */
	public final void stopRefresh() {
		// 如果当前正在刷新
		if (mRefreshing == true) {
			// A stop while idle does nothing; with the flag cleared, resetHeaderHeight takes the
			// header all the way to 0.
			mRefreshing = false;// 设置未刷新
			resetHeaderHeight();// 并且重新设置headerview的高度
		}
	}

	/**
	 * @停止加载更多数据
	 */
	public final void stopLoadMore() {
		// 如果正在加载的话
		if (mLoadingMore == true) {
			// With the flag cleared, footer drags can switch between states 0 and 1 again.
			mLoadingMore = false;// 不再加载中
			mFooterView.setState(0);
		}

	}

	/**
	 * @view计算的时候调用(non-Javadoc)
	 * @see android.view.View#computeScroll()
	 */
	@Override
	public void computeScroll() {
		// 在移动指定距离的时候返回真
		if (mScroller.computeScrollOffset()) {
			// Header and footer share one Scroller, so only the part chosen by the last reset is
			// animated.
			if (mScrollTarget == 0) {
				// 设置可见高度
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				// 设置底部边距
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			// Keeps frames coming until computeScrollOffset returns false at the end of the 400 ms
			// scroll.
			postInvalidate();
			// 检查滚动监听器
			checkScrollListener();
		}
		super.computeScroll();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.
	 * AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// 设置当前的item总数
		mTotalItemCount = totalItemCount;

		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// -1 means no reference point; a MOVE seen before any DOWN then measures a delta of 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录下有事件时候的Y坐标
			mLastY = ev.getRawY();
			break;
		// Downward moves give a positive deltaY. Example: 36 px down at the top adds 20 to the
		// header; 36 px up at the end adds 20 to the footer margin.
		case MotionEvent.ACTION_MOVE:
			// 记录移动时的Y坐标，在和最初的Y坐标相减得到移动距离
			final float deltaY = ev.getRawY() - mLastY;
			// 更新移动过后Y坐标
			mLastY = ev.getRawY();

			// 如果当前显示的是第一个Item，并且Header的Y坐标为正的，或者说正在往下拉的，我们就要更新下拉刷新操作了
			if (getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 每次移动distance的1.8f距离就更新一次view的显示高度
				updateHeaderHeight(deltaY / 1.8f);
				// 检查ScrollListener
				checkScrollListener();
				// 当最后一个元素可见的时候
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 上滑加载更多
				updateFooterHeight(-deltaY / 1.8f);
			}
			break;
		// Any action other than DOWN and MOVE, such as UP or CANCEL, counts as a release.
		default:
			// Clearing the reference point makes the next gesture start fresh; the top check then
			// runs before the end check, so with every row visible only refresh handling happens.
			mLastY = -1; // 第一次记载
			// 索引为0就是第一个元素可见
			if (getFirstVisiblePosition() == 0) {
				// 如果允许下拉刷新并且Header的高度大于设置的高度
				if (mPullRefreshEnable
						&& mHeaderView.getVisiableHeight() > mHeaderHeight) {
					// 设置为刷新状态
					mRefreshing = true;
					// 并且设置Header状态为刷新状态
					mHeaderView.setState(2);
					// 如果Listener不为空的话，更新刷新时间
					if (mListener != null) {
						// 获取当前的系统的时间YYYY-MM-DD HH:MM:SS格式
						setRefreshTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").format(new Date()));
						// 通知外部刷新
						mListener.onRefresh();
					}
				}
				// Runs for every release at the top; the refresh time above uses the default
				// locale and is set only when a listener exists.
				resetHeaderHeight();// 重新设置headerview的高度
			} else if (getLastVisiblePosition() == mTotalItemCount - 1) {
				// 处理上拉加载更多,判断mFooterView的Bottom Margin大于50的时候
				if (mPullLoadEnable && (mFooterView.getBottomMargin() > 50)) {
					// 开始加载更多
					startLoadMore();
				}
				// 重置底部的高度
				int bottomMargin = mFooterView.getBottomMargin();
				// Same reset as for the header but on the footer: mScrollTarget 1 sends the
				// Scroller values to setBottomMargin, taking the margin to 0 over 400 ms.
				if (bottomMargin > 0) {
					mScrollTarget = 1;
					mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
							400);
					invalidate();
				}
			}
			break;
		}
		// ListView still gets the event, so ordinary scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * @更新Header的高度
	 * @param delta
	 */
	private void updateHeaderHeight(float delta) {
		// The cast truncates each step: an 8 px move gives 4.44 and adds 4.
		mHeaderView.setVisiableHeight((int) delta
				+ mHeaderView.getVisiableHeight());
		// During a refresh the state stays 2, whatever the drag does.
		if (mPullRefreshEnable && !mRefreshing) {
			if (mHeaderView.getVisiableHeight() > mHeaderHeight) {
				mHeaderView.setState(1);
			} else {
				mHeaderView.setState(0);
			}
		}
		// Holds the list at its first row while the header grows.
		setSelection(0);
	}

	/**
	 * @设置底部的高度
	 * @param delta
	 */
	private void updateFooterHeight(float delta) {
		// 底部边距为0且不是上拉时不处理
		if (mFooterView.getBottomMargin() == 0 && delta <= 0) {
			// At margin 0 this returns unless the drag is upward, so only an upward drag can
			// start growing the margin.
			return;
		}
		// delta is already positive for upward drags, since onTouchEvent passes -deltaY.
		int height = mFooterView.getBottomMargin() + (int) delta;
		// 如果允许底部加载的话
		if (mPullLoadEnable && !mLoadingMore) {
			// Example: margin 45 plus delta 10 gives 55, so state 1; plus delta 3 gives 48, so
			// state 0.
			if (height > 50) {
				// 大于50的时候更新为准备状态
				mFooterView.setState(1);
			} else {
				mFooterView.setState(0);
			}
		}
		// 设置底部的视图margin
		mFooterView.setBottomMargin(height);

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 如果没有添加过Footer则添加，成员变量mFooterAdded作为标识
		if (!mFooterAdded) {
			// Added once and before super.setAdapter, since older platform versions accept footers
			// only before an adapter is set.
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * @设置滚动监听
	 * @param l
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only stores l; the platform listener stays this view, which forwards both callbacks to
		// it.
		mScrollListener = l;
	}

	/**
	 * @设置是否允许底部加载
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		// 设置是否允许加载更多
		mPullLoadEnable = enable;
		// 如果是可以的话
		if (mPullLoadEnable) {
			// 隐藏底部
			mFooterView.hide();
			// 设置底部的Click事件为空
			mFooterView.setOnClickListener(null);
		} else {
			// 不再加载中
			mLoadingMore = false;
			// 显示底部
			mFooterView.show();
			// 设置状态为正常状态
			mFooterView.setState(0);
			// 设置底部被点击
			mFooterView.setOnClickListener(new ListViewFooterClickListener(this));
		}
	}

	/**
	 * @设置是否允许头部刷新
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		// INVISIBLE keeps the header content's space while hiding it.
		mPullRefreshEnable = enable;
		if (!mPullRefreshEnable) {// 是否允许刷新
			// 设置头部内容不可见
			mHeaderContent.setVisibility(View.INVISIBLE);
		} else {
			// 否则设置为可见
			mHeaderContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @设置刷新时间
	 * @param time
	 */
	public void setRefreshTime(String time) {
		// Shown as given; onTouchEvent passes the yyyy-MM-dd HH:mm:ss form when a refresh starts.
		mHeaderTime.setText(time);
	}

	/**
	 * A null listener makes refresh and load releases change only the header and footer states.
	 */
	public void setXListViewListener(XListViewListener l) {
		mListener = l;
	}

	/**
	 * @自定义ListView下拉刷新和上拉加载的接口
	 * 
	 */
	public interface XListViewListener {
		/**
		 * Called on a release past mHeaderHeight after the refresh time is updated; stopRefresh
		 * ends the refresh.
		 */
		public void onRefresh();

		// 通知父Activity需要加载更多数据
		public void onLoadMore();
	}
	
	/**
	 * Marker subtype of OnScrollListener with no extra methods; checkScrollListener tests the
	 * stored listener against it.
	 */
	public interface ScrollStateListener extends OnScrollListener {
	}
}
