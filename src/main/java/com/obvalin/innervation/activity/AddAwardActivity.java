/*
 * Creates or edits an award entry held in a Practice object: its name, date obtained, visibility
 * and an optional picture. onCreate picks edit mode (mode 1) when a "practice" extra is present;
 * otherwise it starts a fresh entry with author "0". Picture results arrive in onActivityResult,
 * which saves a rotated copy and builds a 150-pixel square preview through loadThumbnail.
 * saveAward sends the fields, plus the picture file when hasThumbnail is set, through NwConnect to
 * AddAwardCallback. The listeners and callbacks receive this activity and share its fields such as
 * practice, mode and thumbnail.
 */
package com.obvalin.innervation.activity;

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
 * 添加修改荣誉获奖项
 */
public class AddAwardActivity extends BaseActivity {
    private TitleBar titleBar;
    TextView finishButton;
    TextView postTimeView;
    EditText contentEdit;
    ImageView thumbnailView;
    Practice practice;
    TextView visiblePermissionView;
    
    /**
     * 打开缩略图片
     */
    View.OnClickListener achieveClickListener = new AddAwardClick(this);
    
    /**
     * 时间选择
     */
    View.OnClickListener postTimeClickListener = new AwardDateClickListener(this);
    
    /**
     * 设置可见性
     */
    View.OnClickListener visiblePermissionClickListener = new AwardVisibilityClickListener(this);
    
    /**
     * 完成
     */
    View.OnClickListener finishClickListener = new SaveAwardListener(this);
    
    /**
     * Visibility labels loaded in onCreate. The label shown follows practice.author: "1" shows
     * allText, and anything else shows firmText.
     */
    String firmText;
    
    String allText;
    
    @Override
    public final void onLoadData() {
	titleBar.applyTheme();
	// Styles the label view that setRightLabel returned in onCreate.
	ButtonStyleUtil.applyStyle(this, finishButton,
		ButtonStyleUtil.Style.FOUR);
    }
    
    Bitmap thumbnail;
    
    /**
     * Set only when a local picture is decoded. saveAward uploads a file only when this is true,
     * so a remote picture shown in edit mode is not sent again.
     */
    boolean hasThumbnail;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == RESULT_OK) {
	    if (requestCode == 5633) {
		// 拍照返回
		if (thumbnail != null) {
		    // Both branches recycle the previous preview before replacing it, so its pixel memory
		    // is freed at once.
		    thumbnail.recycle();
		    thumbnail = null;
		}
		// Reads a fixed per-user file in the image directory and saves a rotated copy under a
		// time-stamped name. The returned path becomes both practice paths.
		String userresume = "REM_"
			+ AppConstants.currentUserId + ".jpg";
		final String username = "userresume_"
			+ new Date().getTime()
			+ ".jpg";
		userresume =
			BitmapUtils.saveRotatedImage(
				AppConstants.imageDirectory + userresume,
				username);
		loadThumbnail(userresume);
		practice.thumbnailpath = userresume;
		practice.path = userresume;
	    } else if (requestCode == 5634) {
		// 相册选择返回
		if (thumbnail != null) {
		    thumbnail.recycle();
		    thumbnail = null;
		}
		try {
		    Uri uri = data.getData();
		    String srcPath = null;
		    try {
			Cursor cursor = managedQuery(uri,
				new String[] { MediaStore.Images.Media.DATA },
				null,
				null,
				null);
			int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			srcPath = cursor.getString(column_index);
		    } catch (Exception e1) {
			e1.printStackTrace();
			srcPath = uri.toString()
				.replace("file://",
					"")
				.replace("content:/",
					"");
		    }
		    // Re-decodes the path's bytes, taken in the platform default charset, as UTF-8.
		    byte[] bytes = srcPath.getBytes();
		    srcPath = EncodingUtils.getString(bytes,
			    "utf-8");
		    final String username = "userresume_"
			    + new Date().getTime()
			    + ".jpg";
		    srcPath =
			    BitmapUtils.saveRotatedImage(srcPath,
				    username);
		    
		    loadThumbnail(srcPath);
		    
		    practice.thumbnailpath = srcPath;
		    practice.path = srcPath;
		} catch (Exception e) {
		    e.printStackTrace();
		    // Any failure while handling the picked image clears the preview.
		    thumbnailView.setImageBitmap(null);
		}
	    }
	}
    }
    
    private void loadThumbnail(String path) {
	// Remote paths go through ImageLoader. A bitmap returned at once is squared here; otherwise
	// AddAwardBitmapCallback handles it later. This branch does not set hasThumbnail.
	if (path.startsWith("http://")) {
	    ImageLoader loader = new ImageLoader();
	    Bitmap bitmap = loader
		    .loadImage(path,
			    "FamilyEduDetailActivity",
			    new AddAwardBitmapCallback(this));
	    
	    if (bitmap != null) {
		// 处理图片，裁切成长宽相等的图，剧中裁切。
		MyCurriculumActivity.setSquareThumbnail(bitmap,
			thumbnailView);
		this.thumbnail = bitmap;
	    }
	} else {
	    
	    BitmapFactory.Options opts = new BitmapFactory.Options();
	    // This first decode only reads the dimensions into opts, so tempBmp is null here.
	    opts.inJustDecodeBounds = true;
	    Bitmap tempBmp = BitmapFactory
		    .decodeFile(path,
			    opts);
	    
	    // Uses the smaller of the two ratios to 450 as the sample size. A 1800x1200 image gives x
	    // 4 and y 2, so it decodes at 900x600. Images under 450 on a side give 0, which
	    // BitmapFactory treats as 1.
	    int x = opts.outWidth / 450;
	    int y = opts.outHeight / 450;
	    
	    if (x > y) {
		opts.inSampleSize = y;
	    } else {
		opts.inSampleSize = x;
	    }
	    opts.inJustDecodeBounds = false;
	    tempBmp = BitmapFactory
		    .decodeFile(path,
			    opts);
	    
	    if (tempBmp != null) {
		// Applies the EXIF rotation before cropping, so the square is taken from the upright
		// image.
		tempBmp = BitmapUtils
			.rotateBitmap(BitmapUtils
				.readExifRotation(path),
				tempBmp);
		// 处理图片，裁切成长宽相等的图，剧中裁切。
		Matrix m = new Matrix();
		// Scales the short side to 150, then crops the centre. For example, 900x600 scales by 0.25
		// to 225x150, and a 150x150 square is cut starting at x (225-150)/2 = 37.
		if (tempBmp.getWidth() > tempBmp.getHeight()) {
		    float scale = 150f / (float) tempBmp
			    .getHeight();
		    m.postScale(scale, scale);
		    tempBmp = Bitmap.createBitmap(tempBmp,
			    0,
			    0,
			    tempBmp.getWidth(),
			    tempBmp.getHeight(),
			    m,
			    true);
		    tempBmp = Bitmap.createBitmap(tempBmp,
			    (tempBmp.getWidth() - tempBmp
				    .getHeight()) / 2,
			    0,
			    tempBmp.getHeight(),
			    tempBmp.getHeight());
		    
		} else {
		    float scale = 150f / (float) tempBmp
			    .getWidth();
		    m.postScale(scale, scale);
		    tempBmp = Bitmap.createBitmap(tempBmp,
			    0,
			    0,
			    tempBmp.getWidth(),
			    tempBmp.getHeight(),
			    m,
			    true);
		    tempBmp = Bitmap.createBitmap(tempBmp,
			    0,
			    (tempBmp.getHeight() - tempBmp
				    .getWidth()) / 2,
			    tempBmp.getWidth(),
			    tempBmp.getWidth());
		}
		
		thumbnailView.setImageBitmap(tempBmp);
		thumbnail = tempBmp;
		
		hasThumbnail = true;
		
	    }
	}
    }
    
    /**
     * 校验输入：证书名称与获得时间必填
     */
    static boolean checkInput(AddAwardActivity activity) {
	// Returns false after a toast for the first missing field; the trimmed name is checked before
	// practice.begintime.
	boolean valid = false;
	if ("".equals(activity.contentEdit.getText().toString().trim())) {
	    Toast.makeText(activity.currentActivity, "请输入证书名称",
		    Toast.LENGTH_SHORT).show();
	} else if (activity.practice.begintime == null) {
	    Toast.makeText(activity.currentActivity, "请选择获得时间",
		    Toast.LENGTH_SHORT).show();
	} else {
	    valid = true;
	}
	return valid;
    }
    
    /**
     * 提交获奖信息，修改模式下为更新，否则为新增
     */
    static void saveAward(AddAwardActivity activity) {
	// Disables the finish button and shows loading before sending, to block repeat taps while the
	// request runs.
	ViewUtils.setEnabled(activity.finishButton, false);
	activity.showLoading();
	HashMap<String, String> params = new HashMap<String, String>();
	// Edit mode sends the entry's id with the update method; otherwise the add method is used.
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
	params.put("etype", "5");
	NwConnect connect = new NwConnect();
	// files stays null when no new local picture was chosen, so the request carries only the text
	// fields.
	HashMap<String, String> files = null;
	if (activity.hasThumbnail) {
	    files = new HashMap<String, String>();
	    files.put("file", activity.practice.thumbnailpath);
	}
	connect.sendRequest("http://203.0.113.29:8070/", params, files,
		NwConnect.HttpMethod.POST, new AddAwardCallback(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.addaward);
	
	titleBar = new TitleBar(currentActivity,
		findViewById(R.id.title_bar),
		(byte) 0);
	// Keeps the label view returned by setRightLabel, so onLoadData can style it.
	finishButton = titleBar
		.setRightLabel("完成", finishClickListener);
	
	postTimeView = (TextView) findViewById(R.id.tvposttime_addaward);
	postTimeView.setOnClickListener(postTimeClickListener);
	contentEdit = (EditText) findViewById(R.id.etpost_addaward);
	deleteButton = (ImageView) findViewById(R.id.ivdeletepost_addaward);
	deleteButton
		.setOnClickListener(new ClearAwardNameClickListener(this));
	contentEdit
		.addTextChangedListener(new ClearVisibilityWatcher(contentEdit,
			deleteButton));
	
	firmText = getResources()
		.getString(R.string.visible_firm);
	allText = getResources()
		.getString(R.string.visible_all);
	visiblePermissionView = (TextView) findViewById(R.id.visible_permission);
	visiblePermissionView
		.setOnClickListener(visiblePermissionClickListener);
	thumbnailView = (ImageView) findViewById(R.id.ivachieve_addaward);
	thumbnailView.setOnClickListener(achieveClickListener);
	
	// A "practice" extra switches to edit mode and supplies the existing values.
	if (getIntent().getSerializableExtra("practice") != null) {
	    practice = (Practice) getIntent()
		    .getSerializableExtra("practice");
	    mode = 1;
	} else {
	    practice = new Practice();
	    practice.author = "0";
	    visiblePermissionView.setText(firmText);
	}
	
	if (mode == 1) {
	    titleBar.setTitle("修改获奖");
	    contentEdit.setText(practice.name);
	    CharSequence charSequence = contentEdit.getText();
	    // Moves the cursor to the end of the pre-filled name.
	    if (charSequence instanceof Spannable) {
		Spannable spanText = (Spannable) charSequence;
		Selection.setSelection(spanText, charSequence.length());
	    }
	    if ("1".equals(practice.author)) {
		visiblePermissionView.setText(allText);
	    } else {
		visiblePermissionView.setText(firmText);
	    }
	    
	    postTimeView.setText(practice.begintime);
	    // Loads an existing picture. A bitmap available at once is squared here; otherwise
	    // AwardBitmapListener receives it.
	    if (!TextUtils.isEmpty(practice.thumbnailpath)) {
		ImageLoader loader = new ImageLoader();
		Bitmap bitmap = loader.loadImage(practice.thumbnailpath,
			"img",
			new AwardBitmapListener(this));
		
		if (bitmap != null) {
		    MyCurriculumActivity.setSquareThumbnail(bitmap,
			    thumbnailView);
		}
	    }
	} else {
	    titleBar.setTitle("添加获奖");
	}
    }
    
    private ImageView deleteButton;
    
    /**
     * 1 means editing an existing entry; the default 0 means adding one.
     */
    int mode;
}
