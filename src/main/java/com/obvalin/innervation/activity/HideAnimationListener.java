package com.obvalin.innervation.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏扩展布局
 */
final class HideAnimationListener implements Animation.AnimationListener
{
    final EnterpriseListActivity activity;

    HideAnimationListener(EnterpriseListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The animation is cleared before hiding so the layout does not keep being drawn in its
     * animated state after GONE.
     */
    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.extendLayout.clearAnimation();
        activity.extendLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public final void onAnimationStart(Animation animation)
    {

    }
}
