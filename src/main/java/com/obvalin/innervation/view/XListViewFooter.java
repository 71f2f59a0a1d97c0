/*
 * A load-more footer built from an inflated layout: a content area plus a progress bar and a hint
 * text. hide collapses the content to zero height and show returns it to wrap-content. The bottom
 * margin getter and setter work on the same content view, and setState switches between the
 * progress bar and the hint texts. All of these use the views that initView last found.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;

public final class XListViewFooter extends LinearLayout {

    private Context context;

    private View contentView;

    private View progressBar;

    private TextView hintView;

    /**
     * Stored by setmFooterMargin and exposed publicly.
     */
    public int footerMargin = 0;

    public XListViewFooter(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Each call replaces the footer layout with a newly inflated copy. contentView, progressBar and
     * hintView then refer to that copy.
     */
    private void initView(Context context) {

        this.context = context;
        // Clearing first means repeated calls replace the footer layout instead of stacking
        // copies.
        removeAllViews();

        LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.xlistview_footer, null);

        addView(footerLayout);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footerLayout
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The methods below cast this view's params to LinearLayout.LayoutParams, so
        // xlistview_footer_content must sit inside a LinearLayout in the layout.
        contentView = footerLayout.findViewById(R.id.xlistview_footer_content);
        footerLayout.setLayoutParams(localLayoutParams);

        this.progressBar = footerLayout.findViewById(R.id.xlistview_footer_progressbar);

        this.hintView = ((TextView) footerLayout.findViewById(R.id.xlistview_footer_hint_textview));
    }

    public final void hide() {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                .getLayoutParams();
        // Zero height keeps the footer in place but takes no space; its margin and state are left
        // as they are.
        localLayoutParams.height = 0;
        this.contentView.setLayoutParams(localLayoutParams);
    }

    public final void show() {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                .getLayoutParams();
        localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.contentView.setLayoutParams(localLayoutParams);
    }

    public final int getBottomMargin() {
        return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
    }

    public final void setBottomMargin(int bottomMargin) {
        // Negative values are ignored: -5 leaves the current margin, so it never drops below 0.
        if (bottomMargin >= 0) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                    .getLayoutParams();
            localLayoutParams.bottomMargin = bottomMargin;
            this.contentView.setLayoutParams(localLayoutParams);
        }
    }

    public final void setState(int state) {
        // Both views are hidden first, so exactly one shows afterwards. 1 shows the ready hint, 2
        // the progress bar alone, 3 the auto hint, and any other value such as 0 the normal hint.
        this.progressBar.setVisibility(View.INVISIBLE);
        this.hintView.setVisibility(View.INVISIBLE);

        if (state == 1) {

            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.xlistview_footer_hint_ready);
            return;
        }

        if (state == 2) {

            this.progressBar.setVisibility(View.VISIBLE);
            return;
        }

        if (state == 3) {

            this.hintView.setVisibility(View.VISIBLE);
            this.hintView.setText(R.string.xlistview_footer_hint_auto_normal);
            return;
        }

        this.hintView.setVisibility(View.VISIBLE);
        this.hintView.setText(R.string.xlistview_footer_hint_normal);
    }

    /**
     * Stores the margin and runs initView again, which replaces the inflated layout. footerMargin
     * is not read in this class.
     */
    public final void setmFooterMargin(int margin) {
        this.footerMargin = margin;
        // Any earlier setState, hide or setBottomMargin applied to the old copy is lost, because
        // the fields now point at the new copy.
        initView(context);
    }
}
