/*
 * Long-press handler for the result list: a long press on any item puts the fragment's adapter
 * into edit mode and returns true to consume the event.
 */
package com.obvalin.innervation.fragment;

import android.view.View;
import android.widget.AdapterView;

final class CustomizedLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CustomizedResultFragment fragment;

    CustomizedLongClickListener(CustomizedResultFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.resultAdapter.enterEditMode();
        return true;
    }
}
