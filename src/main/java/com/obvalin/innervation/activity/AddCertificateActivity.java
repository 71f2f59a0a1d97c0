/*
 * Lets the user add or edit a skill-certificate entry stored in a Practice, with a name, an
 * acquisition date, a visibility choice and an optional photo. onCreate sets the mode from the
 * "practice" intent extra, fills the views when editing, and attaches click listeners that are
 * separate classes holding this activity. A picked or camera photo comes back through
 * onActivityResult, is saved as a rotated copy, shown as a 150-pixel square by loadThumbnail, and
 * its path is written into practice. checkInput and submit are static and take the activity, so a
 * listener can validate and then post the fields, plus the image file when imageChanged is set,
 * with AddCertificateCallback receiving the reply.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.model.Practice;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ImageLoader;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.Date;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

/**
 * 添加技能证书活动
 */
public class AddCertificateActivity extends BaseActivity {
	// 模式，0新增技能证书，1编辑技能证书
	int mode;
	
	/**
	 * Built in onCreate; onLoadData calls applyTheme on it without a null check, so onLoadData
	 * depends on onCreate having run first.
	 */
	private TitleBar titleBar;
	
	// 完成按钮
	TextView doneButton;
	
	// 证书名称输入框
	EditText nameInput;
	
	// 清空技能名称的按钮
	private ImageView clearButton;
	
	// 获得证书时间
	TextView postTimeView;
	
	// 查看权限
	TextView permissionView;
	
	// 证书图片
	ImageView achieveImage;
	
	// 证书信息
	Practice practice;
	
	// 企业可见
	String firmText;
	
	// 所有人可见
	String allText;
	
	/**
	 * The bitmap now shown in achieveImage; onActivityResult recycles it before a new photo is
	 * loaded.
	 */
	Bitmap thumbnail;
	
	// 图片是否改变
	boolean imageChanged;
	
	
	// 证书图片的点击事件
	View.OnClickListener achieveListener = new AddCertificateClickListener(this);
	
	// 选择获得证书时间的点击事件
	View.OnClickListener postTimeListener = new DatePickerClickListener(this);
	
	// 选择查看权限的点击事件
	View.OnClickListener permissionListener = new AddCertificatePermissionClickListener(this);
	
	// 完成按钮的点击事件
	View.OnClickListener doneListener = new CertificateSaveClickListener(this);
	
	
	private void loadThumbnail(String path) {
		if (path.startsWith("http://")) {
			Bitmap bitmap = new ImageLoader().loadImage(path, "FamilyEduDetailActivity",
					new AddCertificateBitmapCallback(this));
			
			if (bitmap != null) {
				MyCurriculumActivity.setSquareThumbnail(bitmap, achieveImage);
				thumbnail = bitmap;
			}
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true; // 设置inJustDecodeBounds为true后，decodeFile并不分配空间
			BitmapFactory.decodeFile(path, options);
			// Integer division by 450 on each side, then the smaller result is the sample size: an
			// 1800x900 image gives 4 and 2, so it decodes at 2 (900x450). BitmapFactory treats a
			// sample size below 1 as 1, so images under 450 on a side load at full size.
			int heightRatio = options.outWidth / 450;
			int widthRatio = options.outHeight / 450;
			if (heightRatio > widthRatio)
				options.inSampleSize = widthRatio;
			else
				options.inSampleSize = heightRatio;
			
			// 解码
			options.inJustDecodeBounds = false;
			// decodeFile returns null for a file it cannot decode; the block below is then skipped
			// and the old image state stays as it was.
			thumbnail = BitmapFactory.decodeFile(path, options);
			
			if (thumbnail != null) {
				// 按图片方向旋转，缩放并裁剪为正方形
				int degree = BitmapUtils.readExifRotation(path);
				thumbnail = BitmapUtils.rotateBitmap(degree, thumbnail);
				Matrix matrix = new Matrix();
				
				// A landscape image is scaled so its height becomes 150 and then cropped to a
				// centred 150x150 square: 600x300 scales by 0.5 to 300x150, and the crop starts at
				// x = 75. The else branch does the same vertically for portrait or square images.
				if (thumbnail.getWidth() > thumbnail.getHeight()) {
					float ratio = 150f / thumbnail.getHeight();
					matrix.postScale(ratio, ratio);
					thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
					thumbnail = Bitmap.createBitmap(thumbnail, (thumbnail.getWidth() - thumbnail.getHeight()) / 2, 0, thumbnail.getHeight(), thumbnail.getHeight());
				} else {
					float ratio = 150f / thumbnail.getWidth();
					matrix.postScale(ratio, ratio);
					thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
					thumbnail = Bitmap.createBitmap(thumbnail, 0, (thumbnail.getHeight() - thumbnail.getWidth()) / 2, thumbnail.getWidth(), thumbnail.getWidth());
				}
				
				achieveImage.setImageBitmap(thumbnail);
				// Tells submit to attach practice.thumbnailpath as the "file" upload.
				imageChanged = true;
			}
		}
	}
	
	/**
	 * 校验输入，未填写证书名称或获得时间时提示
	 */
	static boolean checkInput(AddCertificateActivity activity) {
		// Rules are checked in order and only the first failure is toasted; a name of only spaces
		// counts as empty after trim.
		boolean valid = false;
		if ("".equals(activity.nameInput.getText().toString().trim())) {
			Toast.makeText(activity.currentActivity, "请输入证书名称", Toast.LENGTH_SHORT).show();
		} else if (activity.practice.begintime == null) {
			Toast.makeText(activity.currentActivity, "请选择获得时间", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}
	
	/**
	 * 提交技能证书，图片改变时一并上传
	 */
	static void submit(AddCertificateActivity activity) {
		// The button is disabled and the loading view shown before the asynchronous request, so
		// repeated taps are blocked while it is pending.
		ViewUtils.setEnabled(activity.doneButton, false);
		activity.showLoading();
		HashMap<String, String> params = new HashMap<>();
		// Mode 1 sends the existing id with the update method, and a new entry sends the add
		// method with no id; etype is fixed at "4" here, while the class screen uses the same
		// methods with "3".
		if (activity.mode == 1) {
			params.put("id", activity.practice.id);
			params.put("method", "isw.user.school.practice.update");
		} else {
			params.put("method", "isw.user.school.practice.add");
		}
		params.put("userid", AppConstants.currentUserId);
		params.put("appkey", "YOUR_APP_KEY");
		params.put("name", activity.practice.name);
		params.put("begintime", activity.practice.begintime);
		params.put("author", activity.practice.author);
		params.put("etype", "4");
		NwConnect connect = new NwConnect();
		// Stays null unless a new local photo was chosen, so editing the text alone posts only the
		// fields.
		HashMap<String, String> files = null;
		if (activity.imageChanged) {
			files = new HashMap<>();
			files.put("file", activity.practice.thumbnailpath);
		}
		connect.sendRequest("http://203.0.113.10:8070/", params, files, NwConnect.HttpMethod.POST,
				new AddCertificateCallback(activity));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results return early, leaving the current thumbnail and paths unchanged.
		if (resultCode != Activity.RESULT_OK)
			return;
		
		if (requestCode == 0x1602) { // 图片库
			// The view is cleared before recycle so it no longer draws a recycled bitmap.
			if (thumbnail != null) {
				achieveImage.setImageDrawable(null);
				thumbnail.recycle();
				thumbnail = null;
			}
			
			try {
				Uri originalUri = data.getData();
				
				String filePath = null;
				try {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(originalUri, filePathColumn, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
					cursor.moveToFirst();
					filePath = cursor.getString(columnIndex);
				} catch (Exception e) {
					e.printStackTrace();
					filePath = originalUri.toString().replace("file://", "").replace("content:/", "");
				}
				
				filePath = EncodingUtils.getString(filePath.getBytes(), "utf-8");
				// The timestamp makes a new file name for each pick, so an earlier saved copy is
				// not overwritten.
				String pictureName = "userresume_" + new Date().getTime() + ".jpg";
				String filename = BitmapUtils.saveRotatedImage(filePath, pictureName);
				// Both practice paths point at the saved copy that submit uploads; any exception
				// in this branch is only printed, leaving the paths unchanged.
				loadThumbnail(filename);
				practice.thumbnailpath = filename;
				practice.path = filename;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 0x1601) { // 拍照
			if (thumbnail != null) {
				achieveImage.setImageDrawable(null);
				thumbnail.recycle();
				thumbnail = null;
			}
			// The camera branch does not read the result intent: it expects the photo at a fixed
			// file built from imageDirectory and the current user id, and it has no try/catch of
			// its own.
			String filename = AppConstants.imageDirectory + "REM_" + AppConstants.currentUserId + ".jpg";
			String pictureName = "userresume_" + new Date().getTime() + ".jpg";
			filename = BitmapUtils.saveRotatedImage(filename, pictureName);
			loadThumbnail(filename);
			
			practice.thumbnailpath = filename;
			practice.path = filename;
		}
		
	}
	
	@Override
	public final void onLoadData() {
		titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(this, doneButton, ButtonStyleUtil.Style.FOUR);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcertificate);
		// An incoming Practice switches to edit mode; a new one starts with author "0", shown as
		// firm-only visibility, while author "1" maps to allText.
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
		
		doneButton = titleBar.setRightLabel("完成", doneListener);
		
		postTimeView = (TextView) findViewById(R.id.tvposttime_addcertificate);
		findViewById(R.id.llposttime_addcertificate).setOnClickListener(postTimeListener);
		
		nameInput = (EditText) findViewById(R.id.etpost_addcertificate);
		clearButton = (ImageView) findViewById(R.id.ivdeletepost_addcertificate);
		clearButton.setOnClickListener(new AddCertificateClearListener(this));
		nameInput.addTextChangedListener(new ClearVisibilityWatcher(nameInput, clearButton));
		
		firmText = getResources().getString(R.string.visible_firm);
		allText = getResources().getString(R.string.visible_all);
		permissionView = (TextView) findViewById(R.id.visible_permission);
		permissionView.setOnClickListener(permissionListener);
		
		achieveImage = (ImageView) findViewById(R.id.ivachieve_addcertificate);
		achieveImage.setOnClickListener(achieveListener);
		
		if (getIntent().getSerializableExtra("practice") != null) {
			practice = (Practice) getIntent().getSerializableExtra("practice");
			mode = 1;
		} else {
			practice = new Practice();
			practice.author = "0";
			permissionView.setText(firmText);
		}
		
		if (mode == 1) {
			titleBar.setTitle("修改技能证书");
			nameInput.setText(practice.name);
			// Moves the cursor to the end of the prefilled name.
			CharSequence text = nameInput.getText();
			
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			
			if ("1".equals(practice.author))
				permissionView.setText(allText);
			else
				permissionView.setText(firmText);
			postTimeView.setText(practice.begintime);
			
			// The stored image is only displayed here; thumbnail and imageChanged stay unset, so
			// saving without a new photo sends no file.
			if (!TextUtils.isEmpty(practice.thumbnailpath)) {
				Bitmap bitmap = new ImageLoader().loadImage(practice.thumbnailpath,
						"img", new CertificateBitmapCallback(this));
				
				if (bitmap != null) {
					MyCurriculumActivity.setSquareThumbnail(bitmap, achieveImage);
				}
			}
		} else {
			titleBar.setTitle("添加技能证书");
		}
	}

}
