/*
 * Click handler that finishes the ReleaseJobActivity it holds, whatever view was clicked.
 */
package com.obvalin.innervation.activity;

import android.view.View;

/**
 * 关闭按钮监听
 */
final class ReleaseJobCloseListener implements View.OnClickListener
{
    final ReleaseJobActivity activity;

    ReleaseJobCloseListener( ReleaseJobActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        activity.finish();
    }
}
