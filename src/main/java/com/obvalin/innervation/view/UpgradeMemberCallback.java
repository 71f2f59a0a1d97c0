/*
 * Handles the reply to the upgrade request that VerifyCodeClickListener sends. Code 2000 sets the
 * cached user's vip field to "2", hides the verification dialog and notifies the owner's
 * VerificationListener. Otherwise the server's description, or the generic network error text, is
 * shown once. Whenever the reply is handled, the confirm button becomes clickable again and the
 * progress indicator closes.
 */
package com.obvalin.innervation.view;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.parser.UpgradeMemberParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

/**
 * 成为高级会员的回调函数
 */
final class UpgradeMemberCallback extends AjaxCallback
{
    final MemberVerificationView owner;

    UpgradeMemberCallback(MemberVerificationView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void callback(String url, Object json, AjaxStatus status)
    {
        JSONObject jsonObject = (JSONObject)json;
        // Replies are ignored while ActivityStack reports the activity as unique, so the confirm
        // button and the progress indicator are then left as they are.
        if (!ActivityStack.getInstance().isUnique(owner.activity))
        {
            if (jsonObject != null)
            {
                UpgradeMemberParser parser = new UpgradeMemberParser(jsonObject);
                String code = parser.getResponse().mHeader.respCode;
                if ("2000".equals(code))
                {
                    HomeFragment.userInfo.vip = "2";
                    // The dialog is hidden before onVerified runs, so the listener already sees it
                    // closed.
                    owner.hide();
                    // The constructor accepts any callback, so a null one is allowed and then
                    // skipped.
                    if (owner.callback != null)
                        owner.callback.onVerified();
                }
                else if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc))
                    owner.errorMessage = parser.getResponse().mHeader.respDesc;
                else
                {
                    owner.errorMessage = owner.activity.getResources().getString(R.string.network_error);
                }
            }
            else
            {
                owner.errorMessage = owner.activity.getResources().getString(R.string.network_error);
            }
            // Never true on the success path, because errorMessage is only set on failures and
            // cleared after each display.
            if (!TextUtils.isEmpty(owner.errorMessage))
            {
                owner.activity.showMessage(owner.errorMessage);
                owner.errorMessage = null;
            }
            ViewUtils.setClickable(owner.confirmButton, true);
            owner.activity.dismissProgress();
        }
    }
}
