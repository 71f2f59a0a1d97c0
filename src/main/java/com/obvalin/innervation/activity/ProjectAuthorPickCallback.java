/*
 * Applies the visibility choice from the picker opened by ProjectAuthorPickClickListener. It shows
 * the chosen text and sets projectExperience.author to "1" when the text equals allText, and to
 * "0" otherwise.
 */
package com.obvalin.innervation.activity;

import com.obvalin.innervation.util.PickerDialog;

final class ProjectAuthorPickCallback implements PickerDialog.SelectListener
{
    final ProjectAuthorPickClickListener listener;
    
    ProjectAuthorPickCallback(ProjectAuthorPickClickListener l)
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
            listener.activity.projectExperience.author = "1";
        }
        else
        {
            listener.activity.projectExperience.author = "0";
        }
    }
}
