/*
 * Lets the user edit basic profile fields and the avatar, then sends them to the server. onCreate
 * fills the form from the "info" or "userResume" intent extras and chooses the title and save
 * label from the "index" extra. Pickers and clear buttons update the form and userInfo. On save,
 * SaveClickListener copies the form into userInfo and validates it, and saveUserInfo starts either
 * an avatar upload or UpdateUserInfoTask on a background thread, which reports to
 * saveResultHandler. The static infoChanged flag decides whether onBackPressed hands the resume
 * and a 180x180 head thumbnail back to the caller.
 */
package com.obvalin.innervation.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.BitmapUtils;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ClearVisibilityWatcher;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.PickerDialog;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.DatePickerDialog;
import com.obvalin.innervation.view.HintEditText;
import com.obvalin.innervation.view.PopupDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.datepicker.DatePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditBasicInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Built in onCreate; onLoadData reapplies its theme and styles the right-hand label it
	 * returned.
	 */
	TitleBar titleBar;

	// 用户头像
	private ImageView headImage = null;
	/**
	 * After onCreate this is the same object as resume.userInfo, because one of the two is always
	 * assigned from the other, so edits here also show in the resume handed back.
	 */
	public UserInfo userInfo = null;

	// 姓名
	private HintEditText userNameEdit = null;
	// 性别
	TextView genderLabel = null;

	// 生日格式为：yyyy-MM-dd
	TextView birthdayText = null;
	// 邮箱
	private EditText emailEdit = null;
	/**
	 * One of the two fields whose missing value clears the error marker instead of showing a red
	 * one.
	 */
	private HintEditText intentJobEdit = null;
	// 联系电话
	EditText phoneEdit = null;
	// 期望工作性质
	TextView workPropertyText = null;
	// 运营商类型
	TextView carrierText = null;
	/**
	 * Hidden in onCreate and shown again only in profile mode, when index is null or "-1".
	 */
	private RelativeLayout passwordLayout;
	private View passwordLine;
	private TextView mobileNameText;
	/**
	 * Shows the city name only; validation checks userInfo.citycode, not this text.
	 */
	TextView cityText = null;
	private TextView saveButton;
	/**
	 * "1" for male, "2" for female, empty when unset; validateInput rejects empty.
	 */
	String gender = "";
	// 清除按钮
	private ImageButton clearNameButton = null;
	private ImageView clearIntentButton = null;
	private ImageView clearEmailButton = null;
	private ImageView clearPhoneButton = null;
	/**
	 * When non-null, saveUserInfo uploads this avatar instead of starting UpdateUserInfoTask.
	 */
	private File photoFile = null;
	/**
	 * Current avatar; onBackPressed and the resultCode 10 path return it as a 180x180 thumbnail.
	 */
	private Bitmap headBitmap = null;
	PopupDialog photoDialog;
	/**
	 * Null or "-1" is profile mode; "0" labels the button 保存 and other values 下一步. "0" and "1"
	 * also copy saved info into resume on success.
	 */
	String entryIndex = "-1";
	UserResume resume;
	// 用户信息是否修改
	boolean modified = false;
	// 处理完消息后是否关闭进度条
	boolean pendingDismiss;
	/**
	 * Static, so it is shared by every instance and is also set from the save thread;
	 * onBackPressed returns a result only when it is true.
	 */
	public static boolean infoChanged = false;

	/**
	 * On save button.
	 */
	final class SaveClickListener implements View.OnClickListener
	{
		/**
		 * Form values are copied into userInfo before validation, so a failed check still leaves
		 * the edited text in userInfo.
		 */
		@Override
		public final void onClick(final View v)
		{
			userInfo.userName = userNameEdit.getText().toString();
			userInfo.birthday = birthdayText.getText().toString();
			userInfo.intentJob = intentJobEdit.getText().toString();
			userInfo.workProperty = workPropertyText.getText().toString();
			userInfo.account = mobileNameText.getText().toString();
			userInfo.sex = gender;
			
			// A blank email leaves userInfo.email unchanged; only a non-blank address that passes
			// the pattern is stored.
			String mail = emailEdit.getText().toString();
			if (validateInput())
			{
				if (!"".equals(mail.trim()))
				{
					Pattern pattern = Pattern
							.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
					Matcher ma = pattern.matcher(mail.trim());
					// matches() passes only when the whole text matches the pattern.
					if (!ma.matches())
					{
						Toast.makeText(currentActivity, "请输入正确的邮箱", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// Stored untrimmed; UpdateUserInfoTask trims it before encoding.
					userInfo.email=mail;
				}
				String phone = phoneEdit.getText().toString().trim();
				// An empty phone is allowed and clears linkPhone. Otherwise it needs exactly 11
				// characters and a leading "1", e.g. "13000000000" passes and "23000000000" fails.
				if (!phone.equals(""))
				{
					if (!(phone.length() == 11 && phone.startsWith("1")))
					{
						showMessage("请输入正确的手机号码");
						return;
					}
				}
				userInfo.linkPhone = phone;
				saveUserInfo(userInfo);
			}
		}
	}

	// 构造上传头像的请求参数
	static String buildUploadAvatarRequest(String userId)
	{
		RequestObject request = new RequestObject();
		request.method = "isw.user.uploadavatar";
		request.map.put("userid", userId);
		return RequestBuilder.build(request);
	}

	/**
	 * Save user info.
	 * 
	 * @param info
	 *            the info
	 */
	public final void saveUserInfo(final UserInfo info)
	{
		// The loading indicator is shown before either branch; both branches then do their work on
		// a new thread, off the UI thread.
		showLoading();
		userInfo = info;
		if(photoFile!=null){
			uploadAvatar(photoFile);
		}else{
			new Thread(new UpdateUserInfoTask(info)).start();
		}
		
	}
	private void uploadAvatar(File photoFile){
		// Hands this activity and the file to DelayedAvatarUploadTask on its own thread.
		new Thread(new DelayedAvatarUploadTask(EditBasicInfoActivity.this, photoFile)).start();
	}
	/**
	 * Sends an "isw.user.update" request built from the given info and posts the outcome to
	 * saveResultHandler: arg1 0 on success, or -1 with the error text in obj.
	 */
	final class UpdateUserInfoTask implements Runnable
	{
		private String errorMessage = "";
		private UserInfo info = null;

		public UpdateUserInfoTask(UserInfo info)
		{
			errorMessage = "";
			this.info = info;
		}

		@Override
		public final void run()
		{
			RequestObject requst = new RequestObject();
			requst.method = "isw.user.update";
			// Text fields are URL-encoded as UTF-8; optional fields are sent only when non-empty,
			// so blank values are left out, while sex and birthday are always sent.
			try
			{
				requst.map.put("userid", AppConstants.currentUserId);
				requst.map.put("realname", URLEncoder.encode(info.userName, "utf-8"));
				requst.map.put("sex", info.sex);
				if (!TextUtils.isEmpty(info.linkPhone))
					requst.map.put("phone", info.linkPhone);
				if (!TextUtils.isEmpty(info.email))
					requst.map.put("mail", URLEncoder.encode(info.email.trim(), "utf-8"));
				if (!TextUtils.isEmpty(info.intentJob))
					requst.map.put("jobtarget", URLEncoder.encode(info.intentJob, "utf-8"));
				if (!TextUtils.isEmpty(info.workPropertyCode))
					requst.map.put("workmodecode", info.workPropertyCode);
				if (!TextUtils.isEmpty(info.citycode))
					requst.map.put("citycode", info.citycode);
				requst.map.put("birthday", info.birthday);
			}
			catch (UnsupportedEncodingException e3)
			{
				// UTF-8 is always supported in Java, so this is not expected to run; if it did,
				// the fields after the failing one would be missing from the request.
				e3.printStackTrace();
			}
			String parame = RequestBuilder.build(requst);
			UserInfoParser parser = new UserInfoParser();
			// Obtained before the network call; each path that reaches sendMessage sets arg1
			// first.
			Message msg = saveResultHandler.obtainMessage();
			try
			{
				ResponseObject response = ResponseParser.fetchXml(parame, parser);
				// When isUnique holds for this activity, the task returns without sending any
				// message to saveResultHandler.
				if (ActivityStack.getInstance().isUnique(currentActivity))
					return;
				if (response.code != null)
				{
					// Code "1" means success; any other code passes the server's msg on, and a
					// null code is reported as a network error.
					if (response.code.equals("1"))
					{
						// For index "0" or "1" the resume is marked as existing and given the
						// saved info, so the caller gets the updated resume.
						if ("0".equals(entryIndex) || "1".equals(entryIndex))
						{
							resume.userInfo = info;
							resume.isexist="1";
							if(resume.eduList!=null&&!resume.eduList.isEmpty()){
								for(int i=0;i<resume.eduList.size();i++){
									if("1".equals(resume.eduList.get(i).isdefault)){
										break;
									}
								}
							}
						}
						infoChanged = true;
						msg.arg1 = 0;
					}
					else
					{
						errorMessage = response.msg;
						msg.arg1 = -1;
						msg.obj = errorMessage;
					}
				}
				else
				{
					errorMessage = getResources().getString(R.string.network_error);
					msg.arg1 = -1;
					msg.obj = errorMessage;
				}
			}
			catch (Exception e)
			{
				// Any exception, including a parse failure, is reported as a network error, unless
				// the same isUnique check stops the task first.
				if (ActivityStack.getInstance().isUnique(currentActivity))
					return;
				errorMessage = getResources().getString(R.string.network_error);
				msg.arg1 = -1;
				msg.obj = errorMessage;
				e.printStackTrace();
			}
			saveResultHandler.sendMessage(msg);
		}
	}

	/**
	 * Checks run in order (name, gender, birthday, job target, city code, work property) and &&
	 * stops at the first failure, so only one toast appears. The first, third and fourth values
	 * come from userInfo, so the form must be copied in first.
	 */
	public final boolean validateInput()
	{
		return checkField(userInfo.userName, "请输入姓名", userNameEdit)
				&& checkField(gender, "请选择性别", null)
				&& checkField(userInfo.birthday, "请选择生日", birthdayText)
				&& checkField(userInfo.intentJob, "请输入求职意向", intentJobEdit)
				&& checkField(userInfo.citycode, "请选择所在城市", cityText)
				&& checkField(userInfo.workProperty, "请选择工作性质", workPropertyText);
	}

	private boolean checkField(String field, String prompt, TextView requestFocusView)
	{
		// Only null or "" fails; a whitespace-only value passes. Gender is checked with a null
		// view, so it gets only the toast, without focus or error marker.
		if (field == null || "".equals(field))
		{
			if (requestFocusView != null)
			{
				if (requestFocusView.getId()==R.id.edtUserName_basicinfo ||requestFocusView.getId()==R.id.tvIntent_basicinfo)
				{
					requestFocusView.setError(null);
				}
				else
				{
					requestFocusView
							.setError(Html.fromHtml("<font color='red'>" + "必填" + "</font>"));
				}
				requestFocusView.requestFocus();
			}
			Toast.makeText(currentActivity, prompt, Toast.LENGTH_SHORT).show();
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result code 5632 is ignored whatever the request.
		if (resultCode == 5632)
		{
			return;
		}

		// Request 10 with RESULT_OK keeps the returned resume. With result code 10 it instead
		// forwards that resume and a 180x180 head thumbnail to this activity's caller and
		// finishes.
		if (requestCode == 10
				&& resultCode == RESULT_OK)
		{
			resume = (UserResume) data.getSerializableExtra("userResume");
			infoChanged = true;
		}
		else if (requestCode == 10
				&& resultCode == 10)
		{	
			resume  = (UserResume) data.getSerializableExtra("userResume");
			Intent intent = getIntent();
			intent.putExtra("userResume", resume);
			// headImage must hold a BitmapDrawable here or the cast throws.
			headBitmap = ((BitmapDrawable)headImage.getDrawable()).getBitmap();
			headBitmap = ThumbnailUtils.extractThumbnail(headBitmap, 180, 180);
			intent.putExtra("bitmap", headBitmap);
			this.setResult(RESULT_OK, intent);
			this.finish();
			
		}
		else if (requestCode == 11
				&& resultCode == RESULT_OK)
		{
			// Request 11 is the ChangePhoneActivity start in onClick; the new account phone
			// updates both the resume and the label.
			String phone = data.getStringExtra("phone");
			resume.userInfo.account = phone;
			infoChanged = true;
			mobileNameText.setText(phone);
		}
		else if (requestCode == 5633
				&& resultCode == RESULT_OK)
		{
			// Request 5633 expects the image already at imageDirectory + userId + ".jpg". It is
			// decoded with sampling, cropped to 960x960, rotated by its EXIF angle and written
			// back over the same file as a quality-100 JPEG.
			String filePath = AppConstants.imageDirectory + AppConstants.currentUserId
					+ ".jpg";

			File file = new File(filePath);
			try
			{
				// createNewFile leaves an existing file untouched and only returns false.
				file.createNewFile();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			Bitmap originalBitmap = BitmapUtils.decodeSampledBitmap(filePath);
			Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, 960, 960);
			int angle = BitmapUtils.readExifRotation(filePath);
			Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(angle, scaledBitmap);

			FileOutputStream fileOutputStream;
			try
			{
				fileOutputStream = new FileOutputStream(file);
				try
				{
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					// A separate ARGB_8888 copy is shrunk to 180x180 for display, while the
					// 960x960 image goes to the file.
					headBitmap = rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
					headBitmap = ThumbnailUtils.extractThumbnail(headBitmap, 180, 180);
					headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));
					fileOutputStream.flush();
				}
				finally
				{
					// Closed in finally so the stream is released even if compress throws; the
					// upload starts only after the file is fully written and closed.
					fileOutputStream.close();
				}

				uploadAvatar(file);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Every later branch needs data; request 5633 was handled above without it.
		if (data == null)
		{
			return;
		}
		else if (requestCode == 5634)
		{
			if (data == null)
			{
				return;
			}
			else if (data.getData() == null)
			{
				return;
			}

			ContentResolver resolver = this.getContentResolver();
			String filePath = AppConstants.imageDirectory + AppConstants.currentUserId
					+ ".jpg";

			try
			{
				// The content stream is opened twice because each pass needs its own stream: one
				// computes the sample options and the other decodes with them.
				BitmapFactory.Options options = BitmapUtils.computeSampleOptions(resolver
						.openInputStream(data.getData()));
				Bitmap photo = BitmapUtils.decodeThumbnail(
						resolver.openInputStream(data.getData()), options);

				File file = new File(filePath);
				if (file.exists() == false)
				{
					file.createNewFile();
				}

				FileOutputStream fileOutputStream = new FileOutputStream(file);
				try
				{
					photo.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					headBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
					headBitmap = ThumbnailUtils.extractThumbnail(headBitmap, 180, 180);
					headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));
					fileOutputStream.flush();
				}
				finally
				{
					fileOutputStream.close();
				}

				// The picked image is saved to the same per-user file as request 5633 before
				// upload.
				uploadAvatar(file);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	/**
	 * called when onBackPressed.
	 */
	@Override
	public void onBackPressed()
	{
		if (infoChanged)
		{
			// Without earlier changes the activity just finishes and the caller gets no result
			// extras.
			setResult(RESULT_OK, getIntent().putExtra("bitmap", ThumbnailUtils.extractThumbnail(headBitmap, 180, 180)).putExtra("userResume", resume));
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.editbasicinfo);

		titleBar = new TitleBar(currentActivity,findViewById(R.id.title_bar), (byte) 0);
		RelativeLayout timeLayout = (RelativeLayout) findViewById(R.id.rlTime_basicinfo);
		RelativeLayout birthdayLayout = (RelativeLayout) findViewById(R.id.ll_birthday_basicinfo);
		RelativeLayout propertyLayout = (RelativeLayout) findViewById(R.id.rlProperty_basicinfo);
		RelativeLayout mobileLayout = (RelativeLayout) findViewById(R.id.rlMobileName_usercenter);
		findViewById(R.id.gender_bar).setOnClickListener(this);
		passwordLayout = (RelativeLayout) findViewById(R.id.rlPassword_usercenter);
		passwordLine = findViewById(R.id.password_line);
		// 生日
		birthdayText = (TextView) findViewById(R.id.tv_birthday_basicinfo);
		// 姓名
		userNameEdit = (HintEditText) findViewById(R.id.edtUserName_basicinfo);
		// 邮箱
		emailEdit = (EditText) findViewById(R.id.tvMail_basicinfo);
		// 求职意向
		intentJobEdit = (HintEditText) findViewById(R.id.tvIntent_basicinfo);
		// 手机号
		phoneEdit = (EditText) findViewById(R.id.tvPhone_basicinfo);
		// 期望工作性质
		workPropertyText = (TextView) findViewById(R.id.tvProperty_basicinfo);
		// 账号
		mobileNameText = (TextView) findViewById(R.id.tvMobileName_usercenter);
		// 姓名的清除按钮
		clearNameButton = (ImageButton) findViewById(R.id.btnClear_basicinfo);
		// 运营商类型
		carrierText = (TextView) findViewById(R.id.tvPerators_basicinfo);
		
		
		cityText = (TextView) findViewById(R.id.tvcity_basicinfo);
		
		genderLabel = (TextView) findViewById(R.id.gender_label);
		
		propertyLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
		findViewById(R.id.rlCity_basicinfo).setOnClickListener(this);
		carrierText.setOnClickListener(new EditBasicInfoFocusListener(this));
		clearEmailButton = (ImageView)findViewById(R.id.img6);
		clearEmailButton.setOnClickListener(this);
		clearPhoneButton = (ImageView)findViewById(R.id.img7);
		clearPhoneButton.setOnClickListener(this);
		clearIntentButton = (ImageView)findViewById(R.id.img8);
		clearIntentButton.setOnClickListener(this);
		
		passwordLayout.setVisibility(View.GONE);
		passwordLine.setVisibility(View.GONE);
		
		// 邮箱，手机号，求职意向的清除按钮
		emailEdit.addTextChangedListener(new ClearVisibilityWatcher(emailEdit, clearEmailButton));
		userNameEdit.addTextChangedListener(new ClearVisibilityWatcher(userNameEdit, clearNameButton));
		phoneEdit .addTextChangedListener(new EditBasicInfoPhoneWatcher(this, phoneEdit, clearPhoneButton));
		intentJobEdit.addTextChangedListener(new ClearVisibilityWatcher(intentJobEdit, clearIntentButton));
		
		ThemeUtil.ThemeColors colors = ThemeUtil.createTheme(currentActivity);
		
		((TextView)findViewById(R.id.tvLeft_usercenter1)).setTextColor(colors.themeColor);
		((TextView)findViewById(R.id.tvLeft_usercenter2)).setTextColor(colors.themeColor);
		((TextView)findViewById(R.id.tvLeft_usercenter3)).setTextColor(colors.themeColor);
		((TextView)findViewById(R.id.tvLeft_usercenter4)).setTextColor(colors.themeColor);
		((TextView)findViewById(R.id.tvLeft_usercenter5)).setTextColor(colors.themeColor);
		((TextView)findViewById(R.id.tvLeft_usercenter6)).setTextColor(colors.themeColor);
		
		photoDialog=new PopupDialog(currentActivity);
		// A "userResume" extra takes precedence; its userInfo replaces the "info" extra.
		userInfo = (UserInfo) getIntent().getSerializableExtra("info");
		if(getIntent().getSerializableExtra("userResume")!=null){
			resume = (UserResume) getIntent().getSerializableExtra("userResume");
			userInfo = resume.userInfo;
		}else{
			resume  = new UserResume();
			resume.userInfo = userInfo;
		}
		headBitmap = getIntent().getParcelableExtra("bitmap");
		entryIndex = getIntent().getStringExtra("index");
		
		
		// Profile mode shows the password row and uses the save string resource as the right
		// label.
		if (entryIndex == null || "-1".equals(entryIndex))
		{
			titleBar.setTitle("个人资料");
			passwordLayout.setVisibility(View.VISIBLE);
			passwordLine.setVisibility(View.VISIBLE);
			saveButton = titleBar.setRightLabel(R.string.save,new SaveClickListener());
		}
		else
		{
			titleBar.setTitle("基本信息");
			if ("0".equals(entryIndex))
			{
				saveButton = titleBar.setRightLabel("保存",new SaveClickListener());
			}
			else
			{
				saveButton = titleBar.setRightLabel("下一步",new SaveClickListener());
			}
		}
		
		titleBar.setLeftClickListener(new EditBasicInfoBackListener(this));
		headImage = (ImageView) findViewById(R.id.ivHeadImage_editbasicinfo);
		// Avatar source order: the bitmap extra, then HomeFragment's cached head, then a remote
		// load, which happens only outside profile mode.
		if (headBitmap != null)
		{
			headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));
			findViewById(R.id.llHead_editbasicinfo).setBackgroundResource(R.drawable.circle_bg);
		}
		else if(HomeFragment.userInfo.getUserHead()!=null){
			headBitmap = HomeFragment.userInfo.getUserHead();
			if (headBitmap != null)
			{
				headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));
			}
			findViewById(R.id.llHead_editbasicinfo).setBackgroundResource(R.drawable.circle_bg);
		}
		else if (userInfo != null && userInfo.headimage != null && !"".equals(userInfo.headimage)
				&& entryIndex != null && !"-1".equals(entryIndex))
		{

			ImageViewLoader.loadImage(headImage, "mUserInfo",
					userInfo.headimage);
		}
		if (userInfo != null)
		{
			// A begin or end time of "0" is turned into empty text.
			if ("0".equals(userInfo.begintime))
				userInfo.begintime = "";
			if ("0".equals(userInfo.endtime))
				userInfo.endtime = "";

			// 生日
			if (userInfo.birthday != null)
				birthdayText.setText(userInfo.birthday);

			// When no head was chosen above, headBitmap falls back to the default drawable, which
			// is shown only when no remote load was started.
			if (headBitmap == null)
			{
				// The default head is always kept in headBitmap for returning, but shown only when
				// no remote load was started above.
				headBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.user_head_def))
						.getBitmap();
				if (TextUtils.isEmpty(userInfo.headimage) || entryIndex == null || "-1".equals(entryIndex))
					headImage.setImageBitmap(ImageViewLoader.toRoundBitmap(headBitmap));
			}

			// 姓名
			if (userInfo.userName != null)
			{
				userNameEdit.setText(userInfo.userName);

				// Moves the cursor to the end of the preset name.
				CharSequence text = userNameEdit.getText();
				if (text instanceof Spannable)
				{
					Selection.setSelection((Spannable) text, text.length());
				}
			}

			// 邮箱
			if (userInfo.email != null)
				emailEdit.setText(userInfo.email);

			// 手机号
			if (userInfo.linkPhone != null)
				phoneEdit.setText(userInfo.linkPhone);

			// 求职意向
			if (userInfo.intentJob != null)
				intentJobEdit.setText(userInfo.intentJob);

			// 期望工作
			if (userInfo.workProperty != null)
				workPropertyText.setText(userInfo.workProperty);

			// 账号
			if (userInfo.account != null)
				mobileNameText.setText(userInfo.account);
			if(userInfo.cityname!=null)
				cityText.setText(userInfo.cityname);
			
			// Any non-empty value other than "1" is shown as 女 and normalised to "2"; for example
			// "0" becomes "2". An empty or null sex leaves gender empty.
			if(userInfo.sex!=null&&userInfo.sex.equals("1")){
				gender = "1";
				genderLabel.setText("男");
			}else if(userInfo.sex!=null&&!"".equals(userInfo.sex)){
				gender = "2";
				genderLabel.setText("女");
			}
		}
		
		headImage.setOnClickListener(new EditBasicInfoPhotoClickListener(this));
	}

	/**
	 * Created at field initialisation, so it exists before any save thread posts to it.
	 */
	Handler saveResultHandler = new EditBasicInfoHandler(this);


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rlMobileName_usercenter:
		{
			Intent intent = new Intent();
			intent.setClass(currentActivity, ChangePhoneActivity.class);
			startActivityForResult(intent, 11);
			break;
		}
		case R.id.btnClear_basicinfo:
		{
			userNameEdit.setText("");
			break;
		}
		case R.id.rlProperty_basicinfo:
		{
			// The chosen label goes to WorkPropertyListener; this list sets the order of the
			// options offered.
			ArrayList<String> list = new ArrayList<String>();
			list.add("不限");
			list.add("全职");
			list.add("兼职");
			list.add("实习");
			PickerDialog.showStringPicker(currentActivity, list,
					new WorkPropertyListener(this), "请选择工作性质");
			break;
		}
		case R.id.rlCity_basicinfo:
		{
			PickerDialog.showCityPickerWithAll(currentActivity, new CitySelectListener(this));
			break;
		}
		case R.id.rlPassword_usercenter:
		{
			Intent intent = new Intent();
			intent.putExtra("userid", AppConstants.currentUserId);
			intent.setClass(currentActivity, ModificationPasswordActivity.class);
			startActivity(intent);
			return;
		}
		case R.id.ll_birthday_basicinfo:
		{
			DatePickerDialog picker = new DatePickerDialog(currentActivity,
					new BirthdayPickListener(this));
			// Defaults to 1990, 6, 15 unless the birthday parses as three dash-separated numbers.
			// For example "2001-03-09" sets year 2001, month 2 and day 9, since one is subtracted
			// from the month. A non-numeric part throws and is caught, which leaves the fields set
			// before it in place.
			picker.setDate(1990, 6, 15);
			DatePicker mPicker = picker.picker;
			if (null != userInfo && null != userInfo.birthday)
			{
				String[] temp = userInfo.birthday.split("-");
				if (temp.length == 3)
				{
					try
					{
						mPicker.setYear(Integer.parseInt(temp[0]));
						mPicker.setMonth(Integer.parseInt(temp[1]) - 1);
						mPicker.setDay(Integer.parseInt(temp[2]));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			picker.dialog.show();
			break;
		}
		// Each clear button empties both the field and the matching userInfo value, so a cleared
		// email is not kept from the loaded data.
		case R.id.img6:
			emailEdit.setText("");
			userInfo.email = "";
			break;
		case R.id.img7:
			phoneEdit.setText("");
			userInfo.linkPhone="";
			break;
		case R.id.img8:
			intentJobEdit.setText("");
			userInfo.intentJob="";
			break;
		case R.id.gender_bar:
			// Both options go to SexSelectListener, which receives the chosen one.
			ArrayList<String> list = new ArrayList<String>();
			list.add("男");
			list.add("女");
			PickerDialog.showStringPicker(currentActivity, list,
					new SexSelectListener(this),"请选择性别");
			break;
		}

	}


	@Override
	public final void onLoadData()
	{
		if (titleBar != null)
			titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, saveButton, ButtonStyleUtil.Style.FOUR);
		photoDialog.applyStyles();
	}

}
