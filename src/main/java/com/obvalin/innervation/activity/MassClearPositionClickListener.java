/*
 * Empties the position input of AddMassActivity; practice.position changes only when save reads
 * the field again.
 */
package com.obvalin.innervation.activity;

import android.view.View;

final class MassClearPositionClickListener implements View.OnClickListener
{
    final AddMassActivity activity;
    
    MassClearPositionClickListener(AddMassActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.postEdit.setText("");
    }
}
