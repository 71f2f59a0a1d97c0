/*
 * Click handler that opens StipulationActivity, building the intent from the application context;
 * the clicked view is not used.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.view.View;

final class StipulationClickListener implements View.OnClickListener
{
    final RegisterActivity activity;

    StipulationClickListener( RegisterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        activity.startActivity( new Intent( activity.getApplicationContext(),
                StipulationActivity.class ) );
    }
}
