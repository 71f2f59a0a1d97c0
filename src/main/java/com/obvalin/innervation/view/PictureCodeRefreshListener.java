/*
 * Tapping the picture itself fetches a new one through requestPictureCode, the same path the text
 * link uses.
 */
package com.obvalin.innervation.view;

import android.view.View;

/**
 * 设置图片点击事件
 */
final class PictureCodeRefreshListener implements View.OnClickListener
{
	final MemberVerificationView owner;

	PictureCodeRefreshListener(MemberVerificationView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.requestPictureCode();
	}
}
