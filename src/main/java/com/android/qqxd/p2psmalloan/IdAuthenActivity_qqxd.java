/*
 * Collects and submits the identity, bank card, photo and three contacts needed for verification.
 * onCreate binds the form views and prefills phone and name from the launching intent. When the
 * network is up, it runs LoadCitizenInfoTask, which fills the form from the server and locks any
 * fields the server marks verified. Picker results (contacts, bank area, photo source, crop) come
 * back through onActivityResult by request code and are written into fields or the photo path. The
 * submit tasks read the activity's String fields in the background and parse a "CODE::message" ret
 * string. Each task shows the shared LoadingDialog and starts the Countdown before its request,
 * then dismisses the dialog afterwards.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.api.AccountInfoApi;
import com.android.qqxd.p2psmalloan.api.FirstIdentitySubmitApi;
import com.android.qqxd.p2psmalloan.api.FirstIdentityUploadApi;
import com.android.qqxd.p2psmalloan.common.GlobalTasks;
import com.android.qqxd.p2psmalloan.entity.json.LoginJsonEntity;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.FileUtil;
import com.android.qqxd.p2psmalloan.util.ImageLoader;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.PhotoPicker;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IdAuthenActivity_qqxd extends Activity {
	EditText mobileNumEdit = null;
	EditText nameEdit = null;
	EditText idCardEdit = null;
	EditText bankCardNumEdit = null;
	EditText bankTypeEdit = null;
	EditText bankCityEdit = null;
	ImageView photoImageView = null;
	private Button takePhotoWayButton = null;
	EditText contactNumberOneEdit = null;
	EditText contactNameOneEdit = null;
	EditText contactRelationOneEdit = null;
	EditText contactNumberTwoEdit = null;
	EditText contactNameTwoEdit = null;
	EditText contactRelationTwoEdit = null;
	EditText contactNumberThreeEdit = null;
	EditText contactNameThreeEdit = null;
	EditText contactRelationThreeEdit = null;
	private Button submitButton = null;
	/**
	 * Set only from the area picker result (request code 1); only the combined display text is put
	 * into bankCityEdit, while these three parts are kept here.
	 */
	private String bankProvince = null;//开户行所在省
	private String bankCityName = null;//开户行所在市
	private String bankDistrict = null;//开户行所在区
	private TextView examplePhotoTextView = null;
	String[] bankNames = { "工商银行", "农业银行", "中国银行", "建设银行", "招商银行",
			"交通银行", "邮政储蓄", "民生银行", "光大银行", "兴业银行" };
	private PhotoPicker photoPicker = null;
	/**
	 * Holds the uncropped pick while cropping runs, then the cropped path; photoFilePath is
	 * assigned only from a crop result and is the file the upload task sends.
	 */
	private String selectedPhotoPath = null;
	String photoFilePath = null;
	/**
	 * Stays 0 until onActivityResult accepts a cropped image file, then becomes 1.
	 */
	private int photoSelectedFlag = 0;
	/**
	 * Bound to GlobalTasks.handler. Every task calls start in onPreExecute and tryAcquire in
	 * onPostExecute, and only the load task acts on the tryAcquire result.
	 */
	private com.android.qqxd.p2psmalloan.util.Countdown loadingHelper = null;
	private ImageLoader photoLoader;
	String contactRelationThree = null;
	/**
	 * One dialog shared by all tasks; it is also stored as GlobalTasks.callback before each
	 * request.
	 */
	private LoadingDialog requestHelper = new LoadingDialog();
	SubmitCitizenInfoWithTokenTask submitTask = null;
	/**
	 * Values passed to the submit APIs; the submit tasks read them on a background thread, so they
	 * must be filled before a submit task is executed.
	 */
	String mobileNum;
	String name;
	String idCard;
	String bankCardNum;
	String bankType;
	String bankCity;
	String contactNumberOne;
	String contactNameOne;
	String contactRelationOne;
	String contactNumberTwo;
	String contactNameTwo;
	String contactRelationTwo;
	String contactNumberThree;
	String contactNameThree;
	private String mobilePhone;
	private String presetName;
	/**
	 * Assigned on the background thread by LoadCitizenInfoTask; the same object reaches
	 * onPostExecute as its result.
	 */
	LoginJsonEntity citizenInfo = null;

	// 隐藏软键盘
	static void hideSoftKeyboard(IdAuthenActivity_qqxd activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
		// Hides the keyboard only when the input method manager reports it is active, using the
		// window token of the currently focused view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 11 to 13 fill contact slots one to three, and 1 fills the bank area. 8738 and 4369
		// both take a photo path and hand it to cropping. 13107 receives the crop result.
		switch (requestCode) {
		case 11:
			// A null data intent leaves the fields unchanged.
			if (data != null) {
				Bundle bundle = data.getExtras();
				String num = bundle.getString("NUM");
				String name = bundle.getString("NAME");
				contactNumberOneEdit.setText(num);
				contactNameOneEdit.setText(name);
			}
			break;
		case 12:
			if (data != null) {
				Bundle bundle = data.getExtras();
				String num = bundle.getString("NUM");
				String name = bundle.getString("NAME");
				contactNumberTwoEdit.setText(num);
				contactNameTwoEdit.setText(name);
			}
			break;
		case 13:
			if (data != null) {
				Bundle bundle = data.getExtras();
				String num = bundle.getString("NUM");
				String name = bundle.getString("NAME");
				contactNumberThreeEdit.setText(num);
				contactNameThreeEdit.setText(name);
			}
			break;
		case 1:
			if (data != null) {
				String bankAddr = data.getExtras().getString("cityName");
				bankProvince = data.getExtras().getString("mProName");
				bankCityName = data.getExtras().getString("mCityName");
				bankDistrict = data.getExtras().getString("mDistrictName");
				bankCityEdit.setText(bankAddr);
			}
			break;
		case 8738:
			// This branch does not check data; the path comes from the returned intent, and if it
			// is null a retry toast is shown and no crop is started.
			selectedPhotoPath = photoPicker.getPathFromIntent(data);
			if (selectedPhotoPath == null) {
				Toast.makeText(this, "添加图片失败，请重试！", Toast.LENGTH_SHORT)
						.show();
			} else {
				PhotoPicker.cropPhoto(selectedPhotoPath);
			}
			break;
		case 4369:
			// The path comes from PhotoPicker's static current photo path rather than from the
			// intent.
			selectedPhotoPath = PhotoPicker.getCurrentPhotoPath();
			if (selectedPhotoPath == null) {
				Toast.makeText(this, "添加图片失败，请重试！", Toast.LENGTH_SHORT)
						.show();
			} else {
				PhotoPicker.cropPhoto(selectedPhotoPath);
			}
			break;
		case 13107:
			if (data != null) {
				// The cropped file path is read from PhotoPicker's static field; the intent only
				// has to be non-null.
				photoFilePath=PhotoPicker.croppedPhotoPath;
				selectedPhotoPath = photoFilePath;
				// Only a readable image file sets the flag and replaces the preview; any other
				// file shows a toast and leaves the preview as it was.
				if (selectedPhotoPath != null && FileUtil.isImageFile(photoFilePath)) {
					photoSelectedFlag = 1;
					BitmapDrawable bmpDraw = new BitmapDrawable(
							BitmapFactory.decodeFile(photoFilePath));
					photoImageView.setImageDrawable(bmpDraw);
				} else {
					Toast.makeText(this, "请选择图片文件", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are resolved by name through ResourceUtil, so each name must match
		// the resources exactly.
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_id_authen"));
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mobileNumEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_mobile_num"));// 手机号
		nameEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_name"));// 姓名
		idCardEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_id_card"));// 身份证
		bankCardNumEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_bank_card_num"));// 银行卡号
		bankTypeEdit = (EditText) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_bank_type"));// 银行名称
		bankCityEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_bank_card_city"));// 开户行
		photoImageView = (ImageView) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "imageview_take_photo"));// 照片
		takePhotoWayButton = (Button) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "btn_take_photo_way"));// 拍照方式
		contactNumberOneEdit = (EditText) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_contact_number_one"));
		contactNameOneEdit = (EditText) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_contact_name_one"));
		contactRelationOneEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id",
				"edit_firstId_contant_relation_one"));
		contactNumberTwoEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_contact_number_two"));
		contactNameTwoEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "edit_firstId_contact_name_two"));
		contactRelationTwoEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id",
				"edit_firstId_contant_relation_two"));
		contactNumberThreeEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id",
				"edit_firstId_contact_number_three"));
		contactNameThreeEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id",
				"edit_firstId_contact_name_three"));
		contactRelationThreeEdit = (EditText) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id",
				"edit_firstId_contant_relation_three"));
		submitButton = (Button) this.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "submit_id_authen"));
		examplePhotoTextView = (TextView) this
				.findViewById(ResourceUtil.getResourceId(getApplication(), "id", "textview_example_photo"));

		// presetName is kept because the loaded profile later falls back to it when the server's
		// name is empty.
		Intent intent = getIntent();
		if (intent != null) {
			mobilePhone = intent.getStringExtra("mobilephone");
			presetName = intent.getStringExtra("name");

			mobileNumEdit.setText(mobilePhone);
			nameEdit.setText(presetName);

		}
		// These helpers must exist before LoadCitizenInfoTask runs, because its onPreExecute uses
		// loadingHelper and onPostExecute uses photoLoader.
		photoPicker = new PhotoPicker(this);
		loadingHelper = new Countdown(GlobalTasks.handler);
		photoLoader = new ImageLoader(this);
		// Without a network only a toast is shown, and the form keeps the intent values.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "您的网络出错了，请检查网络连接",
					Toast.LENGTH_SHORT).show();
		} else {
			(new LoadCitizenInfoTask()).execute(); //加载用户信息
		}
		//点击选择银行
		bankTypeEdit.setOnClickListener(new BankPickClickListener(this));
		//点击选择开户行城市
		bankCityEdit.setOnClickListener(new IdCityPickClickListener(this));
		//查看示例图片
		examplePhotoTextView.setOnClickListener(new ExamplePhotoClickListener(this));
		//选择照片来源
		takePhotoWayButton
				.setOnClickListener(new PhotoSourceClickListener(this));
		//用户联系电话1 
		contactNumberOneEdit
				.setOnClickListener(new MobileContactsClickListener(this));
		//用户联系电话2 
		contactNumberTwoEdit
				.setOnClickListener(new MobileContactsAltClickListener(this));
		//用户联系电话3
		contactNumberThreeEdit
				.setOnClickListener(new IdAuthenContactsListener(this));
		submitButton.setOnClickListener(new IdAuthenSubmitListener(this));

	}

	/**
	 * Fetches the account profile off the UI thread, then fills the form and locks fields the
	 * server reports as verified.
	 */
	final class LoadCitizenInfoTask extends AsyncTask {
		String tempA = null;
		String tempB = null;
		final IdAuthenActivity_qqxd activity = IdAuthenActivity_qqxd.this;

		@Override
		protected final Object doInBackground(Object... params) {
			new AccountInfoApi();
			// The call runs on the background thread, and its return becomes the result for
			// onPostExecute.
			citizenInfo = AccountInfoApi.fetchAccountInfo("get_citizen_info");
			return citizenInfo;
		}

		@Override
		protected final void onPostExecute(Object result) {
			LoginJsonEntity citizenInfo = (LoginJsonEntity) result;
			// Dismissed first, so the dialog closes on every outcome below.
			requestHelper.dismiss();
			// When tryAcquire returns false, none of the response is applied and a network error
			// toast is shown instead.
			if (loadingHelper.tryAcquire()) {
				// A null response or empty ret string falls through with no field changes and no
				// toast.
				if (citizenInfo != null && citizenInfo.ret != null
						&& citizenInfo.ret.length() > 0) {
					// ret has the form "CODE::message"; for example "OK::done" gives retCode "OK".
					// For a non-OK code, the part at index 1 is shown as a toast.
					String[] retStrings = citizenInfo.ret.split("::");
					String retCode = retStrings[0];
					if ("OK".equals(retCode)) { //返回数据成功
						mobileNumEdit.setText(citizenInfo.mobilephone);
						// The server's phone number overrides the intent value and becomes
						// read-only, greyed to #999999.
						mobileNumEdit.setFocusable(false);
						mobileNumEdit.setTextColor(Color.parseColor("#999999"));
						if (citizenInfo.citizen != null) {
							// A null or empty server name is replaced with the intent's name, for
							// example "" becomes presetName; the entity itself is updated before
							// display.
							citizenInfo.citizen.citizen_name = (citizenInfo.citizen.citizen_name == null
									|| citizenInfo.citizen.citizen_name.length() == 0) ? presetName
									: citizenInfo.citizen.citizen_name;
							nameEdit.setText(citizenInfo.citizen.citizen_name); //初始设定姓名为输入的姓名 若没实名此为输入的姓名
							idCardEdit
									.setText(citizenInfo.citizen.citizenno);	
							// Only a value of 1 locks name and ID card; any other value leaves
							// them editable.
							if (citizenInfo.citizen.citizen_verified == 1) {
								nameEdit.setFocusable(false);
								nameEdit.setTextColor(Color
										.parseColor("#999999"));
								idCardEdit.setFocusable(false);
								idCardEdit.setTextColor(Color
										.parseColor("#999999"));
							}
							bankCardNumEdit
									.setText(citizenInfo.citizen.bankcardno);
							bankTypeEdit.setText(citizenInfo.citizen.banktype);
							bankCityEdit
									.setText(citizenInfo.citizen.bankarea);
							
							// Only a value of 1 locks the bank card number, bank type and bank
							// area together.
							if (citizenInfo.citizen.bankcard_verified == 1) {
								bankCardNumEdit.setFocusable(false);
								bankCardNumEdit.setTextColor(Color
										.parseColor("#999999"));
								bankTypeEdit.setFocusable(false);
								bankTypeEdit.setTextColor(Color
										.parseColor("#999999"));
								bankCityEdit.setFocusable(false);
								bankCityEdit.setTextColor(Color
										.parseColor("#999999"));
							}
							// A non-null return is shown at once; IdAuthenImageCallback is given
							// this task for the asynchronous path.
							Bitmap biPhoto = photoLoader.loadBitmapAsync(
									citizenInfo.citizen.citizenphoto,
									new IdAuthenImageCallback(this));
							if (biPhoto != null) {
								BitmapDrawable bmpDraw = new BitmapDrawable(
										biPhoto);
								photoImageView.setImageDrawable(bmpDraw);
							}
						}

						// Contacts fill slots in list order. More than three uses only the first
						// three, and slots without a contact keep their current text.
						if (citizenInfo.contacts != null
								&& citizenInfo.contacts.size() > 0) {
							if (citizenInfo.contacts.size() == 1) {
								contactNumberOneEdit.setText(citizenInfo.contacts.get(0).contactphone);
								contactNameOneEdit.setText(citizenInfo.contacts.get(0).name);
								contactRelationOneEdit.setText(citizenInfo.contacts.get(0).relationship);
								
								

							} else if (citizenInfo.contacts.size() == 2) {
								contactNumberOneEdit.setText(citizenInfo.contacts.get(0).contactphone);
								contactNameOneEdit.setText(citizenInfo.contacts.get(0).name);
								contactRelationOneEdit.setText(citizenInfo.contacts.get(0).relationship);
								contactNumberTwoEdit.setText(citizenInfo.contacts.get(1).contactphone);
								contactNameTwoEdit.setText(citizenInfo.contacts.get(1).name);
								contactRelationTwoEdit.setText(citizenInfo.contacts.get(1).relationship);

							} else if (citizenInfo.contacts.size() >= 3) {
								contactNumberOneEdit.setText(citizenInfo.contacts.get(0).contactphone);
								contactNameOneEdit.setText(citizenInfo.contacts.get(0).name);
								contactRelationOneEdit.setText(citizenInfo.contacts.get(0).relationship);
								contactNumberTwoEdit.setText(citizenInfo.contacts.get(1).contactphone);
								contactNameTwoEdit.setText(citizenInfo.contacts.get(1).name);
								contactRelationTwoEdit.setText(citizenInfo.contacts.get(1).relationship);
								contactNumberThreeEdit.setText(citizenInfo.contacts.get(2).contactphone);
								contactNameThreeEdit.setText(citizenInfo.contacts.get(2).name);
								contactRelationThreeEdit.setText(citizenInfo.contacts.get(2).relationship);

							}
						}
					} else {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retStrings[1], Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(IdAuthenActivity_qqxd.this,
						"您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// Starts the countdown that onPostExecute checks with tryAcquire, and registers the
			// dialog as the global callback before showing it.
			loadingHelper.start();
			GlobalTasks.callback = requestHelper;
			requestHelper.show(IdAuthenActivity_qqxd.this);
		}
	}

	/**
	 * Submits the form fields without a photo through FirstIdentitySubmitApi; the response
	 * handling matches the upload task.
	 */
	final class SubmitCitizenInfoTask extends AsyncTask {

		String result = null;
		String retCode = null;
		String retMessage = null;

		@Override
		protected final Object doInBackground(Object... params) {
			new FirstIdentitySubmitApi();
			result = FirstIdentitySubmitApi.submitFirstIdentity("submit_citizen_info", name,
					idCard, bankCardNum, bankType, bankCity, contactNumberOne, contactNameOne, contactRelationOne, contactNumberTwo,
					contactNameTwo, contactRelationTwo, contactNumberThree, contactNameThree, contactRelationThree);
			// Only a null response counts as failure; any non-null body goes on to JSON parsing.
			return (result != null);
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			Boolean success = (Boolean) result;
			requestHelper.dismiss();
			// Unlike the load task, the result of tryAcquire does not affect the outcome here.
			loadingHelper.tryAcquire();
			if (success) {
				JSONTokener jsonParser = new JSONTokener(this.result);
				try {
					// A JSONException from parsing or from a missing "ret" key is caught below and
					// shows the generic failure toast.
					JSONObject person = (JSONObject) jsonParser.nextValue();
					// For example, a ret of "OK::saved" gives retCode "OK" and retMessage "saved".
					retCode = person.getString("ret").split("::")[0];
					retMessage = person.getString("ret").split("::")[1];
					if (retCode.equals("OK")) {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
						// On OK, a message with what 0 and obj "tabRefunding" goes to
						// MyInformationTab_qqxd's static handler; this activity does not finish
						// itself here.
						Message message = MyInformationTab_qqxd.tabSwitchHandler
								.obtainMessage();
						message.what = 0;
						message.obj = "tabRefunding";
						MyInformationTab_qqxd.tabSwitchHandler.sendMessage(message);
					} else if (retCode.equals("TOKEN_ERROR")) {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
						
					} else {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(IdAuthenActivity_qqxd.this, "提交数据失败，请稍后重试！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IdAuthenActivity_qqxd.this, "提交数据失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			loadingHelper.start();
			GlobalTasks.callback = requestHelper;
			requestHelper.show(IdAuthenActivity_qqxd.this);
		}
	}

	/**
	 * Follows the same flow as SubmitCitizenInfoTask but also sends photoFilePath through
	 * FirstIdentityUploadApi.
	 */
	final class SubmitCitizenInfoWithTokenTask extends AsyncTask {

		String result = null;
		String retCode = null;
		String retMessage = null;

		@Override
		protected final Object doInBackground(Object... params) {
			new FirstIdentityUploadApi();
			// photoFilePath comes from the crop result (request code 13107) and is still null if
			// no crop has come back yet.
			result = FirstIdentityUploadApi.submitFirstIdentityWithPhoto("submit_citizen_info",
					name, idCard, bankCardNum, bankType, bankCity, contactNumberOne, contactNameOne, contactRelationOne,
					contactNumberTwo, contactNameTwo, contactRelationTwo, contactNumberThree, contactNameThree, contactRelationThree, photoFilePath);
			return (result != null);
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute(result);
			Boolean success = (Boolean) result;
			requestHelper.dismiss();
			loadingHelper.tryAcquire();
			if (success) {
				JSONTokener jsonParser = new JSONTokener(this.result);
				try {
					JSONObject person = (JSONObject) jsonParser.nextValue();
					retCode = person.getString("ret").split("::")[0];
					retMessage = person.getString("ret").split("::")[1];
					if (retCode.equals("OK")) {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
						Message message = MyInformationTab_qqxd.tabSwitchHandler
								.obtainMessage();
						message.what = 0;
						message.obj = "tabRefunding";
						MyInformationTab_qqxd.tabSwitchHandler.sendMessage(message);
					} else if (retCode.equals("TOKEN_ERROR")) {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(IdAuthenActivity_qqxd.this,
								retMessage, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(IdAuthenActivity_qqxd.this, "提交数据失败，请稍后重试！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(IdAuthenActivity_qqxd.this, "提交数据失败，请稍后重试！",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			loadingHelper.start();
			GlobalTasks.callback = requestHelper;
			requestHelper.show(IdAuthenActivity_qqxd.this);
		}
	}
}
