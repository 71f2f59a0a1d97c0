/*
 * Click handler that shows a two-item dialog, camera at position 0 and album at position 1, whose
 * taps go to a PhotoSourceItemClickListener; any exception while showing it becomes a short toast
 * instead of a crash.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.util.DialogUtil;

/**
 * 选择图片来源监听
 */
final class PhotoSourceClickListener implements View.OnClickListener{
	
	final IdAuthenActivity_qqxd activity;
	
	PhotoSourceClickListener(IdAuthenActivity_qqxd activity){
		this.activity=activity;
	}
	
	/**
	 * 点击监听
	 */
	@Override
	public final void onClick(View view) {
		try {
			//打开列表
			DialogUtil.showListDialog(activity, "选择图片位置", new String[]{"手机拍照","手机相册"} , new PhotoSourceItemClickListener(PhotoSourceClickListener.this));
		} catch (Exception e) {
			Toast.makeText(activity, "操作图片出现问题", Toast.LENGTH_SHORT).show();
		}
	}
}
