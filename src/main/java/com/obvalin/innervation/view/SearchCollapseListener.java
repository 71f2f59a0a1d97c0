/*
 * Handles the start and end of the search box's collapse animation on a JobSearchSearchView,
 * writing the state that SearchCollapseUpdateListener reads on each frame.
 */
package com.obvalin.innervation.view;

import android.os.Build;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

// 搜索框收回动画开始和结束的回调
final class SearchCollapseListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final JobSearchSearchView view;

    SearchCollapseListener(JobSearchSearchView view) {
        this.view = view;
    }

    /**
     * Takes a snapshot once at the start. The trimmed text decides whether the update listener
     * fades anything. textChanged is true only on ICE_CREAM_SANDWICH or newer, when the text
     * differs from jobSearchInfo.searchname.
     */
    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // 动画开始，设置状态信息
        view.started = true;
        view.expanded = false;
        view.searchText = view.searchEdit.getText().toString().trim();
        view.textChanged = false;

        if (view.sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (!view.searchText.equals(view.jobSearchInfo.searchname)) {
                view.textChanged = true;
            }
        }

        if (view.listener != null) {
            JobSearchSearchView.SearchListener current = view.listener;
        }
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        view.started = false;
        view.setEnabled(true);
        // At the end, restores the committed search name, hides the cancel button with zero alpha,
        // then calls onHide.
        view.searchEdit.setText(view.jobSearchInfo.searchname);
        view.cancelButton.setVisibility(View.INVISIBLE);
        ViewHelper.setAlpha(view.cancelButton, 0f);

        if (view.listener != null) {
            view.listener.onHide();
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
