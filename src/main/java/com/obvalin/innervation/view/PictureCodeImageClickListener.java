/*
 * Tapping the "get image code" text asks for a new picture through requestPictureCode, which also
 * makes a new pickKey.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 获取图片验证码文字的点击事件
 */
final class PictureCodeImageClickListener implements View.OnClickListener
{
	final MemberVerificationView owner;

	PictureCodeImageClickListener(MemberVerificationView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestPictureCode();
	}
}
