/*
 * Shows the user's head picture full screen and saves it on request. onCreate loads the picture
 * from the user-id file, then the user's head file name, then the built-in default drawable,
 * stopping at the first that decodes. A long press goes to SaveImageLongClick, which can reach the
 * private saver through the static saveBitmap. The saver returns null and shows a toast on every
 * failure path.
 */
package com.obvalin.innervation.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.PopupDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BigPicActivity extends BaseActivity {
	PopupDialog savePopup;
	Bitmap picture;

	ImageView picView;

	private File saveBitmapToFile(Bitmap bmp) {
		// The picture is written to the root of external storage. The name is the user's display
		// name, an underscore, and the current time as formatted by DateUtil.
		File fileDir = new File(Environment.getExternalStorageDirectory() + "/");
		File picFile = null;
		if (fileDir.exists() || fileDir.mkdirs()) {
			picFile = new File(fileDir.getPath() + File.separator + HomeFragment.userInfo.showName + "_" + DateUtil.formatCurrentTime((String) null) + ".jpg");
		}
		if (picFile == null) {
			Toast toast = Toast.makeText(currentActivity, "创建图片失败，请检查存储权限！", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			try {
				FileOutputStream fos = new FileOutputStream(picFile);
				// Written as JPEG at quality 100, the highest the compressor accepts.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (FileNotFoundException e) {
				picFile = null;
				Toast toast = Toast.makeText(currentActivity, "创建图片失败，文件不存在！", Toast.LENGTH_SHORT);
				toast.show();
			} catch (IOException e) {
				picFile = null;
				Toast toast = Toast.makeText(currentActivity, "创建图片失败，连接文件失败！", Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		return picFile;
	}

	/**
	 * A static entry point, so a separate listener class can call the private saver.
	 */
	static File saveBitmap(BigPicActivity activity, Bitmap bmp) {
		return activity.saveBitmapToFile(bmp);
	}

	@Override
	public final void onLoadData() {
		savePopup.applyStyles();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_pic_activity);

		picView = (ImageView) findViewById(R.id.big_pic);
		picView.setOnLongClickListener(new SaveImageLongClick(BigPicActivity.this));
		savePopup = new PopupDialog(BigPicActivity.this);

		// The bitmap is kept in the picture field because it is what a later save writes.
		picture = BitmapUtils.decodeSampledBitmap(AppConstants.imageDirectory + AppConstants.currentUserId + ".jpg");
		if (picture != null) {
			picView.setImageBitmap(picture);
		} else if (picture == null) {
			picture = BitmapUtils.decodeSampledBitmap(AppConstants.imageDirectory + HomeFragment.userInfo.getUserHeadName());
			picView.setImageBitmap(picture);
			if (picture == null) {
				picture = BitmapFactory.decodeResource(getResources(), R.drawable.user_head_def);
				picView.setImageBitmap(picture);
			}
		}

	}
}
