/*
 * Wraps a title bar layout that already exists inside rootView. It finds the left button, the
 * title text and the right-side container by id. The host can set the title, attach a right label,
 * or replace the right side. By default the left button finishes the activity;
 * setLeftClickListener replaces that action. applyTheme colours the left button and title from the
 * stored theme number, and takes the background colour and back icon from ThemeUtil.
 */
package com.obvalin.innervation.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ThemeUtil;

public final class TitleBar {

    Activity activity;

    public View rootView;

    public TextView leftButton;

    public TextView titleView;

    public TextView rightNumView;

    private RelativeLayout rightContainer;

    private TextView rightLabel;

    private String title = null;

    /**
     * Without a title argument, the title comes from R.string.collect_record.
     */
    public TitleBar(Activity activity, View rootView) {

        this.activity = activity;

        this.rootView = rootView;
        this.title = activity.getResources().getString(R.string.collect_record);
        initViews(true);
    }

    /**
     * The byte argument only selects this overload. The title stays null, so the layout's own
     * title text is kept.
     */
    public TitleBar(Activity activity, View rootView, byte unused) {

        this.activity = activity;

        this.rootView = rootView;

        initViews(true);
    }

    public TitleBar(Activity activity, View rootView, int titleRes) {

        this.activity = activity;

        this.rootView = rootView;
        this.title = activity.getResources().getString(titleRes);
        initViews(true);
    }

    public TitleBar(Activity activity, View rootView, String title) {

        this.activity = activity;

        this.rootView = rootView;
        this.title = title;
        initViews(true);
    }

    /**
     * showLeft false hides the left button but still attaches the finish-on-click listener.
     */
    public TitleBar(Activity activity, View rootView, String title, boolean showLeft) {

        this.activity = activity;
        this.rootView = rootView;
        this.title = title;
        initViews(showLeft);
    }

    private void initViews(boolean showLeft) {

        // rootView must contain title_left, title_subject, title_right, right_label and
        // right_label_num. A missing title_left fails right away here.
        this.leftButton = ((TextView) this.rootView.findViewById(R.id.title_left));
        this.leftButton.setOnClickListener(new BackClickListener());
        if (showLeft) {

            showLeftButton();
        } else {

            // INVISIBLE rather than GONE, so the button keeps its layout space.
            this.leftButton.setVisibility(View.INVISIBLE);
        }

        this.titleView = ((TextView) this.rootView.findViewById(R.id.title_subject));

        // A null or empty title leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(this.title)) {

            this.titleView.setText(this.title);
        }

        this.rightContainer = ((RelativeLayout) this.rootView.findViewById(R.id.title_right));
        this.rightLabel = ((TextView) this.rootView.findViewById(R.id.right_label));
        this.rightNumView = ((TextView) this.rootView.findViewById(R.id.right_label_num));
    }

    /**
     * Both overloads reuse the same rightLabel, so a second call replaces its text and listener.
     * The label is returned so the caller can style it further.
     */
    public final TextView setRightLabel(int textRes, View.OnClickListener listener) {

        this.rightLabel.setText(activity.getResources().getString(textRes));
        this.rightLabel.setOnClickListener(listener);
        this.rightContainer.setVisibility(View.VISIBLE);
        return this.rightLabel;
    }

    public final TextView setRightLabel(String text,
            View.OnClickListener listener) {

        this.rightLabel.setText(text);
        this.rightLabel.setOnClickListener(listener);
        this.rightContainer.setVisibility(View.VISIBLE);
        return this.rightLabel;
    }

    public final void showLeftButton() {

        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default finish action and shows the button, even if it was built hidden.
     */
    public final void setLeftClickListener(View.OnClickListener listener) {

        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
    }

    public final void setRightView(View view) {

        // Clears the container first, so calling this again replaces the previous view instead of
        // adding to it.
        this.rightContainer.removeAllViews();
        this.rightContainer.addView(view);
        this.rightContainer.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    public final void applyTheme() {
        PreferenceStore preferenceStore = new PreferenceStore(this.activity);
        // Theme 3 gets dark #333333 text; every other value, including 2, 4 and unknown ones, gets
        // white.
        switch (preferenceStore.getTheme()) {

            default:
                this.leftButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                this.leftButton.setTextColor(Color.parseColor("#333333"));
                this.titleView.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                this.leftButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 4:
                this.leftButton.setTextColor(Color.parseColor("#FFFFFF"));
                this.titleView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
        this.rootView.setBackgroundColor(ThemeUtil.createTheme(this.activity).titleBgColor);
        Drawable drawable = this.activity.getResources().getDrawable(
                ThemeUtil.createTheme(this.activity).backIcon);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.leftButton.setCompoundDrawables(drawable, null, null, null);
    }

    final class BackClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            TitleBar.this.activity.finish();
        }
    }
}
