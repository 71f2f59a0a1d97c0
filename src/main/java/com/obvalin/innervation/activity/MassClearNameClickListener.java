/*
 * Empties the name input of AddMassActivity; practice.name changes only when save reads the field
 * again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class MassClearNameClickListener implements View.OnClickListener
{
    final AddMassActivity activity;
    
    MassClearNameClickListener(AddMassActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.nameEdit.setText("");
    }
}
