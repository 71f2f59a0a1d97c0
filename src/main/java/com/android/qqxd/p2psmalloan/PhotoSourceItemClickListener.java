/*
 * Turns a tap in the photo source dialog into a PhotoPicker call and then closes the dialog.
 */
package com.android.qqxd.p2psmalloan;

import android.view.View;
import android.widget.AdapterView;

import com.android.qqxd.p2psmalloan.util.DialogUtil;
import com.android.qqxd.p2psmalloan.util.PhotoPicker;

/**
 * 照片来源Item监听
 */
final class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener{
	final PhotoSourceClickListener clickListener;
	
	PhotoSourceItemClickListener(PhotoSourceClickListener clickListener){
		this.clickListener=clickListener;
	}
	
	/**
	 * 0：拍照，1：从相册选择
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Positions follow the array built in PhotoSourceClickListener: 0 starts the camera with
		// request code 4369, 1 the image picker with 8738, and any other position only closes the
		// dialog.
		switch (position) {
		case 0:
			PhotoPicker.takePhoto(4369);
			break;
		case 1:
			PhotoPicker.pickImage(8738);
			break;
		default:
			break;
		}
		DialogUtil.dismissDialog();
	}
}
