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
    public void onItemSelected(Object item)
    {
        String text = (String) item;
        listener.activity.permissionText.setText(text);
        if (text.equals(listener.activity.allText))
        {
            listener.activity.experience.author = "1";
        }
        else
        {
            listener.activity.experience.author = "0";
        }
    }
}
