/*
 * Runs the invite-code dialog. showInviteDialog checks that a user is logged in, then writes a
 * per-user pending flag into the "key_activate_invite" preferences. It builds a non-cancelable
 * dialog with clear, submit and skip handlers and creates a CheckBindManager that reports to
 * InviteDialogCallback. Submitting starts ActivateThread, which calls the server off the UI thread
 * and posts ActivateSuccessRunnable or ShowMessageRunnable through the activity's handler. The
 * helper classes work on this controller's package-private fields (activity, inviteHelper,
 * activating) directly.
 */
package com.obvalin.innervation.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.InviteCodeParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.CheckBindManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 绑定邀请码dialog
 *
 */
public final class InviteCodeController {

    /**
     * Null until showInviteDialog has run past its login check; dismissDialog and finishActivation
     * need it set.
     */
    public JobDialog inviteDialog;
    /**
     * Replaced with a new instance on each showInviteDialog call.
     */
    CheckBindManager inviteHelper;
    public InviteResultListener resultListener;
    public DismissListener dismissListener;

    BaseActivity activity;

    /**
     * Set true by InviteDialogCallback.onBound. finishActivation acts only while it is true and
     * then resets it, so a second call does nothing.
     */
    boolean activating = false;

    public InviteCodeController(BaseActivity activity) {

        this.activity = activity;
    }

    /**
     * Closes the dialog and reports onActivated only while an activation is marked, clearing the
     * mark first.
     */
    public final void finishActivation() {
        if (activating) {
            activating = false;
            dismissDialog();
            if (resultListener != null) {
                resultListener.onActivated();
            }
        }
    }

    /**
     * Notifies the dismiss listener before closing the dialog.
     */
    public final void dismissDialog() {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        inviteDialog.dismiss();
    }

    public final void showInviteDialog() {

        // Without a user id nothing is written and no dialog is created.
        if (TextUtils.isEmpty(AppConstants.currentUserId)) {
            Toast.makeText(activity, "用户未登录", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(
                "key_activate_invite", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        // Keyed by the user id, so each user has a separate flag; the success and skip paths
        // remove it.
        editor.putBoolean(AppConstants.currentUserId, true);

        // commit() writes synchronously, so the flag is stored before the dialog appears.
        editor.commit();

        View contentView = View.inflate(activity, R.layout.invitedialog, null);
        final EditText inputField = (EditText) contentView
                .findViewById(R.id.invitedialog_edit_invite);

        ImageView imgClear = (ImageView) contentView
                .findViewById(R.id.invitedialog_img_clear);

        imgClear.setOnClickListener(new ClearInputClickListener(this, inputField));

        inviteDialog = new JobDialog(activity, contentView);
        // The dialog can only be closed through its buttons or the controller.
        inviteDialog.setCancelable(false);
        inviteDialog.setTitle("请输入好友发送给您的邀请码");

        // Submit is placed in the negative-button slot and skip in the positive slot; the slot
        // decides position, the listener decides behaviour.
        inviteDialog.setNegativeButton("提交", new SubmitInviteClickListener(this, inputField));
        inviteDialog.setPositiveButton("无邀请,返回", new SkipInviteClickListener(this));

        inviteHelper = new CheckBindManager(activity);

        // Each dialog gets a new helper, and its listener is bound to this controller.
        inviteHelper.setListener(new InviteDialogCallback(this));
        inviteDialog.show();

    }

    /**
     * Performs the activation request on its own thread and hands every UI work back through the
     * activity's handler.
     */
    final class ActivateThread extends Thread {
        private String inviteCode;
        private String errorMessage;

        public ActivateThread(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        @Override
        public final void run() {

            RequestObject requestObj = new RequestObject();
            requestObj.method = "isw.user.activate.invitecode";

            // The user id is read when the thread runs, not when the code was submitted.
            requestObj.map.put("userid", AppConstants.currentUserId);
            try {
                // The code is URL-encoded as UTF-8, a charset every Java runtime supports, so the
                // catch branch is not reached in practice.
                requestObj.map.put("invitecode",
                        URLEncoder.encode(inviteCode, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String requestStr = RequestBuilder.build(requestObj);
            InviteCodeParser inviteCodeParser = new InviteCodeParser();
            try {
                // 调用接口
                ResponseObject responseObj = ResponseParser.fetchXml(
                        requestStr, inviteCodeParser);
                // Server code "1" means success. Any other code uses the server's msg, and a
                // missing code falls back to the network-error string.
                if (responseObj.code != null) {
                    if (responseObj.code.equals("1")) {
                        activity.handler.post(new ActivateSuccessRunnable(this, InviteCodeController.this));
                    } else {
                        // showErrorMessage
                        errorMessage = responseObj.msg;
                    }
                } else {
                    errorMessage = activity.getResources()
                            .getString(R.string.network_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while fetching or parsing is shown as the same network-error
                // string.
                errorMessage = activity.getResources()
                        .getString(R.string.network_error);
            }
            // On success errorMessage stays unset, so only one of the two runnables is posted.
            if (!TextUtils.isEmpty(errorMessage)) {
                String tempMessage = errorMessage;
                activity.handler.post(new ShowMessageRunnable(this, InviteCodeController.this, tempMessage));
            }
        }
    }

    /**
     * Receives the outcome of the dialog: activated or skipped.
     */
    public interface InviteResultListener {
        void onActivated();

        void onSkipped();
    }

    public interface DismissListener {
        void onDismissed();
    }
}
