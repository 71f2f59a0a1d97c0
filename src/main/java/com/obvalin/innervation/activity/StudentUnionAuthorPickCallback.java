/*
 * Applies the visibility choice from the picker opened by StudentUnionAuthorPickClickListener. It
 * shows the text on visiblePermissionView and sets practice.author to "1" when it equals
 * allVisibleText, and to "0" otherwise.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class StudentUnionAuthorPickCallback implements PickerDialog.SelectListener
{
    final StudentUnionAuthorPickClickListener listener;
    
    StudentUnionAuthorPickCallback(StudentUnionAuthorPickClickListener l)
    {
        listener = l;
    }
    
    @Override
    public void onSelect(Object item)
    {
        String text = (String) item;
        listener.activity.visiblePermissionView.setText(text);
        if (text.equals(listener.activity.allVisibleText))
        {
            listener.activity.practice.author = "1";
        }
        else
        {
            listener.activity.practice.author = "0";
        }
    }
}
