/*
 * Keeps the welcome screen's dot indicator in step with the ViewPager: selecting a page checks the
 * matching point button, and the dot group is hidden on page index 2 and shown on every other
 * page.
 */
package com.obvalin.innervation.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 改变页，设置对应的小原点 选中状态
 *
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final WelcomeActivity activity;

    PageChangeListener(WelcomeActivity welcomeActivity)
    {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onPageSelected(int position)
    {
        // The position indexes pointButtons directly, so the array needs one entry per page.
        activity.pointButtons[position].setChecked(true);

        if (position == 2)
        {
        	activity.pointGroup.setVisibility(View.INVISIBLE);
        }
        else
        {
        	activity.pointGroup.setVisibility(View.VISIBLE);
        }
        
    }

}
