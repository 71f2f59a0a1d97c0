/*
 * Click handler for the guide image that uses the view's tag as a step marker: the first tap swaps
 * in the second image, and the next tap closes the guide.
 */
package com.obvalin.innervation.activity;

import android.view.View;
import android.widget.ImageView;

import com.obvalin.innervation.R;

/**
 * 引导页点击监听
 */
final class GuideNextListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideNextListener(GuideActivity guideActivity) {
        this.activity = guideActivity;

    }

    @Override
    public final void onClick(View v) {
        Object obj = v.getTag();
        if (obj == null) {
            ((ImageView) v).setImageResource(R.drawable.guide2);
            v.setTag("");
        } else {
            activity.finish();
        }

    }

}
