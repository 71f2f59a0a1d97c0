/*
 * Shows one article in a web view, with buttons to go to its enterprise, open more actions, add a
 * comment and read comments. Each onResume calls loadArticle, which disables the buttons and sends
 * a request whose result goes to ArticleDetailCallback. The comment buttons act only once article
 * is set. While it is null a tap reloads; without a logged-in user a login check runs first;
 * otherwise the comment dialog or ReadCommentActivity opens. submitComment posts the dialog text
 * with ArticleCommentCallback, and updateCommentCount keeps the count on the comment button for
 * openComments to read.
 */
package com.obvalin.innervation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.innervation.parser.ArticleDetailParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.ShareDialog;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import java.util.HashMap;

public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener
{

	TextView moreButton;
	TextView enterpriseButton;
	TextView addCommentButton;
	private TitleBar titleBar;
	TextView commentButton;
	TextView moreBottomButton;
	WebView webView;
	Dialog commentDialog;
	EditText commentInput;
	private ShareDialog articleView;
	String articleId;
	String enterpriseId;
	ArticleObject article;

	boolean commentDialogPending = false;
	boolean commentPending = false;

	private boolean showMore;

	// Shows the comment count on the comment button and keeps it as the button's tag
	static void updateCommentCount(ArticleDetailActivity activity, String count)
	{
		// "0" shows the plain label, and any other value is shown in brackets, e.g. "5" gives
		// "(5)评论". The tag keeps the raw string.
		if ("0".equals(count))
		{
			activity.commentButton.setText("评论");
		}
		else
		{
			activity.commentButton.setText(String.format("(%s)评论", count));
		}
		activity.commentButton.setTag(count);
	}

	// Sends the text typed in the comment dialog as a comment on this article
	static void submitComment(ArticleDetailActivity activity)
	{
		// Input is trimmed, so text made only of spaces counts as empty and nothing is sent.
		String content = activity.commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content))
		{
			activity.showToastRes(R.string.commentinfo_empty);
		}
		else
		{
			activity.showLoading();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appkey", "YOUR_APP_KEY");
			params.put("method", "isw.user.comment");
			params.put("targetid", activity.articleId);
			// 26 is the target type for article comments, the same value openComments passes on.
			params.put("targettype", "26");
			params.put("userid", AppConstants.currentUserId);
			params.put("content", content);
			new NwConnect().sendRequest("http://203.0.113.1:8070/", params, null, NwConnect.HttpMethod.POST,
					new ArticleCommentCallback(activity));
		}
	}

	public final void openComments()
	{
		Intent intent = new Intent();
		intent.putExtra("targetid", articleId);
		intent.putExtra("targettype", "26");// 评论文章的 targettype = 26
		// The tag is parsed as an int, so it must hold numeric text; with no tag yet the count
		// passed is 0.
		intent.putExtra("commentCount",
				commentButton.getTag() != null ? Integer.parseInt(commentButton.getTag().toString()) : 0);
		intent.setClass(this, ReadCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public final void onLoadData()
	{
		if (titleBar != null)
		{
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(currentActivity, enterpriseButton, ButtonStyleUtil.Style.FOUR);
		ButtonStyleUtil.applyStyle(currentActivity, moreButton, ButtonStyleUtil.Style.FOUR);
		ButtonStyleUtil.applyStyle(currentActivity, moreBottomButton, ButtonStyleUtil.Style.SIX);
		ButtonStyleUtil.applyStyle(currentActivity, commentButton, ButtonStyleUtil.Style.FIVE);
	}

	/**
	 * Static, so it is shared by every instance; it is reset to 0 whenever this activity stops.
	 */
	public static int collectState = 0;

	public final void loadArticle()
	{
		showLoading();
		// Buttons are turned off while the request runs, so taps cannot act on an article that is
		// not yet loaded.
		ViewUtils.setEnabled(moreButton, false);
		ViewUtils.setEnabled(enterpriseButton, false);
		ViewUtils.setEnabled(moreBottomButton, false);
		ViewUtils.setClickable(commentButton, false);
		ViewUtils.setClickable(addCommentButton, false);

		RequestSender sender = new RequestSender();
		TimeoutQuery query = new TimeoutQuery(this);

		// 构造查询体
		ArticleDetailParser.MyRequestBody body = new ArticleDetailParser.MyRequestBody();
		// The request body carries only the article id.
		body.setParameter(articleId);
		sender.send("http://203.0.113.2:8088/", body, query, new ArticleDetailCallback(this));
	}

	/* 弹出文章详情dialog */
	public final void showArticleView()
	{
		// Anchored to the detail layout and given the current article, which is still null until
		// loading has finished.
		articleView.showAt(findViewById(R.id.content_detail_rel), article, articleId);
	}

	/* 点击事件处理 */
	public void onClick(View view)
	{
		// 更多的按钮时的处理
		if (view.getId() == R.id.tvMore_bottom_content_detail)
		{
			// 前往企业的操作
			Intent intent = new Intent(this, EnterpriseHomeActivity.class);
			intent.putExtra("entId", enterpriseId);
			startActivity(intent);
		}
		else if (view.getId() == R.id.tvAddComment_content_detail)
		{
			// Disabled first, so repeated taps during login or loading do nothing more.
			ViewUtils.setClickable(addCommentButton, false);
			if (article == null)
			{
				// go check result
				loadArticle();
			}
			else
			{
				// An empty current user id means nobody is logged in, and ArticleAutoLoginListener
				// takes over after the login check.
				if (TextUtils.isEmpty(AppConstants.currentUserId))
				{
					// we should login
					System.out.println("没有登录-执行自动登录");
					showLoading();
					LogonHelper helper = new LogonHelper();
					helper.checkLoginState(this, new ArticleAutoLoginListener(this));
				}
				else
				{
					commentDialog.show();
				}
			}
		}
		else if (view.getId() == R.id.tvComment_content_detail)
		{
			// Follows the same sequence as adding a comment, but a logged-in user goes straight to
			// the comment list.
			ViewUtils.setClickable(commentButton, false);
			if (article == null)
			{
				// go check result
				loadArticle();
			}
			else
			{
				if (TextUtils.isEmpty(AppConstants.currentUserId))
				{
					// we should login
					showLoading();
					LogonHelper helper = new LogonHelper();
					helper.checkLoginState(this, new ArticleLoginListener(this));
				}
				else
				{
					openComments();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.content_detail);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "详情", true);

		articleId = this.getIntent().getStringExtra("id");
		enterpriseId = this.getIntent().getStringExtra("entId");
		showMore = this.getIntent().getBooleanExtra("isShowMore", true);
		// The enterprise buttons are hidden when the caller asks for that, or when no enterprise
		// id, or the id "0", is given.
		if (TextUtils.isEmpty(enterpriseId) || enterpriseId.equals("0"))
		{
			showMore = false;
		}

		// 初始化评论的dialog
		commentDialog = new Dialog(this, R.style.dialog);
		LayoutInflater inflater = this.getLayoutInflater();
		View paneView = inflater.inflate(R.layout.commentpopupwindow, null);
		commentDialog.setContentView(paneView);

		ViewGroup.LayoutParams layParams = commentDialog.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect applicationRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(applicationRect);
		// Sets the dialog window attributes to the full display width and height in pixels.
		layParams.height = dm.heightPixels - 0;
		layParams.width = dm.widthPixels;

		// popupwindows
		View outsideView = paneView.findViewById(R.id.btnoutside_popupwindow);
		commentInput = (EditText) paneView.findViewById(R.id.etcontent_popupwindow);

		// Tapping outside the input area goes to CommentDialogDismissListener, and the dialog's
		// keys go to CommentDialogKeyListener.
		outsideView.setOnClickListener(new CommentDialogDismissListener(this));
		View commitView = paneView.findViewById(R.id.btncommit_popupwindow);
		ButtonStyleUtil.applyStyle(currentActivity, (TextView) commitView, ButtonStyleUtil.Style.SIX);
		commitView.setOnClickListener(new ArticleCommentSubmitClickListener(this));
		commentDialog.setOnKeyListener(new CommentDialogKeyListener(this));

		// ADD TITLE
		LinearLayout rightButtons = new LinearLayout(currentActivity);
		rightButtons.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rightButtons.setGravity(Gravity.CENTER_VERTICAL);
		rightButtons.setOrientation(LinearLayout.HORIZONTAL);

		// add enterprise button
		enterpriseButton = new TextView(currentActivity);
		LinearLayout.LayoutParams enterpriseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		enterpriseParams.setMargins(0, 0, 5, 0);
		enterpriseButton.setLayoutParams(enterpriseParams);
		enterpriseButton.setGravity(Gravity.CENTER);
		enterpriseButton.setText("前往企业");
		enterpriseButton.setOnClickListener(new ArticleDetailEnterpriseClickListener(this));
		rightButtons.addView(enterpriseButton);

		// add more button
		moreButton = new TextView(currentActivity);
		LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		moreParams.setMargins(5, 0, 0, 0);
		moreButton.setLayoutParams(moreParams);
		moreButton.setGravity(Gravity.CENTER);
		moreButton.setPadding(10, 0, 10, 0);
		moreButton.setText("更多");
		moreButton.setBackgroundResource(R.drawable.article_share_mune);
		moreButton.setOnClickListener(new ArticleDetailActionClickListener(this));
		rightButtons.addView(moreButton);

		titleBar.setRightView(rightButtons);

		moreBottomButton = (TextView) findViewById(R.id.tvMore_bottom_content_detail);
		moreBottomButton.setOnClickListener(this);
		if (!showMore)
		{
			enterpriseButton.setVisibility(View.GONE);
			moreBottomButton.setVisibility(View.GONE);
		}

		addCommentButton = (TextView) findViewById(R.id.tvAddComment_content_detail);
		addCommentButton.setOnClickListener(this);

		commentButton = (TextView) findViewById(R.id.tvComment_content_detail);
		commentButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webview_content_detail);

		// 实例化浮动层
		articleView = new ShareDialog(this, true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so the article is fetched again and the buttons disabled again
		// after returning from another screen.
		loadArticle();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		collectState = 0;
	}

}
