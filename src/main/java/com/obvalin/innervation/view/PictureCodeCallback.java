/*
 * Handles the response to the picture verification code request for a MemberVerificationView. Only
 * a parsed response with respCode "2000" and a non-empty pic shows the decoded image. Other
 * outcomes either show the text view or record an error in the owner's pictureCodeError, which is
 * shown as a message and then cleared. Each callback that gets past the first check re-enables the
 * image view and advances a static counter that can dismiss the activity's progress dialog.
 */
package com.obvalin.innervation.view;

import android.text.TextUtils;
import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.PictureVerificationCodeParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class PictureCodeCallback extends AjaxCallback<JSONObject> {

    final MemberVerificationView mOwner;

    PictureCodeCallback(final MemberVerificationView owner) {
        mOwner = owner;
    }


    @Override
    public final void callback(final String url, final JSONObject object, final AjaxStatus status) {
        JSONObject obj = object;
        // When this check is true the callback returns before touching any view, so setClickable
        // and the counter below are skipped too.
        if (ActivityStack.getInstance().isUnique(mOwner.activity)) {
            return;
        }
        // A null body is reported with the network_error string.
        if (obj == null) {
            mOwner.pictureCodeError = mOwner.activity.getResources().getString(R.string.network_error);
        } else {
            PictureVerificationCodeParser parser = new PictureVerificationCodeParser(obj);
            if ("2000".equals(parser.getResponse().mHeader.respCode)) {
                if (((PictureVerificationCodeParser.MyResponseBody) parser.getResponse().mBody).pic != null
                        && ((PictureVerificationCodeParser.MyResponseBody) parser.getResponse().mBody).pic.length() > 0) {
                    mOwner.imageCodeView.setVisibility(View.VISIBLE);
                    mOwner.imageCodeText.setVisibility(View.GONE);
                    mOwner.imageCodeView.setImageBitmap(mOwner.decodeImage(((PictureVerificationCodeParser.MyResponseBody) parser.getResponse().mBody).pic));
                } else {
                    mOwner.imageCodeView.setVisibility(View.GONE);
                    mOwner.imageCodeText.setVisibility(View.VISIBLE);
                }
            } else {
                // The server's respDesc is preferred; network_error is used when it is empty.
                if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
                    mOwner.pictureCodeError = parser.getResponse().mHeader.respDesc;
                } else {
                    mOwner.pictureCodeError = mOwner.activity.getResources().getString(R.string.network_error);
                }
            }
        }
        // The field lives on the owner, so an error left there earlier is also shown; clearing it
        // afterwards keeps one message from being shown twice.
        if (!TextUtils.isEmpty(mOwner.pictureCodeError)) {
            mOwner.imageCodeView.setVisibility(View.GONE);
            mOwner.imageCodeText.setVisibility(View.VISIBLE);
            mOwner.activity.showMessage(mOwner.pictureCodeError);
            mOwner.pictureCodeError = null;
        }
        ViewUtils.setClickable(mOwner.imageCodeView, true);
        // linkPhoneCount is static, shared and capped at 2: from 0 the first callback makes it 1,
        // the second makes it 2 and dismisses progress, and any later one leaves it at 2 and
        // dismisses again.
        if (MemberVerificationView.linkPhoneCount < 2) {
            MemberVerificationView.linkPhoneCount++;
        }
        if (2 == MemberVerificationView.linkPhoneCount) {
            mOwner.activity.dismissProgress();
        }
    }
}
