/*
 * Passes a click to the adapter's OnItemClickListener, if one is set, with the position the
 * adapter last stored for the clicked view in rowPositions.
 */
package com.obvalin.innervation.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class JobSearchKeyClickListener implements View.OnClickListener {
    
    final JobSearchKeyAdapter adapter;
    
    JobSearchKeyClickListener(JobSearchKeyAdapter adapter) {
        
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        
        if (adapter.listener != null) {
            adapter.listener.onItemClick(adapter.rowPositions.get((RelativeLayout) v));
        }
    }
}
