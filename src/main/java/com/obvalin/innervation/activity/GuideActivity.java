/*
 * Shows one full-screen guide image stretched to fill the view. A tap is passed to
 * GuideNextListener, and the back key does nothing.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.obvalin.innervation.R;

public class GuideActivity extends BaseActivity {

    @Override
    public final void onLoadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide1);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);
        imageView.setOnClickListener(new GuideNextListener(this));

    }

    @Override
    public void onBackPressed() {
    }

}
