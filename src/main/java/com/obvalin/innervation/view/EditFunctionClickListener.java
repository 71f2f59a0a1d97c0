/*
 * Opens FunctionActivity for result with request code 1 so the user can review the pending
 * function picks. It passes a fixed title, type 3 and the pending list under "selectdata".
 */
package com.obvalin.innervation.view;

import android.content.Intent;
import android.view.View;

import com.obvalin.innervation.activity.FunctionActivity;

final class EditFunctionClickListener implements View.OnClickListener{
    final FunctionSelectPopup popup;
    
    EditFunctionClickListener(FunctionSelectPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public final void onClick(View v) {

        final Intent intent = new Intent();
        intent.setClass(popup.activity, FunctionActivity.class);
        intent.putExtra("title", "已选职能");
        intent.putExtra("type", 3);
        intent.putParcelableArrayListExtra("selectdata", popup.pendingSelection);

        // The activity is the one that started FunctionActivity, so the result arrives in the
        // activity, not in the popup.
        popup.activity.startActivityForResult(intent, 1);
    }

}
