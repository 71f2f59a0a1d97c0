/*
 * Runnable that adjusts a row's like counter after a PraiseTask result.
 */
package com.obvalin.innervation.activity;

import android.widget.TextView;

import com.obvalin.innervation.R;

final class LikeCountUpdateRunnable implements Runnable
{
    final AppListActivity.PraiseTask outer;

    LikeCountUpdateRunnable(AppListActivity.PraiseTask praiseTask)
    {
        this.outer = praiseTask;
    }

    @Override
    public final void run()
    {
        TextView count = (TextView) outer.view.findViewById(R.id.tv_like_num);

        // A parsed result of 1 adds one to the shown count and any other value takes one away, so
        // a count of 5 becomes 6 or 4.
        int result = Integer.valueOf(outer.parser.getInt32()).intValue();

        if (result == 1)
        {
            // The counter text must be a plain integer, or Integer.valueOf throws.
            int curCount = Integer.valueOf(count.getText().toString()).intValue();
            count.setText(new StringBuilder(String.valueOf(curCount + 1)).toString());
        }
        else
        {
            int curCount = Integer.valueOf(count.getText().toString()).intValue();
            count.setText(new StringBuilder(String.valueOf(curCount - 1)).toString());
        }
    }
}
