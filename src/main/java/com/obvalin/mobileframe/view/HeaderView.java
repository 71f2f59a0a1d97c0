/*
 * Pull-to-refresh header whose content sits at the bottom of a LinearLayout and starts at height
 * 0, so raising the content height reveals it. setState swaps the arrow for a progress bar and
 * turns the arrow through 180 degrees between the default and ready states. It stores the current
 * state so that repeated calls do nothing.
 */
package com.obvalin.mobileframe.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvalin.mobileframe.R;

// 列表头部视图
public final class HeaderView extends LinearLayout {
    private LinearLayout headerContent; //头部内容
    /**
     * Starts at DEFAULT, so a first setState(DEFAULT) returns early and changes no text.
     */
    private int state = DEFAULT;  //初始状态
    final static int DEFAULT = 0;  //默认
    final static int READY = 1;
    final static int LOADING = 2;

	private final int maxHeight = 180;

    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private Animation rotateUp;
    private Animation rotateDown;
    public HeaderView(Context context) {
        super(context);
        // A zero initial height hides the header until setVisiableHeight enlarges it.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        headerContent = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(headerContent, lp);
        // Bottom gravity keeps the content anchored to the bottom edge as its height changes.
        setGravity(Gravity.BOTTOM);

        // These lookups must follow addView, since findViewById searches only views already
        // attached under this one.
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        // 设置旋转动画
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(180L);
        // Fill-after keeps the arrow in its turned position once the 180 ms animation ends.
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(180L);
        rotateDown.setFillAfter(true);

        // Passing a null listener still makes the view clickable, so it consumes its own taps.
        setOnClickListener(null);
    }

    /**
     * Returns the laid-out height, which stays 0 until a layout pass has run.
     */
    public final int getVisiableHeight(){
        return headerContent.getHeight();
    }
    //设置状态
    public final void setState(int state){
        // The early return on an unchanged state stops the animations from replaying.
        if(state == this.state) return;

        if(state == LOADING){
            arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
			arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch(state){
            case DEFAULT:
                // Leaving READY turns the arrow back down; leaving LOADING clears any animation so
                // the arrow shows unturned.
                if(this.state == READY){
                    arrowImage.startAnimation(rotateDown);
                }
                if(this.state == LOADING){
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case READY:
                if(this.state != READY){
                    arrowImage.clearAnimation();
                    // Any running rotation is cleared first; e.g. DEFAULT to READY turns the arrow
                    // from 0 to -180 degrees.
                    arrowImage.startAnimation(rotateUp);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case LOADING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
        }

        // Stored last so that the switch above can compare against the previous state.
        this.state = state;
    }
    //设置视图高度
    public final void setVisiableHeight(int height){
        // Negative values are clamped because, e.g., -1 would otherwise mean MATCH_PARENT rather
        // than a collapsed header.
        if (height < 0) height = 0;
        LayoutParams lp = (LayoutParams)headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);

    }
}
