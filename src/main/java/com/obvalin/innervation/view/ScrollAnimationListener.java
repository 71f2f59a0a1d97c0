/*
 * Listens to an animation on a MyScrollView it keeps a reference to. Start and repeat events are
 * ignored, and only the end event looks at the view's animationCallback.
 */
package com.obvalin.innervation.view;

import android.view.animation.Animation;

// MyScrollView 动画的监听
final class ScrollAnimationListener implements
        Animation.AnimationListener {
    final MyScrollView view;

    ScrollAnimationListener(MyScrollView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (view.animationCallback != null) {
            MyScrollView.AnimationCallback callback = view.animationCallback;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
