package com.obvalin.innervation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows are SlideViews. The row touched on ACTION_DOWN gets every following touch
 * through SlideView.handleTouch, so it can slide open its delete view.
 */
public class ListViewCompat extends ListView {

	// 当前触摸的行
	private SlideView focusedItemView;

	public ListViewCompat(Context context) {
		super(context);
	}

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			focusedItemView = null;
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position != INVALID_POSITION) {
				View child = getChildAt(position - getFirstVisiblePosition());
				if (child instanceof SlideView) {
					focusedItemView = (SlideView) child;
				}
			}
		}
		if (focusedItemView != null) {
			focusedItemView.handleTouch(event);
			// 行被横向拖动时，列表不再滚动
			if (event.getAction() == MotionEvent.ACTION_MOVE && focusedItemView.getFlag()) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
