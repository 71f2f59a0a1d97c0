/*
 * Applies the visibility choice from the picker opened by MassAuthorPickClickListener. It shows
 * the chosen text and sets practice.author to "1" when the text equals allText, and to "0" for
 * anything else.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class MassAuthorPickCallback implements PickerDialog.SelectListener
{
    final MassAuthorPickClickListener listener;
    
    MassAuthorPickCallback(MassAuthorPickClickListener l)
    {
        listener = l;
    }
    
    @Override
    public void onSelect(Object item)
    {
        String text = (String) item;
        listener.activity.permissionText.setText(text);
        if (text.equals(listener.activity.allText))
        {
            listener.activity.practice.author = "1";
        }
        else
        {
            listener.activity.practice.author = "0";
        }
    }
}
