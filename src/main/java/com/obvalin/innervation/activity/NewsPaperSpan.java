/*
 * Span click handler that opens NewsPaperActivity from the RecommendJobActivity it holds. The
 * clicked view is not used.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 打开报纸页面的点击响应
 */
final class NewsPaperSpan extends ClickableSpan
{
    final RecommendJobActivity activity;

    NewsPaperSpan( RecommendJobActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        Intent intent = new Intent( activity, NewsPaperActivity.class );
        activity.startActivity( intent );
    }
}
