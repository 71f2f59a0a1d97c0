/*
 * A horizontal row whose content can be dragged left to reveal a delete view. The delete view is
 * as wide as a drawable's intrinsic width. The owner must pass touch events to handleTouch. Moves
 * scroll the view directly; on release it settles fully open or closed through the Scroller, which
 * computeScroll advances frame by frame. OnSlideListener gets state 1 on press, then 2 if the row
 * settles open or 0 if it settles closed. getFlag reports whether the last gesture had a move step
 * larger than 3 px.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.obvalin.innervation.R;

public final class SlideView extends LinearLayout {

    View deleteView;

    private Context context;

    private boolean moved;

    /**
     * Position of the previous event. Both fields are updated after every event, including down,
     * so each move delta is measured from the event just before it.
     */
    private int lastX;

    private int lastY;

    private Scroller scroller;

    private OnSlideListener slideListener;

    private LinearLayout contentLayout;

    /**
     * 120 is only a starting value; the constructor replaces it with the drawable width.
     */
    private int deleteWidth = 120;

    public SlideView(Context context) {
        super(context);

        setGravity(Gravity.CENTER_VERTICAL);

        lastX = 0;
        lastY = 0;
        this.context = getContext();
        this.scroller = new Scroller(this.context);

        setOrientation(LinearLayout.HORIZONTAL);

        View.inflate(this.context, R.layout.slide_view_merge, this);

        this.contentLayout = (LinearLayout) findViewById(R.id.view_content);

        // This width is also the maximum scroll, so the scroll range is 0 to deleteWidth.
        this.deleteWidth = getResources().getDrawable(R.drawable.ico_resumedel_118)
                .getIntrinsicWidth();

        this.deleteView = findViewById(R.id.delete_slide_view_merge);

        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.deleteView
                .getLayoutParams();
        localLayoutParams.width = this.deleteWidth;
        this.deleteView.setLayoutParams(localLayoutParams);
    }

    private void smoothScrollTo(int targetX) {

        int startX = getScrollX();
        int distance = targetX - startX;
        // The duration is 3 ms per pixel: closing from 118 takes 354 ms. A distance of 0 gives a
        // zero-length scroll.
        this.scroller.startScroll(startX, 0, distance, 0, 3 * Math.abs(distance));

        // invalidate triggers a redraw, and the redraw calls computeScroll, which starts the frame
        // loop.
        invalidate();

    }

    public final void close() {

        // Closing through this method does not notify the slide listener.
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    public final void handleTouch(MotionEvent event) {

        int target = 0;
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Stops any running settle, so the finger takes over from the current scroll
                // position.
                if (!this.scroller.isFinished())
                    this.scroller.abortAnimation();
                if (this.slideListener != null)
                    this.slideListener.onSlide(this, 1);
                this.moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - this.lastX;
                int deltaY = y - this.lastY;
                // only mostly horizontal drags move the view
                if (Math.abs(deltaX) >= 2 * Math.abs(deltaY)) {

                    // A drag to the left (negative deltaX) raises the scroll and reveals the
                    // delete view. From scrollX 40, a -30 step gives 70, which is then clamped to
                    // 0..deleteWidth.
                    int newScrollX = scrollX - deltaX;
                    if (deltaX != 0) {
                        if (newScrollX < 0)
                            newScrollX = 0;
                        else if (newScrollX > this.deleteWidth)
                            newScrollX = this.deleteWidth;
                        // Only a step larger than 3 px marks the gesture as a drag; smaller jitter
                        // leaves moved false.
                        if (Math.abs(deltaX) > 3)
                            this.moved = true;
                        scrollTo(newScrollX, 0);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // The row opens only when released past three quarters of the width. With width
                // 120, scrollX 91 opens (91 - 90 > 0), while 90 closes.
                if (scrollX - 0.75D * this.deleteWidth > 0.0D)
                    target = this.deleteWidth;

                smoothScrollTo(target);
                if (this.slideListener != null)
                    this.slideListener.onSlide(this, target == 0 ? 0 : 2);

        }

        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void computeScroll() {

        // While the scroller is running, each frame applies its position and asks for another
        // frame. The loop stops once computeScrollOffset returns false.
        if (this.scroller.computeScrollOffset()) {

            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }

    public final boolean getFlag() {
        return this.moved;
    }

    public final void setContentView(View view) {
        // -1, -1 is MATCH_PARENT for both width and height.
        this.contentLayout.addView(view, -1, -1);
    }

    public final void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public static abstract interface OnSlideListener {
        public abstract void onSlide(View view, int state);
    }
}
