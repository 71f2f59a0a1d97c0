/*
 * Click handler that starts the ExamplePhoto_qqxd screen from the identity screen; no extras are
 * passed and no result is awaited.
 */
package com.android.qqxd.p2psmalloan;

import android.content.Intent;
import android.view.View;

/**
 * 打开样本图片监听
 */
final class ExamplePhotoClickListener implements View.OnClickListener{
	
	final IdAuthenActivity_qqxd activity;
	
	ExamplePhotoClickListener(IdAuthenActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 打开样本图片
	 */
	@Override
	public final void onClick(View view) {
		//打开样本图片显示界面
		activity.startActivity(new Intent(activity, ExamplePhoto_qqxd.class));
	}
}
