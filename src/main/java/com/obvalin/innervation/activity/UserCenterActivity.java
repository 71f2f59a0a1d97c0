/*
 * Runs the personal center screen. The constructor creates every click listener and uiHandler, and
 * onCreate binds the views, title buttons and rows to them and resets the static pending fields.
 * onResume registers with NotificationCounter (removed again in onPause), refetches the user
 * record through UserInfoFetcher(0) when AppConstants.tutorRequested is set, and starts
 * InviteCountThread on the first resume when a user id exists. UserInfoFetcher runs on its own
 * thread and reports through one Message to uiHandler: arg1 holds the request type on success, or
 * -1 with error text in obj. onActivityResult for request 0 shows a circular crop of the returned
 * avatar and the updated name and sex.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.FamilyCommentParser;
import com.obvalin.innervation.parser.LogonParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.UserInfoParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ImageLoader;
import com.obvalin.innervation.util.NotificationCounter;
import com.obvalin.innervation.util.NotificationListener;

public class UserCenterActivity extends BaseActivity implements NotificationListener {
	/**
	 * Static, so shared by all instances; every onCreate resets it together with pendingUserId.
	 */
	public static int pendingPosition = -1;
	public static String pendingUserId;
	/**
	 * Suffix of the cache key released in onDestroy; 0 gives "sd0".
	 */
	int cacheIndex = 0;
	/**
	 * Written by the fetcher thread, and only when a type-0 request returns a user record.
	 */
	boolean hasLoadedInfo;
	boolean pendingFlag = false;
	ImageView headImage = null;
	ImageView sexIcon = null;
	TextView userNameView = null;
	UserInfo userInfo = null;
	Bitmap headBitmap = null;
	String pendingText = "";
	/**
	 * Starts true so that only the first onResume after construction runs InviteCountThread.
	 */
	boolean needsRefresh;
	boolean requestFinished;
	View.OnClickListener profileListener;
	View.OnClickListener rightButtonListener;
	View.OnClickListener shareListener;
	View.OnClickListener editListener;
	View.OnClickListener basicInfoListener;
	View.OnClickListener resumeListener;
	View.OnClickListener commentListener;
	View.OnClickListener leftButtonListener;
	Handler uiHandler;

	public UserCenterActivity() {
		needsRefresh = true;
		profileListener = new UserCenterTabClickListener(this);
		rightButtonListener = new UserCenterSettingClickListener(this);
		shareListener = new InviteRecordClickListener(this);
		editListener = new TutorClickListener(this);
		basicInfoListener = new EditBasicInfoClickListener(this);
		resumeListener = new NoOpClickListener(this);
		commentListener = new SuggestionClickListener(this);
		leftButtonListener = new HomePageClickListener(this);
		uiHandler = new UserInfoHandler(this);
	}

	public interface BitmapCallback {
		public void onBitmapReady(Bitmap bitmap);
	}

	@Override
	public final void onLoadData() {
	}

	final class UserInfoFetcher implements Runnable {
		private String errorMessage = "";
		/**
		 * Only types 0, 1 and 3 choose a method and parser; for any other value both stay unset.
		 */
		private int requestType = -1;

		public UserInfoFetcher(int queryType) {
			errorMessage = "";
			requestType = queryType;
		}

		@Override
		public final void run() {
			RequestObject request = new RequestObject();
			if (requestType == 0) {
				request.method = "isw.user.get";
			} else if (requestType == 1) {
				request.method = "isw.user.resume.exist";
			} else if (requestType == 3) {
				request.method = "isw.new.comment.isexists";
				request.map.put("type", "1");
			}
			// The user id is added for every request type.
			request.map.put("userid", AppConstants.currentUserId);
			String requestBody = RequestBuilder.build(request);
			BaseParser parser = null;
			if (requestType == 0) {
				parser = new UserInfoParser();
			} else if (requestType == 1) {
				parser = new LogonParser(UserCenterActivity.this);
			} else if (requestType == 3) {
				parser = new FamilyCommentParser();
			}
			// Obtained before the request so that every path below sends exactly one message.
			Message message = uiHandler.obtainMessage();
			try {
				ResponseObject response = ResponseParser.fetchXml(requestBody, parser);
				if (response.code != null) {
					if (response.code.equals("1")) {
						// arg1 gets the type only on code "1"; a type-0 success with no rows sends
						// arg1 0 with a null obj.
						message.arg1 = requestType;
						if (requestType == 0) {
							if ((response.dataList != null) && response.dataList.size() > 0) {
								message.obj = response.dataList.get(0);
								hasLoadedInfo = true;
							}
						} else if (requestType == 1) {
							// Types 1 and 3 take their result from the parser's own state rather
							// than from dataList.
							LogonParser parser1 = (LogonParser) parser;
							message.obj = parser1.getString();
						} else if (requestType == 3) {
							FamilyCommentParser parser2 = (FamilyCommentParser) parser;
							message.obj = parser2.getIsexists();
						}
					} else {
						// Failures use arg1 -1 with the text in obj, whether the server sent a
						// message or the network failed.
						errorMessage = response.msg;
						message.arg1 = -1;
						message.obj = errorMessage;
					}
				} else {
					errorMessage = getResources().getString(R.string.network_error);
					message.arg1 = -1;
					message.obj = errorMessage;
				}
			} catch (Exception e) {
				errorMessage = getResources().getString(R.string.network_error);
				message.arg1 = -1;
				message.obj = errorMessage;
				e.printStackTrace();
			}
			// Sent from this background thread; uiHandler handles it on its own looper.
			uiHandler.sendMessage(message);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0: {
					// Cleared so that the next onResume does not refetch the user record.
					AppConstants.tutorRequested = false;
					Bitmap bImage = (Bitmap) data.getParcelableExtra("bitmap");
					UserResume uResume = (UserResume) data.getSerializableExtra("userResume");
					// The new user info comes only from the returned UserResume; without one, the
					// name and sex stay as they are.
					UserInfo newUserInfo = uResume != null ? uResume.userInfo : null;
					if (bImage != null) {
						headBitmap = bImage;
						// Crop the returned avatar to a circle.
						Bitmap roundBitmap = Bitmap.createBitmap(bImage.getWidth(), bImage.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(roundBitmap);
						Paint paint = new Paint();
						Rect rect = new Rect(0, 0, bImage.getWidth(), bImage.getHeight());
						RectF rectF = new RectF(rect);
						// The radius is half the width, using integer division; a 200x200 avatar
						// gets radius 100 and becomes a full circle, while a non-square image ends
						// up as a rounded rectangle.
						float roundPx = bImage.getWidth() / 2;
						paint.setAntiAlias(true);
						// Fills with transparent first so that everything outside the rounded
						// shape stays see-through.
						canvas.drawARGB(0, 0, 0, 0);
						paint.setColor(0xff424242);
						canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
						// SRC_IN keeps the avatar's pixels only where the rounded shape was
						// painted.
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
						canvas.drawBitmap(bImage, rect, rect, paint);
						headImage.setImageBitmap(roundBitmap);
					}
					if (newUserInfo != null) {
						userInfo = newUserInfo;
						if (userInfo.userName != null) {
							userNameView.setText(userInfo.userName);
						}
						// "1" shows the boy icon and "2" the girl icon; any other value leaves the
						// current icon.
						if ((userInfo.sex != null) && "1".equals(userInfo.sex)) {
							sexIcon.setImageResource(R.drawable.sex_boy);
						} else if ("2".equals(userInfo.sex)) {
							sexIcon.setImageResource(R.drawable.sex_girl);
						}
						TextUtils.isEmpty(userInfo.account);
					}
					break;
				}
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter);
		headImage = (ImageView) findViewById(R.id.ivHead_usercenter);
		userNameView = (TextView) findViewById(R.id.tvUserName_usercenter);
		sexIcon = (ImageView) findViewById(R.id.ivSex_usercenter);
		View backButton = findViewById(R.id.btnLeft_titlelayout);
		Button settingsButton = (Button) findViewById(R.id.btnRight_titlelayout);
		settingsButton.setVisibility(View.VISIBLE);
		TextView titleView = (TextView) findViewById(R.id.tvTitle_titlelayout);
		titleView.setText("个人中心");
		RelativeLayout basicInfoLayout = (RelativeLayout) findViewById(R.id.rlBasicInfo_usercenter);
		basicInfoLayout.setOnClickListener(basicInfoListener);
		backButton.setOnClickListener(leftButtonListener);
		settingsButton.setOnClickListener(rightButtonListener);
		findViewById(R.id.rlsharefriend_usercenter).setOnClickListener(new UserCenterShareClickListener(this));
		// Pending selections from an earlier instance are dropped each time the screen is created.
		pendingUserId = null;
		pendingPosition = -1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader loader = new ImageLoader();
		if (userInfo != null) {
			String headImagePath = userInfo.headimage;
			// Releases the cached head image only when a non-empty path is known, keyed with "sd"
			// plus cacheIndex.
			if ((headImagePath != null) && !headImagePath.equals("")) {
				loader.releaseImage(headImagePath, "sd" + cacheIndex);
			}
		}
	}

	@Override
	public final void onApplyCountChanged() {
	}

	@Override
	public final void onReplyCountChanged() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		NotificationCounter counter = NotificationCounter.getInstance();
		// Paired with addListener in onResume, so the counter holds this activity only while it is
		// in the foreground.
		counter.removeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationCounter counter = NotificationCounter.getInstance();
		counter.addListener(this);
		// Shows loading and refetches the user record while the flag is still set.
		if (AppConstants.tutorRequested) {
			showLoading();
			new Thread(new UserInfoFetcher(0)).start();
		}
		if (needsRefresh) {
			needsRefresh = false;
			// needsRefresh is already cleared, so without a user id the invite count is skipped
			// and not retried on later resumes.
			if (!TextUtils.isEmpty(AppConstants.currentUserId)) {
				new InviteCountThread(this).start();
			}
		}
	}

	@Override
	public final void onSysMsgCountChanged() {
	}
}
