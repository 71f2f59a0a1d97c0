/*
 * A pull-to-refresh header. Its inflated container starts at zero height and is grown by
 * setVisiableHeight as the list is pulled. Gravity BOTTOM keeps the contents pinned to the bottom
 * edge while it grows. setState switches between the arrow, the progress bar and the hint text,
 * and uses two rotations to flip the arrow into and out of the ready state. getVisiableHeight
 * reads the container's height from the last layout.
 */
package com.obvalin.innervation.view;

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

import com.obvalin.innervation.R;

public final class XListViewHeader extends LinearLayout {

    private Context context;

    /**
     * Starts at 0, so calling setState(0) on a new header changes nothing.
     */
    private int state = 0;

    private ImageView arrowImage;

    private ProgressBar progressBar;

    private TextView hintView;

    private LinearLayout container;

    private final int rotateDuration = 180;

    private Animation rotateUpAnim;

    private Animation rotateDownAnim;

    public XListViewHeader(Context context) {
        super(context);

        this.context = context;
        // Zero height hides the header until setVisiableHeight grows it. Side margins of px20 are
        // applied on both sides.
        LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        this.container = ((LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null));

        localLayoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(
                R.dimen.px20);
        localLayoutParams.rightMargin = this.context.getResources().getDimensionPixelSize(
                R.dimen.px20);

        addView(this.container, localLayoutParams);

        setGravity(Gravity.BOTTOM);
        this.arrowImage = ((ImageView) findViewById(R.id.xlistview_header_arrow));
        this.hintView = ((TextView) findViewById(R.id.xlistview_header_hint_textview));
        this.progressBar = ((ProgressBar) findViewById(R.id.xlistview_header_progressbar));

        // The pivot is RELATIVE_TO_SELF, so the arrow turns about its own centre.
        // fillAfter keeps the final angle after the 180 ms turn.
        this.rotateUpAnim = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateUpAnim.setDuration(rotateDuration);
        this.rotateUpAnim.setFillAfter(true);
        this.rotateDownAnim = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.rotateDownAnim.setDuration(rotateDuration);
        this.rotateDownAnim.setFillAfter(true);
    }

    public final int getVisiableHeight() {
        // getHeight comes from the last layout pass, so right after setVisiableHeight it can still
        // return the old value.
        return this.container.getHeight();
    }

    // states: 0 normal, 1 ready, 2 refreshing
    public final void setState(int newState) {

        // Repeating the current state is ignored, so the arrow animations do not restart on every
        // call.
        if (newState != this.state) {

            // Refreshing shows only the progress bar; every other state shows only the arrow.
            if (newState == 2) {

                this.arrowImage.clearAnimation();
                this.arrowImage.setVisibility(View.INVISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
            } else {

                this.arrowImage.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.INVISIBLE);
            }

            switch (newState) {
                // Values outside 0 to 2 still update visibility and are stored as the state, but
                // the hint text stays unchanged.
                default:

                    break;
                case 0:
                    // Going from ready back to normal rotates the arrow back down. Going from
                    // refreshing to normal clears the leftover animation so the arrow shows
                    // unrotated.
                    if (this.state == 1) {
                        this.arrowImage.startAnimation(this.rotateDownAnim);
                    }

                    if (this.state == 2) {
                        this.arrowImage.clearAnimation();
                    }

                    this.hintView.setText(R.string.xlistview_header_hint_normal);
                    break;
                case 1:
                    if (this.state != 1) {
                        this.arrowImage.clearAnimation();
                        this.arrowImage.startAnimation(this.rotateUpAnim);
                        this.hintView.setText(R.string.xlistview_header_hint_ready);
                    }

                    break;
                case 2:
                    // Entering refreshing only changes the text; the arrow was already hidden
                    // above.
                    this.hintView.setText(R.string.xlistview_header_hint_loading);
                    break;
            }

            this.state = newState;
        }
    }

    public final void setVisiableHeight(int height) {

        // Negative heights clamp to 0, so a pull of -12 simply hides the header.
        if (height < 0)
            height = 0;
        // The cast holds because the constructor added the container with LinearLayout params.
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.container
                .getLayoutParams();
        localLayoutParams.height = height;
        this.container.setLayoutParams(localLayoutParams);
    }
}
