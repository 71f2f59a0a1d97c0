/*
 * Measures a fixed label against a TextView's inner width and, while it does not fit, steps the
 * text size through three dimension resources, from large down to medium.
 */
package com.obvalin.innervation.fragment;

import android.widget.TextView;

import com.obvalin.innervation.R;

/**
 * Shrinks the text size step by step until the label fits the view width.
 */
final class TextSizeFitRunnable implements Runnable {
    private final TextView textView;
    final CustomizedResultFragment fragment;

    TextSizeFitRunnable(CustomizedResultFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;

    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        int[] textSizes = new int[] {R.dimen.text_size_large, R.dimen.text_size_mediumx,
                                            R.dimen.text_size_medium};
        // Dimensions come back in pixels while setTextSize takes scaled units, so each is divided
        // by density; for example, 32 px at density 2 gives 16.
        float density = fragment.getResources().getDisplayMetrics().density;
        int index = 0;
        while (true) {
            // The view must already be measured. A width of 0 fails every check, so all three
            // sizes are applied in turn.
            int indexIn = textView.getMeasuredWidth();
            float textWidth = textView.getPaint().measureText("返回，不删除");
            float len = indexIn - textView.getPaddingLeft() - textView.getPaddingRight();
            if (len > textWidth) {
                return;
            } else {
                textView.setTextSize(fragment.getResources().getDimension(textSizes[index]) / density);
            }
            index++;
            // After the third size is set, the loop ends without measuring again.
            if (index >= 3) {
                break;
            }
        }
    }
}
