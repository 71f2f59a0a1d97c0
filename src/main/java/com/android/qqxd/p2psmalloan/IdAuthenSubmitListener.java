/*
 * Validates and submits the identity form when its button is clicked. Each field's text is trimmed
 * and copied into the activity's fields, and then all fifteen values must be non-empty. The upload
 * path depends on the photo. A photo already held in the loaded citizen info runs one submit task,
 * while a local photo file runs the task kept in the activity's submitTask field. Either path
 * needs network access and a non-empty logged-in account. Each failed check shows its own toast
 * and starts no task.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.config.AppState;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;

final class IdAuthenSubmitListener implements View.OnClickListener {
	final IdAuthenActivity_qqxd activity;
	
	IdAuthenSubmitListener(IdAuthenActivity_qqxd activityPtr) {
		activity = activityPtr;
	}

	@Override
	public final void onClick(View view) {
		// Values are stored on the activity rather than in locals, so later steps read the same
		// trimmed text; a field holding only spaces becomes empty here and fails the check below.
		activity.mobileNum = activity.mobileNumEdit.getText().toString().trim();
        activity.name = activity.nameEdit.getText().toString().trim();
        activity.idCard = activity.idCardEdit.getText().toString().trim();
        activity.bankCardNum = activity.bankCardNumEdit.getText().toString().trim();
        activity.bankType = activity.bankTypeEdit.getText().toString().trim();
        activity.bankCity = activity.bankCityEdit.getText().toString().trim();
        activity.contactNumberOne = activity.contactNumberOneEdit.getText().toString().trim();
        activity.contactNameOne = activity.contactNameOneEdit.getText().toString().trim();
        activity.contactRelationOne = activity.contactRelationOneEdit.getText().toString().trim();
        activity.contactNumberTwo = activity.contactNumberTwoEdit.getText().toString().trim();
        activity.contactNameTwo = activity.contactNameTwoEdit.getText().toString().trim();
        activity.contactRelationTwo = activity.contactRelationTwoEdit.getText().toString().trim();
        activity.contactNumberThree = activity.contactNumberThreeEdit.getText().toString().trim();
        activity.contactNameThree = activity.contactNameThreeEdit.getText().toString().trim();
        activity.contactRelationThree = activity.contactRelationThreeEdit.getText().toString().trim();
        
        // All fifteen values must be non-empty; for example, a blank third contact relation alone
        // sends control to the incomplete-form toast at the end.
        if (activity.mobileNum != null && !activity.mobileNum.equals("")
        		&& activity.name != null && !activity.name.equals("")
        		&& activity.idCard != null && !activity.idCard.equals("")
        		&& activity.bankCardNum != null && !activity.bankCardNum.equals("")
        		&& activity.bankType != null && !activity.bankType.equals("")
        		&& activity.bankCity != null && !activity.bankCity.equals("")
        		&& activity.contactNumberOne != null && !activity.contactNumberOne.equals("")
        		&& activity.contactNameOne != null && !activity.contactNameOne.equals("")
        		&& activity.contactRelationOne != null && !activity.contactRelationOne.equals("")
        		&& activity.contactNumberTwo != null && !activity.contactNumberTwo.equals("")
        		&& activity.contactNameTwo != null && !activity.contactNameTwo.equals("")
        		&& activity.contactRelationTwo != null && !activity.contactRelationTwo.equals("")
        		&& activity.contactNumberThree != null && !activity.contactNumberThree.equals("")
        		&& activity.contactNameThree != null && !activity.contactNameThree.equals("")
        		&& activity.contactRelationThree != null && !activity.contactRelationThree.equals(""))
        {
        	// A photo already stored with the citizen info needs no upload
        	if ((activity.citizenInfo.citizen.citizenphoto != null) && (!activity.citizenInfo.citizen.citizenphoto.equals(""))) {
        		// Network is checked before login state, so with no connection the network toast
        		// shows even when the account is also empty.
        		if (NetworkUtil.isNetworkAvailable(activity)) {
        			if (AppState.userAccount != null && !"".equals(AppState.userAccount))
                     {
                         IdAuthenActivity_qqxd.SubmitCitizenInfoTask submitCitizenInfoTask = activity.new SubmitCitizenInfoTask();
                         // The task is registered globally before execute is called, so it is
                         // already recorded once its background work begins.
                         GlobalTasks.currentTask = submitCitizenInfoTask;
                         submitCitizenInfoTask.execute(new Void[0]);
                     } else
                     {
                         Toast.makeText(activity, "\u767B\u5F55\u8D85\u65F6,\u8BF7\u91CD\u65B0\u767B\u5F55", Toast.LENGTH_SHORT).show();
                     }
                     
        		} else {
        			Toast.makeText(activity, "\u60A8\u7684\u7F51\u7EDC\u51FA\u9519\u4E86\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT)
                    .show();
        		}
        	} else {
        		// Without a stored photo, a local photo file path is required; a null or empty
        		// path skips every network step and shows this branch's final toast.
        		if ((activity.photoFilePath != null) && (!activity.photoFilePath.equals(""))) {
        			if (NetworkUtil.isNetworkAvailable(activity)) {
        				if (AppState.userAccount != null && !"".equals(AppState.userAccount))
                        {
        					// Unlike the stored-photo path, this task is kept in the activity's
        					// submitTask field as well as in GlobalTasks.
        					activity.submitTask = activity.new SubmitCitizenInfoWithTokenTask();
            				GlobalTasks.currentTask = activity.submitTask;
            				activity.submitTask.execute(new Void[0]);
                        } else
                        {
                        	Toast.makeText(activity, "\u767B\u5F55\u8D85\u65F6,\u8BF7\u91CD\u65B0\u767B\u5F55", Toast.LENGTH_SHORT).show();
                        }
            			
            		} else {
            			Toast.makeText(activity, "\u60A8\u7684\u7F51\u7EDC\u51FA\u9519\u4E86\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
            		}
        		} else {
        			Toast.makeText(activity, "\u60A8\u5C1A\u672A\u62CD\u7167", Toast.LENGTH_SHORT).show();
        		}
        	}
        }
        else
        {
            // Reached when any of the fifteen values is empty, before any photo, network or login
            // check runs.
            Toast.makeText(activity, "\u60A8\u7684\u4FE1\u606F\u586B\u5199\u4E0D\u5B8C\u6574,\u8BF7\u68C0\u67E5", Toast.LENGTH_SHORT).show();
        }
    }

}
