/*
 * A dialog with a fixed layout: a top image above a frame. The caller's content view goes into
 * that frame in onCreate. When there is no content view, the frame is hidden. findViewById also
 * searches the content view, so callers can look up ids inside it.
 */
package com.obvalin.innervation.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvalin.innervation.R;

public final class JobUpgradeDialog extends Dialog {

    private View dialogView;
    private View content;
    private FrameLayout contentFrame;

    private ImageView topImage;

    private ViewGroup.LayoutParams contentLayoutParams;
    /**
     * The content view is only stored here; it is added to the frame in onCreate.
     */
    public JobUpgradeDialog(Context context, View content) {
        super(context, R.style.dialog);
        this.content = content;
        this.dialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.innervation_job_upgrade_dialog, null);
        topImage = (ImageView) dialogView.findViewById(R.id.upgrade_topImage);
        contentFrame = (FrameLayout) dialogView.findViewById(
                R.id.flContent_upgrade_dialog);
    }
    /**
     * Exposes the header image so callers can change it.
     */
    public final ImageView getTopImage() {
        return topImage;
    }
    /**
     * Searches the dialog window first and falls back to the caller's content view when the window
     * returns null.
     */
    @Override
    public final View findViewById(int id) {
        View view = super.findViewById(id);
        if (view == null && content != null) {
            view = content.findViewById(id);
        }
        return view;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated layout becomes the dialog's content before the caller's view is added to
        // its frame.
        this.setContentView(dialogView);
        if (content != null) {
            // index -1 appends the content at the end
            if (contentLayoutParams == null) {
                contentFrame.addView(content, -1);
            } else {
                contentFrame.addView(content, -1,
                        contentLayoutParams);
            }
        } else {
            // GONE, not INVISIBLE, so the empty frame takes no space.
            contentFrame.setVisibility(View.GONE);
        }
    }
}
