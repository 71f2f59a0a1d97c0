/*
 * Extends ViewPager to decide, once per gesture, whether the finger moves mostly sideways or
 * mostly vertically. When it is sideways, the pager takes the gesture from its parent. The
 * decision is made in dispatchTouchEvent before the pager sees each event, and every event still
 * reaches ViewPager.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FocesViewPager extends ViewPager {
    private float downX;
    private float downY;
    /**
     * 0 while undecided, 1 for horizontal, 2 for vertical. It is reset on ACTION_DOWN and stays
     * fixed once set.
     */
    private int scrollAxis = 0;
    public FocesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FocesViewPager(Context context) {
        super(context);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                scrollAxis = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float lengthXMove = Math.abs(moveX - downX);
                float lengthYMove = Math.abs(moveY - downY);
                if ( scrollAxis == 0 ) {
                    // Locking needs more than 10 px of travel along the dominant axis. Example: 15
                    // px across and 4 px down locks horizontal and stops ancestors from
                    // intercepting. A vertical lock leaves the parent free to scroll.
                    if ( lengthXMove > lengthYMove && lengthXMove > 10 ) {
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                        scrollAxis = 1;
                    } else if (lengthXMove < lengthYMove && lengthYMove > 10) {
                        scrollAxis = 2;
                    }
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
