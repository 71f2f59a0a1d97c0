/*
 * Shows the comments on a target named by the intent extras and lets the user write a new one in a
 * full-screen dialog. onCreate wires the title bar, buttons, dialog and refreshable list, then
 * starts a CommentLoadTask. That task fetches up to six hot comments and one page of the latest
 * ones through fetchComments, merges them into one list and posts the result to commentHandler.
 * fetchComments also refreshes commentCount, and finishWithCount returns that count to the caller.
 * Login state arrives through onStatusChanged; when a login screen had to be opened, pendingLogin
 * lets onResume reopen the input once the user is logged in.
 */
package com.obvalin.innervation.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.CommentAdapter;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.CommentParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReadCommentActivity extends BaseActivity implements ActivityStack.ActivityStateListener {

	private String  targetId;
	private String targetType;
	Handler commentHandler;
	CommentAdapter commentAdapter;

	Dialog commentDialog;
	String content = "";
	EditText contentEdit;
	/**
	 * The latest-comments request sends pageIndex as beginindex and pageSize as endindex, so the
	 * first request asks for 1 to 20.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	private final int modeHot = 0;
	private final int modeLast = 1;
	boolean refreshing;
	boolean loadHotList;
	
	/**
	 * Seeded from the intent, replaced by the parser's count after each successful fetch, and
	 * handed back to the caller by finishWithCount.
	 */
	int commentCount = 0;

	XListView commentList;
	LinearLayout emptyCommentLayout;

	/**
	 * Set when the logon screen is started, and cleared in every onResume whether or not the input
	 * was reopened.
	 */
	private boolean pendingLogin = false;
	LogonHelper loginHelper;

	private TitleBar titleBar;
	View commentButton;
	private View detailsButton;
	private View commitButton;

	public ReadCommentActivity() {
		// CommentLoadTask's constructor overwrites this shared flag, so the value the running task
		// reads is whatever the latest task was built with.
		loadHotList = true;
		commentHandler = new CommentHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readcomment);
		targetId = getIntent().getStringExtra("targetid");
		targetType = getIntent().getStringExtra("targettype");
		// The count is read from the extras bundle itself, unlike the two string extras above.
		commentCount = getIntent().getExtras().getInt("commentCount");

		emptyCommentLayout = (LinearLayout) findViewById(R.id.llemptycomment_readcomment);

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				"查看评论", true);
		titleBar.setLeftClickListener(new CommentBackClickListener(this));
		
		commentButton = findViewById(R.id.tvcomment_readcomment);
		commentButton.setOnClickListener(new ReadCommentSubmitClickListener(this));

		detailsButton = findViewById(R.id.tvdetails_readcomment);
		detailsButton.setOnClickListener(new CommentDetailsClickListener(this));

		commentDialog = new Dialog(this, R.style.dialog);
		View dialogView = getLayoutInflater().inflate(
				R.layout.commentpopupwindow, null);
		commentDialog.setContentView(dialogView);
		// The dialog window's attributes are set to the full display size in pixels, so the input
		// popup covers the screen.
		ViewGroup.LayoutParams layoutParams = commentDialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		layoutParams.height = dm.heightPixels;
		layoutParams.width = dm.widthPixels;

		dialogView.findViewById(R.id.btnoutside_popupwindow).setOnClickListener(
				new CommentDialogConfirmClickListener(this));

		commitButton = dialogView.findViewById(R.id.btncommit_popupwindow);
		contentEdit = (EditText) dialogView
				.findViewById(R.id.etcontent_popupwindow);
		commitButton.setOnClickListener(new CommentSendClickListener(this));
		commentDialog.setOnKeyListener(new ReadCommentDialogKeyListener(this));

		commentList = (XListView) findViewById(R.id.lvcommentlist_readcomment);
		commentAdapter = new CommentAdapter(this);
		commentList.setAdapter(commentAdapter);
		// Pull-up loading is off, so only pull-to-refresh reloads, and it always starts again from
		// page 1.
		commentList.setPullLoadEnable(false);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		commentList.setRefreshTime(format.format(new Date()));
		commentList.setXListViewListener(new CommentListRefreshListener(this));

		showLoading();
		// The comment button stays unclickable from here until after the first load.
		ViewUtils.setClickable(commentButton, false);
		new CommentLoadTask(true).execute(new Void[0]);
	}

	/**
	 * Resets paging to the first page and marks a refresh in progress; clearRefreshing is what
	 * sets the flag back to false.
	 */
	public final void reloadComments() {
		pageIndex = 1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		commentList.setRefreshTime(format.format(new Date()));
		refreshing = true;
		new CommentLoadTask(true).execute(new Void[0]);
	}

	// 标题显示评论总数
	final void setTotalComment() {
		// For example, a commentCount of 12 shows as "查看评论(12)".
		titleBar.setTitle("查看评论(" + commentCount + ")");
	}

	static void clearRefreshing(ReadCommentActivity activity) {
		activity.refreshing = false;
	}

	// Validates the typed comment and posts it to the server
	static void submitComment(ReadCommentActivity activity) {
		// Because of the trim, text made only of whitespace counts as empty: it gets the toast and
		// nothing is sent.
		String text = activity.contentEdit.getText().toString().trim();
		if ("".equals(text)) {
			String message = activity.getString(R.string.commentinfo_empty);
			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		} else {
			activity.showLoading();
			ViewUtils.setClickable(activity.commentButton, false);
			// The target is read again from the intent rather than from the fields set in
			// onCreate; both come from the same extras.
			String targetId = activity.getIntent().getStringExtra("targetid");
			String targetType = activity.getIntent().getStringExtra("targettype");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("appkey", "YOUR_APP_KEY");
			map.put("method", "isw.user.comment");
			map.put("targetid", targetId);
			map.put("targettype", targetType);
			map.put("userid", AppConstants.currentUserId);
			map.put("content", text);
			// LogonCallback receives the server's answer for the posted comment.
			new NwConnect().sendRequest("http://203.0.113.29:8070/", map, null, NwConnect.HttpMethod.POST,
					new LogonCallback(activity));
		}
	}

	final class CommentLoadTask extends AsyncTask<Void, Void, Void> {

		public CommentLoadTask(boolean loadHot) {
			loadHotList = loadHot;
		}

		/**
		 * Hot and latest results are appended to the same list, so hot comments come first. If
		 * either call succeeds, the message is forced to success with the merged list. For
		 * example, if six hot comments arrive and the latest call fails, the handler still gets
		 * arg1 0 with six items. If both fail, the message from the last fetch carries its error
		 * text. Any exception sends arg1 1 with the network error string.
		 */
		private Void loadComments() {
			Message msg = new Message();
			List lastList = null;
			List hotList = null;
			List commentList = new ArrayList();
			try {
				if(loadHotList) {
					// The hot list always asks for positions 1 to 6, whatever page is current.
					msg = fetchComments(true, 1, 6);
					if(ActivityStack.getInstance().isUnique(ReadCommentActivity.this)) {
						return null;
					}
					if(msg.arg1 == 0) {
						List lst = (List)msg.obj;
						if(lst != null && !"".equals(lst)) {
							Collections.sort(lst);
							hotList = commentList;
							hotList.addAll(lst);
						}
					}
				}
				msg = fetchComments(false, pageIndex, pageSize);
				if(msg.arg1 == 0) {
					if(ActivityStack.getInstance().isUnique(ReadCommentActivity.this)) {
						return null;
					}
					List lst = (List)msg.obj;
					if(lst != null) {
						Collections.sort(lst);
						lastList = commentList;
						lastList.addAll(lst);
					}					
				}
				if(hotList != null || lastList != null) {
					msg.arg1 = 0;
					msg.obj = commentList;
				}
			} catch(Exception ex) {
				msg.arg1 = 1;
				if(ActivityStack.getInstance().isUnique(ReadCommentActivity.this)) {
					return null;
				}
				msg.obj = getResources().getString(R.string.network_error);
				ex.printStackTrace();
			}
			commentHandler.sendMessage(msg);
			return null;
		}
		@Override
		protected final Void doInBackground(Void... params) {
			return loadComments();
		}
	}
	
	// hotorlast: "1" requests hot comments, "2" the latest ones
	private Message fetchComments(boolean isHot, int beginIndex, int endIndex)
	{
		// Runs on the task's background thread. arg1 is 0 only when the response code is "1", and
		// then obj holds the data list. Any other code leaves arg1 at 1 with the server's message.
		// A null code means no usable response, and obj becomes the network error string.
		String hot = (isHot) ? "1" : "2";
		RequestObject request = new RequestObject();
		request.appkey = "YOUR_APP_KEY";
		request.method = "isw.comment.list";
		request.map.put("targetid", targetId);
		request.map.put("targettype", targetType);
		request.map.put("hotorlast", hot);
		request.map.put("beginindex", String.valueOf(beginIndex));
		request.map.put("endindex", String.valueOf(endIndex));

		CommentParser parser = new CommentParser(isHot);
		String queryUrl = RequestBuilder.build(request);
		ResponseObject response = ResponseParser.fetchXml(queryUrl, parser);

		Message msg = new Message();
		msg.arg1 = 1;

		if(response.code != null) {
			if(response.code.equals("1")) {
				msg.arg1 = 0;
				msg.obj = response.dataList;
				// Only a successful response updates the count, so a failed fetch keeps the
				// previous value.
				commentCount = parser.getCount();
			} else {
				msg.arg1 = 1;
				msg.obj = response.msg;
			}
		} else {
			msg.obj = getResources().getString(R.string.network_error);
		}
		return msg;

	}

	final void showCommentInput() {
		// The saved draft text is restored and the cursor is placed after it, so reopening
		// continues where the user stopped.
		contentEdit.setText(content);
		commentDialog.show();
		contentEdit.setSelection(content.length());

		Window window = commentDialog.getWindow();
		InputMethodManager imm;
		EditText editText;
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		editText = contentEdit;
		// The window is asked to show the keyboard, and the InputMethodManager calls below request
		// it directly as well.
		window
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		imm.showSoftInput(editText, 0);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set before super handles the key, so it is in place by the time the
			// activity closes.
			finishWithCount();
		}
		return super.onKeyDown(keyCode, e);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The input is reopened only if a login was started from here and a user id now exists.
		if (pendingLogin && !TextUtils.isEmpty(AppConstants.currentUserId)) {
			showCommentInput();
		}
		pendingLogin = false;
		
		if (loginHelper != null) {
			loginHelper.dismissInviteCodeDialog();
		}
	}

	final void finishWithCount() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("commentcount", commentCount);
		// Result code 11 together with the "commentcount" extra is what the calling screen
		// receives.
		setResult(11, returnIntent);
		finish();
	}
	
	@Override
	public final void onStatusChanged(boolean isLogin) {
		if (isLogin) {
			showCommentInput();
		} else {
			pendingLogin = true;
			// The input is not shown now; onResume opens it after a successful login.
			LogonHelper.startLogonActivity((Context) currentActivity, (String) null);
		}
		dismissProgress();
	}

	@Override
	public final void onDone() {
	}

	@Override
	public final void onLoadData() {
		// The null check covers a call that arrives before onCreate has built the title bar.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(currentActivity, (TextView) detailsButton, ButtonStyleUtil.Style.FIVE);
		ButtonStyleUtil.applyStyle(currentActivity, (TextView) commitButton, ButtonStyleUtil.Style.SIX);
	}
}
