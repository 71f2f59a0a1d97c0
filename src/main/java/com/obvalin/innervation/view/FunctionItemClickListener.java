/*
 * Handles a tap on a top-level function row in FunctionSelectPopup. It opens FunctionActivity for
 * result (request code 1) with that row's name as title, type 1, the row's id as "parentid" and
 * the pending selection.
 */
package com.obvalin.innervation.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvalin.innervation.activity.FunctionActivity;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener{
    final FunctionSelectPopup popup;
    
    FunctionItemClickListener(FunctionSelectPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        final Intent intent = new Intent();
        intent.setClass(popup.activity, FunctionActivity.class);
        // position indexes popup.functions directly; this works because the popup built the list's
        // adapter from that same list.
        intent.putExtra("title", popup.functions.get(position).functionName);
        intent.putExtra("type", 1);
        intent.putExtra("parentid", popup.functions.get(position).functionId);
        intent.putParcelableArrayListExtra("selectdata", popup.pendingSelection);

        popup.activity.startActivityForResult(intent, 1);
    }
}
