/*
 * Turns touches on a recommend-job row into swipe and tap actions. The x of ACTION_DOWN is kept in
 * downX; on ACTION_UP or ACTION_CANCEL the horizontal travel, measured against a 40-pixel
 * threshold, and the row's current state in the adapter pick one action. A right swipe hands off
 * to SlideAnimationListener, a left swipe to ExpandAnimationListener, and a tap opens the job,
 * starts CollapseAnimationListener or flips the checkbox. State changes for swipes are finished in
 * those animation listeners once the animation ends.
 */
package com.obvalin.innervation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.RecommendJobActivity;
import com.obvalin.innervation.fragment.CommonDialogFragment;
import com.obvalin.innervation.model.RecommendJobInfo;
import com.obvalin.innervation.session.AppConstants;

final class SlideTouchListener implements View.OnTouchListener {
    /**
     * Set on each ACTION_DOWN and read on the following ACTION_UP or ACTION_CANCEL.
     */
    float downX;

    final RecommendJobAdapter adapter;
    private final int position;
    private final ImageView deleteIcon;
    private final ImageView normalIcon;
    private final RecommendJobInfo job;
    private final LinearLayout contentLayout;
    private final CheckBox checkBox;

    SlideTouchListener(final RecommendJobAdapter adapter, final int position, final ImageView deleteIcon, final ImageView normalIcon, final RecommendJobInfo job, final LinearLayout contentLayout, final CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.deleteIcon = deleteIcon;
        this.normalIcon = normalIcon;
        this.job = job;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.downX = 0.0f;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onTouch(View arg0, MotionEvent arg1) {
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            downX = arg1.getX();
        } else if (arg1.getAction() == MotionEvent.ACTION_UP ||
                arg1.getAction() == MotionEvent.ACTION_CANCEL) {
            // Right swipe: with downX 200, releasing past 240 while the row is in state 2 (delete
            // shown) slides the delete icon by one px32 width, and SlideAnimationListener sets the
            // row back to state 1 when the animation ends.
            if (arg1.getX() > downX + 40 && adapter.states.get(position) == 2) {
                AnimationSet animationSet = new AnimationSet(false);
                int width = adapter.activity.getResources().getDimensionPixelSize(R.dimen.px32);
                animationSet.addAnimation(new TranslateAnimation(0, width, 0, 0));
                animationSet.setDuration(300);
                deleteIcon.setVisibility(View.VISIBLE);
                normalIcon.setVisibility(View.GONE);
                deleteIcon.startAnimation(animationSet);
                animationSet.setAnimationListener(new SlideAnimationListener(this, position));
                // No row counts as open after this swipe.
                adapter.openedPosition = -1;
            } else if (arg1.getX() < downX - 40 && adapter.states.get(position) == 1) {
                AnimationSet animationSet = new AnimationSet(false);
                int width = adapter.activity.getResources().getDimensionPixelSize(R.dimen.px32);
                animationSet.addAnimation(new TranslateAnimation(width, 0, 0, 0));
                animationSet.setDuration(300);
                deleteIcon.setVisibility(View.VISIBLE);
                normalIcon.setVisibility(View.GONE);

                int firstVisiblePosition = ((RecommendJobActivity) adapter.activity).getListView().getFirstVisiblePosition();
                int lastVisiblePosition = ((RecommendJobActivity) adapter.activity).getListView().getLastVisiblePosition();
                // Only one row may be open: a previously opened row is set back to state 1, and it
                // is animated closed only when its position lies between the list's first and last
                // visible positions.
                if (adapter.openedPosition != -1) {
                    // 之前有打开的item

                    // 是否在可见位置
                    if (!(adapter.openedPosition > lastVisiblePosition || adapter.openedPosition < firstVisiblePosition)) {
                        // 收回之前打开的item
                        AnimationSet previous = new AnimationSet(false);
                        previous.addAnimation(new TranslateAnimation(0, width, 0, 0));
                        previous.setDuration(300);
                        adapter.contentView.setVisibility(View.VISIBLE);
                        adapter.actionView.setVisibility(View.GONE);
                        adapter.contentView.startAnimation(previous);
                    }

                    adapter.states.set(adapter.openedPosition, 1);
                }

                deleteIcon.startAnimation(animationSet);
                // ExpandAnimationListener receives this row's position and icons and runs when the
                // opening animation ends.
                animationSet.setAnimationListener(new ExpandAnimationListener(this, position, deleteIcon, normalIcon));

            } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                // A tap is an ACTION_UP that moved less than 40 pixels either way; an
                // ACTION_CANCEL with little movement does nothing. State 1 opens the job, state 2
                // starts the collapse animation, and states 3 and 4 flip the checkbox.
                if (arg1.getX() > downX - 40 && arg1.getX() < downX + 40) {
                    // 触发onclick
                    if (adapter.states.get(position) == 1) {

                        // debugMode is cleared before the dialog, so the pay prompt shows once;
                        // its callback gets the same job, layout and position that openJobDetails
                        // would.
                        if (AppConstants.debugMode) {
                            AppConstants.debugMode = false;

                            FragmentTransaction ft = adapter.activity.getSupportFragmentManager().beginTransaction();
                            // Any existing "dialog" fragment is removed in the same transaction so
                            // only one is shown.
                            Fragment prev = adapter.activity.getSupportFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);

                            CommonDialogFragment.newInstance(new JobActionCallback(this, job, contentLayout, position), "提示", "查看本条信息需付费1元\n现在可以享受短期免费服务", "免费使用", "").show(ft, "dialog");

                        } else {
                            adapter.openJobDetails(job, contentLayout, position);
                        }

                    }
                    else if (adapter.states.get(position) == 2) {
                        AnimationSet animationSet = new AnimationSet(false);
                        int width = adapter.activity.getResources().getDimensionPixelSize(R.dimen.px32);
                        animationSet.addAnimation(new TranslateAnimation(0, width, 0, 0));
                        animationSet.setDuration(300);
                        deleteIcon.setVisibility(View.VISIBLE);
                        normalIcon.setVisibility(View.GONE);
                        deleteIcon.startAnimation(animationSet);
                        animationSet.setAnimationListener(new CollapseAnimationListener(this, position));
                    } else if (adapter.states.get(position) == 3 ||
                            adapter.states.get(position) == 4) {
                        // Flipping the checkbox fires CheckChangeListener, which writes 3 or 4
                        // into states.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }

            }
            // Returning false leaves the event unconsumed, so the row's own touch handling still
            // runs.
            return false;
        } else {
            return false;
        }
        return true;
    }
}
