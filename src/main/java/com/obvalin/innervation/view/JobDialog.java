/*
 * Custom-styled dialog whose message, optional content view and up to two buttons are set through
 * chainable setters, then applied to an already-inflated layout only in onCreate. Each setter just
 * stores a value, so calls made after the dialog was first created do not change what is on
 * screen. Button taps go through NegativeClickListener and PositiveClickListener, which call the
 * stored DialogInterface listeners with which set to 0 or 1. Nothing here dismisses the dialog on
 * a tap, so the listeners must do that themselves.
 */
package com.obvalin.innervation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;

public final class JobDialog extends Dialog {

    private TextView mTitleView;
    private FrameLayout mContentArea;
    private LinearLayout mButtonArea;
    private TextView mNegativeButton;
    private TextView mPositiveButton;
    private View mDivider;

    private CharSequence mTitle;
    private CharSequence mNegativeText;
    private CharSequence mPositiveText;
    private View mContent;
    /**
     * Inflated by every constructor through initViews, so getTitleView and the button getters work
     * before the dialog is shown.
     */
    private View mRootView;
    private ViewGroup.LayoutParams mContentParams;

    /**
     * Package-visible so the click listener classes can read them when a button is tapped; a null
     * listener makes the tap do nothing.
     */
    DialogInterface.OnClickListener mNegativeListener;
    DialogInterface.OnClickListener mPositiveListener;


    public JobDialog(final Context context) {
        super(context, R.style.dialog);
        initViews();
    }


    public JobDialog(final Context context, final int layoutResId) {
        super(context, R.style.dialog);
        // Inflated without a parent, so the content's root layout attributes are dropped and the
        // FrameLayout's default params apply when onCreate adds it.
        mContent = LayoutInflater.from(context).inflate(layoutResId, null);
        initViews();
    }


    public JobDialog(final Context context, final View content) {
        super(context, R.style.dialog);
        mContent = content;
        initViews();
    }


    private void initViews() {
        // Inflating here rather than in onCreate lets callers reach the views right after
        // construction.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.innervation_job_dialog, null);
        mTitleView = (TextView) mRootView.findViewById(R.id.tvContent_innervation_job_dialog);
        mContentArea = (FrameLayout) mRootView.findViewById(R.id.flContent_innervation_job_dialog);
        mButtonArea = (LinearLayout) mRootView.findViewById(R.id.llBtnArea_innervation_job_dialog);
        mNegativeButton = (TextView) mRootView.findViewById(R.id.tvNegative_innervation_job_dialog);
        mPositiveButton = (TextView) mRootView.findViewById(R.id.tvPositive_innervation_job_dialog);
        mDivider = mRootView.findViewById(R.id.vGap_innervation_job_dialog);
    }


    /**
     * @设置确定按钮点击监听器
     * @param listener
     */
    public final JobDialog setConfirmButton(final DialogInterface.OnClickListener listener) {
        // Uses the btn_sure string as the positive label and replaces any earlier positive text
        // and listener.
        return this.setPositiveButton(getContext().getResources().getString(R.string.btn_sure), listener);
    }


    /**
     * @param contentView
     */
    public final JobDialog setContent(final View contentView) {
        // Replaces any view given to a constructor; only the value present when onCreate runs is
        // added.
        mContent = contentView;
        return this;
    }


    /**
     * @param title
     */
    public final JobDialog setMessage(final CharSequence title) {
        mTitle = title;
        return this;
    }


    /**
     * Callers set the message text through setTitle as well; it is kept like setMessage.
     */
    @Override
    public final void setTitle(final CharSequence title) {
        // Does not call Dialog.setTitle, so no window title is set; the text appears in mTitleView
        // when onCreate runs.
        mTitle = title;
    }


    /**
     * @param negativeText
     * @param negativeListener
     */
    public final JobDialog setNegativeButton(final CharSequence negativeText, final DialogInterface.OnClickListener negativeListener) {
        mNegativeText = negativeText;
        mNegativeListener = negativeListener;
        return this;
    }


    /**
     * @param positiveText
     * @param positiveListener
     */
    public final JobDialog setPositiveButton(final CharSequence positiveText, final DialogInterface.OnClickListener positiveListener) {
        mPositiveText = positiveText;
        mPositiveListener = positiveListener;
        return this;
    }


    public final TextView getNegativeButton() {
        TextView negativeButton = null;
        // Returns null until negative text is set, matching onCreate, which hides the button in
        // that case.
        if (mNegativeText != null) {
            negativeButton = mNegativeButton;
        }
        return negativeButton;
    }


    public final TextView getPositiveButton() {
        TextView positiveButton = null;
        // Same rule as the negative button: null until positive text is set.
        if (mPositiveText != null) {
            positiveButton = mPositiveButton;
        }
        return positiveButton;
    }


    public final TextView getTitleView() {
        return mTitleView;
    }


    @Override
    public final View findViewById(final int id) {
        View view = super.findViewById(id);
        if (view == null) {
            // If a lookup misses the dialog's own views, the content is searched when there is one.
            if (mContent != null) {
                view = mContent.findViewById(id);
            }
        }
        return view;
    }


    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root has its views wired since construction; only visibility, texts and content are
        // decided below.
        setContentView(mRootView);
        // Starts with the button bar hidden; either button with text shows it again below.
        mButtonArea.setVisibility(View.GONE);

        if (mTitle == null) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(View.VISIBLE);
        }

        if (mNegativeText != null) {
            mNegativeButton.setText(mNegativeText);
            mNegativeButton.setVisibility(View.VISIBLE);
            mButtonArea.setVisibility(View.VISIBLE);
            ButtonStyleUtil.applyStyle(getContext(), mNegativeButton, ButtonStyleUtil.Style.TWO);
        } else {
            mNegativeButton.setVisibility(View.GONE);
        }

        if (mPositiveText != null) {
            mPositiveButton.setText(mPositiveText);
            mPositiveButton.setVisibility(View.VISIBLE);
            mButtonArea.setVisibility(View.VISIBLE);
            ButtonStyleUtil.applyStyle(getContext(), mPositiveButton, ButtonStyleUtil.Style.ONE);
        } else {
            mPositiveButton.setVisibility(View.GONE);
        }

        // The divider only separates two buttons, so it shows just when both texts are set.
        if (mNegativeText != null && mPositiveText != null) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }

        if (mContent != null) {
            if (mContentParams == null) {
                // The int here is the child index, not a size: MATCH_PARENT equals -1, which
                // appends the content as the last child of the content area.
                mContentArea.addView(mContent, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                mContentArea.addView(mContent, ViewGroup.LayoutParams.MATCH_PARENT, mContentParams);
            }
        } else {
            // Without content the whole area is hidden, so only the message and buttons take
            // space.
            mContentArea.setVisibility(View.GONE);
        }

        // Attached to both buttons whether or not they are visible; each reads the stored listener
        // at tap time, so a listener set after onCreate is still used.
        mNegativeButton.setOnClickListener(new NegativeClickListener(this));
        mPositiveButton.setOnClickListener(new PositiveClickListener(this));
    }
}
