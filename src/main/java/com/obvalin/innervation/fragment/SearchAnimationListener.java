package com.obvalin.innervation.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class SearchAnimationListener
    implements
    Animator.AnimatorListener
{
    final JobSearchFragment fragment;
 

    SearchAnimationListener(JobSearchFragment jobsearchfragment)
    {
    	fragment = jobsearchfragment;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        // scrollView is shown when the animation starts.
        fragment.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Suggestions for the trimmed query appear only if searchView is still expanded when the
        // animation ends.
        if(fragment.searchView.isExpanded())
            fragment.popupWindow.loadKeys(fragment.searchEditText.getText().toString().trim(), fragment.searchInfo);
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }
}
