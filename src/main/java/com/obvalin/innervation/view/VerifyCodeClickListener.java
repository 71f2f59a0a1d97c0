/*
 * Sends the member upgrade request once both codes are filled in. The request body carries the
 * current user id, the trimmed SMS code and image code, the owner's pickKey and the phone field's
 * text, and UpgradeMemberCallback handles the reply.
 */
package com.obvalin.innervation.view;

import android.text.TextUtils;
import android.view.View;

import com.obvalin.innervation.parser.UpgradeMemberParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

/**
 * 验证验证码的点击事件
 */
final class VerifyCodeClickListener implements View.OnClickListener{
    final MemberVerificationView owner;
    
    VerifyCodeClickListener(MemberVerificationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        String smstext = owner.smsCodeEdit.getText().toString().trim();
        // The SMS code is checked first, so when both fields are empty only the SMS prompt
        // appears.
        if (TextUtils.isEmpty(smstext)) {
            owner.activity.showMessage("请输入短信验证码！");
        } else {
        	String imageCodeText = owner.imageCodeEdit.getText().toString().trim();
        	if(TextUtils.isEmpty(imageCodeText)){
        		owner.activity.showMessage("请输入图片验证码！");
        	}else{
        		owner.activity.showLoading();
        		// Confirm stays unclickable until UpgradeMemberCallback makes it clickable again.
        		ViewUtils.setClickable(owner.confirmButton, false);
        		RequestSender sender = new RequestSender();
        		TimeoutQuery query = new TimeoutQuery(owner.activity);
        		UpgradeMemberParser.MyRequestBody requestBody = new UpgradeMemberParser.MyRequestBody();
        		// The phone is taken as typed, without the trimming and checks that
        		// PhoneCodeRequestListener applies.
        		requestBody.setParameter(AppConstants.currentUserId, smstext, imageCodeText, owner.pickKey, owner.phoneEdit.getText().toString());
        		String url = "http://203.0.113.28:8086/service?" + "appkey=YOUR_APP_KEY&method=isw.user.upgrade.gold&userid=" + 
        				AppConstants.currentUserId + "&vericode=" + smstext + "&piccode=" + imageCodeText + "&pickey=" + owner.pickKey + 
        				"phone=" + owner.phoneEdit.getText().toString();
        		String urlLog = "url===" + url;
        		sender.send("http://203.0.113.40:8088/", requestBody, query, new UpgradeMemberCallback(owner));
        	}
        }
    }
    
    
}
