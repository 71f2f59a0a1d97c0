/*
 * Picker callback that shows the chosen visibility label on the award screen and stores it on
 * practice.author as "1" when it matches allText, else "0".
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

/**
 * 选择作者
 */
final class AuthorSelectCallback implements PickerDialog.SelectListener
{
    final AwardVisibilityClickListener holder;

    AuthorSelectCallback(AwardVisibilityClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onSelect(Object selected)
    {
        // The picker items are expected to be Strings; any other type fails this cast with a
        // ClassCastException.
        String value = (String) selected;
        holder.activity.visiblePermissionView.setText(value);
        if (value.equals(holder.activity.allText)) {
            holder.activity.practice.author = "1";
        } else {
            holder.activity.practice.author = "0";
        }
    }
}
