/*
 * Runs a screen for reporting wrong information about a campus: the user ticks one or more of four
 * category boxes, types corrected text and an optional source, can attach a cropped photo, and
 * submits everything in one request with a file part. onCreate takes the campus id and name from
 * the intent, wires the views and deletes any leftover image at the per-user REM_ path. Tapping
 * add creates that file and its Uri and opens PhotoChooser. Camera and album results both go
 * through startImageCrop, and the crop result is written back to the same file and previewed. The
 * fields imageFile, imageUri and bitmap are shared between the add, delete, result and submit
 * paths.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ReportErrorMsgParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.PhotoChooser;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportErrorMsgActivity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private TextView titleText;

	private TextView submitButton;
	CheckBox falseMsgCheck;
	CheckBox timeErrCheck;
	CheckBox placeErrCheck;
	CheckBox otherCheck;
	private String campusId;
	private String options;
	private String content;
	private String source;
	private String campusName;

	private EditText trueMsgEdit;
	private EditText fromMsgEdit;
	ImageView imageAddButton;
	ImageView imagePreview;
	private ImageView imageDeleteIcon;
	private ImageView imageDeleteButton;
	private Bitmap bitmap = null;
	File imageFile = null;
	private Uri imageUri = null;
	private RelativeLayout deleteImageLayout;

	/**
	 * Applies theme resources after the views exist. A fresh theme object is built for the icon
	 * and again for each checkbox's selector.
	 */
	@Override
	public final void onLoadData() {
		/* 设置标题栏和"提交"的样式 */
		titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, submitButton, ButtonStyleUtil.Style.FOUR);
		/* 设置"删除图片"的图片 */
		imageDeleteIcon.setImageResource(ThemeUtil.createTheme(this).reportErrorIcon);
		/* 设置"选项"的样式 */
		falseMsgCheck.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
		timeErrCheck.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
		placeErrCheck.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
		otherCheck.setButtonDrawable(ThemeUtil.createTheme(this).checkboxSelector);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 调用摄像头
		if (requestCode == 5633
				&& resultCode == RESULT_OK) {
			// Camera branch: saveRotatedImage is given the per-user REM_ path and a name stamped
			// with the current time in milliseconds, and its returned path is created if missing
			// before being cropped.
			String imagePath = BitmapUtils.saveRotatedImage(AppConstants.imageDirectory
					+ "REM_"
					+ AppConstants.currentUserId + ".jpg",
					"userresume_" + new Date().getTime() + ".jpg");
			File newFile = new File(imagePath);
			if (!newFile.exists()) {
				try {
					newFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Uri orgUri = Uri.fromFile(newFile);
			startImageCrop(orgUri);
		}

		// 调用相册
		else if (requestCode == 5634
				&& resultCode == RESULT_OK) {
			// 获取uri
			final Uri uri = data.getData();
			startImageCrop(uri);
		}

		// 剪切并放大图片
		else if (requestCode == 5635
				&& resultCode == RESULT_OK) {
			// Crop branch: startImageCrop asks for return-data, so the cropped bitmap arrives in
			// the "data" extra.
			if (data.getExtras() != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					bitmap = photo;
					File file = new File(AppConstants.imageDirectory
							+ "REM_"
							+ AppConstants.currentUserId + ".jpg");
					FileOutputStream stream = null;
					try {
						stream = new FileOutputStream(file);
						// Compresses as PNG at quality 100 into the REM_ file even though its name
						// ends in .jpg. Preview and delete layout appear only when compress
						// returns true.
						if (photo.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
							imagePreview.setImageBitmap(photo);
							deleteImageLayout.setVisibility(View.VISIBLE);
							stream.flush();
							stream.close();

						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closes the stream even when compress fails or throws.
						if (stream != null) {
							try {
								stream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 放大图片并剪切成合理尺寸
	 */
	private void startImageCrop(Uri uri) {
		// Requests a 1:1 crop scaled to 300x300. EXTRA_OUTPUT is imageUri, which the add tap sets,
		// and the result returns under code 5635.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 5635);
	}

	/* 点击事件处理接口 */
	@Override
	public void onClick(View v) {
		// One handler serves three views: the title bar's right label for submit, the delete icon
		// and the add icon.
		switch (v.getId()) {
		case R.id.right_label:
			// 获取内容
			options = "";
			content = "";
			source = "";

			// Builds a comma list of codes 1-4: boxes 1 and 3 give "1,3", boxes 2 and 3 give
			// "2,3".
			if (falseMsgCheck.isChecked()) {
				options = "1";
			}
			if (timeErrCheck.isChecked()) {
				options += ",2";
			}
			if (placeErrCheck.isChecked()) {
				options += ",3";
			}
			if (otherCheck.isChecked()) {
				options += ",4";
			}
			// Drops the leading comma left when the first box is unchecked: boxes 2 and 4 give
			// ",2,4", which becomes "2,4".
			if (options.startsWith(",")) {
				options = options.substring(1);
			}
			// No box checked leaves options empty, so submission stops here.
			if ("".equals(options)) {
				showMessage("4个选项至少选择一项");
				return;
			}
			// Trimmed content is checked twice: empty gives one message, 1 to 4 characters gives
			// another.
			content = trueMsgEdit.getText().toString().trim();
			if (content.length() == 0) {
				showMessage("请填写正确信息,字数不少于5个字");
				trueMsgEdit.requestFocus();
				return;
			}

			if (content.length() < 5) {
				showMessage("正确信息的字数不少于5个字");
				trueMsgEdit.requestFocus();
				return;
			}
			source = fromMsgEdit.getText().toString().trim();
			// Source is optional: empty passes, but 1 to 4 characters, such as "abc", stops
			// submission.
			if (source.length() < 5 && source.length() != 0) {
				showMessage("信息来源的字数不少于5个字");
				fromMsgEdit.requestFocus();
				return;
			}
			File[] imgs = new File[] { imageFile };
			String userId = AppConstants.currentUserId;
			String campusId2 = campusId;
			String options2 = options;
			String content2 = content;
			String source2 = source;
			new RequestSender();
			TimeoutQuery query = new TimeoutQuery(this);
			ReportErrorMsgParser.MyRequestBody body = new ReportErrorMsgParser.MyRequestBody();
			String zwzbody = "zwzbody== userid=" + userId + ",campusId="
					+ campusId2 + ",options=" + options2 + ",content="
					+ content2 + ",source=" + source2 + ",imgs=" + imgs;
			// The body carries the text fields only; the image goes in the separate files map.
			body.setParameter(userId, campusId2, options2, content2, source2);
			zwzbody = "zwzbody=" + body;
			// A file goes under form field "imgs" only while imageFile is non-null and non-empty;
			// the delete tap sets it to null.
			Map<String, File> files = new HashMap<String, File>();
			// After an add tap the file exists but stays zero-length until a crop writes it, so an
			// abandoned pick attaches nothing.
			if (imageFile != null && imageFile.length() > 0) {
				files.put("imgs", imageFile);
				String zwzimgname = "zwzimgname=" + imageFile.getName();
			}
			String serverUrl = "http://203.0.113.40:8088/";
			// The TimeoutQuery is tied to this activity, and the reply goes to
			// ReportErrorCallback.
			RequestSender.sendWithFiles(serverUrl, body, files, query,
					new ReportErrorCallback(this));
			break;
		case R.id.report_error_msg_image_del:
			// Clears the preview and the in-memory image; the REM_ file stays on disk, but with
			// imageFile null it is no longer attached.
			imagePreview.setImageBitmap(null);
			// 清除图像
			bitmap = null;
			// 清除文件
			imageFile = null;
			deleteImageLayout.setVisibility(View.GONE);
			break;
		case R.id.report_error_msg_image_add:
			// 设置图像保存路径
			String path = AppConstants.imageDirectory
					+ "REM_"
					+ AppConstants.currentUserId + ".jpg";
			// Creates the image directory if needed, so the file below can be created.
			File file = new File(AppConstants.imageDirectory);
			if (!file.exists()) {
				file.mkdirs();
			}
			imageFile = new File(path);
			if (!imageFile.exists()) {
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This Uri becomes the crop intent's EXTRA_OUTPUT.
			imageUri = Uri.fromFile(imageFile);
			PhotoChooser chooser = new PhotoChooser(currentActivity);
			chooser.showPickerDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_error_msg);
		// Campus id is sent with the report; the campus name is used only in the heading below.
		campusId = getIntent().getStringExtra("id");
		campusName = getIntent().getStringExtra("name");
		titleBar = new TitleBar(this, findViewById(R.id.title_bar), "有误信息上报", true);
		titleBar.setLeftClickListener(new ReportErrorMsgCloseListener(this));
		submitButton = titleBar.setRightLabel("提交", this);
		titleText = (TextView) findViewById(R.id.report_error_msg_text_title);
		falseMsgCheck = (CheckBox) findViewById(R.id.report_error_msg_img_falsemsg);
		timeErrCheck = (CheckBox) findViewById(R.id.report_error_msg_img_timeerr);
		placeErrCheck = (CheckBox) findViewById(R.id.report_error_msg_img_placeerrs);
		otherCheck = (CheckBox) findViewById(R.id.report_error_msg_img_other);
		// Each whole row has its own listener, built with this activity.
		findViewById(R.id.report_error_msg_lin_falsemsg)
				.setOnClickListener(new FirstCheckToggleListener(this));
		findViewById(R.id.report_error_msg_lin_timeerr)
				.setOnClickListener(new SecondCheckToggleListener(this));
		findViewById(R.id.report_error_msg_lin_placeerr)
				.setOnClickListener(new ThirdCheckToggleListener(this));
		findViewById(R.id.report_error_msg_lin_other)
				.setOnClickListener(new FourthCheckToggleListener(this));
		trueMsgEdit = (EditText) findViewById(R.id.report_error_msg_edit_truemsg);
		fromMsgEdit = (EditText) findViewById(R.id.report_error_msg_edit_frommsg);
		imageAddButton = (ImageView) findViewById(R.id.report_error_msg_image_add);
		imagePreview = (ImageView) findViewById(R.id.report_error_msg_image_addshow);
		imageDeleteIcon = (ImageView) findViewById(R.id.report_error_msg_image_delshow);
		imageDeleteButton = (ImageView) findViewById(R.id.report_error_msg_image_del);
		deleteImageLayout = (RelativeLayout) findViewById(R.id.report_error_msg_rela_delimg);
		// 设置图片监听器
		imageAddButton.setOnClickListener(this);
		imageDeleteButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		SpannableString ss = new SpannableString("你发现" + campusName
				+ "信息有什么问题?");
		// Colors just the campus name: the prefix "你发现" is 3 characters, so a 4-character name
		// spans indices 3 to 7.
		ss.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.title_bg_color)), 3, campusName.length() + 3,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setText(ss);
		// Posted so the runnable runs after the add button has gone through layout.
		imageAddButton.post(new ReportImageLayoutRunnable(this));
		// 初始化图像
		String name = AppConstants.currentUserId;
		String path = AppConstants.imageDirectory
				+ "REM_" + name + ".jpg";
		// Removes an image left from an earlier visit; the nonexistent file has length 0, so
		// submit skips it unless a new crop is saved.
		imageFile = new File(path);
		if (imageFile.exists()) {
			imageFile.delete();
		}
	}

}
