/*
 * Pager adapter over a fixed list of page views. Each page's key object is the view itself, so
 * isViewFromObject just compares by equality. instantiateItem adds views.get(i) to the pager and
 * destroyItem removes that same view again. Because of this, each view must have no other parent
 * when it is added.
 */
package com.obvalin.innervation.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    public ViewPagerAdapter(List<View> lists) {
        super();
        views = lists;
    }

    public final int getCount() {
        return views.size();
    }

    public final Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView(views.get(i));
        return views.get(i);
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    public final void destroyItem(View view, int i, Object object) {
        ((ViewPager) view).removeView(views.get(i));
    }

    private List<View> views;
}
