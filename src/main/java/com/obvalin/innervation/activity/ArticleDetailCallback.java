/*
 * Receives the article detail JSON and stores the article on ArticleDetailActivity. It renders the
 * article's html5 markup in the page's WebView, then enables the more, enterprise and comment
 * buttons. Failures show the server description or a network-error toast. Whatever the outcome, it
 * finally honours the commentDialogPending and commentPending flags that the login listeners set
 * before calling loadArticle. Those flags make the comment dialog or the comment list open after
 * the reload.
 */
package com.obvalin.innervation.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.obvalin.innervation.R;
import com.obvalin.innervation.parser.ArticleDetailParser;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ViewUtils;

import org.json.JSONObject;

final class ArticleDetailCallback extends AjaxCallback<JSONObject> {
	final ArticleDetailActivity activity;
	ArticleDetailCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		activity.dismissProgress();
		
		// dismissProgress runs before this check, so the progress indicator closes even when the
		// rest is skipped.
		if(ActivityStack.getInstance().isUnique(activity))
			return;
		
		if (json != null) {
			System.out.println(json.toString());
			
			ArticleDetailParser parser = new ArticleDetailParser(json);
			if ("2000".equals(parser.getResponse().mHeader.respCode)
					&& parser.getResponse().mBody != null) {
				
				activity.article = parser.getResponse().mBody.data;
				if (activity.article != null) {
					activity.webView.setBackgroundColor(Color.WHITE);
					// Links tapped inside the article go through ArticleDetailWebViewClient
					// instead of the default handling.
					activity.webView.setWebViewClient(new ArticleDetailWebViewClient(this));
					
					WebSettings settings = activity.webView.getSettings();
					settings.setSupportZoom(false);
					settings.setBuiltInZoomControls(false);
					settings.setJavaScriptEnabled(true);
					activity.webView.setVerticalScrollBarEnabled(false);
					activity.webView.setHorizontalScrollBarEnabled(false);
					
					// Cache and current content are cleared before loading, so a reload does not
					// show the previous page.
					activity.webView.clearCache(true);
					activity.webView.clearView();
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					activity.webView.loadDataWithBaseURL(null, activity.article.html5, "text/html", "UTF-8", null);
			
					ArticleDetailActivity.updateCommentCount(activity, activity.article.commentCnt);
					if ("1".equals(activity.article.isCollect)) {
						
					}
					ViewUtils.setEnabled(activity.moreButton, true);
					ViewUtils.setEnabled(activity.enterpriseButton, true);
					ViewUtils.setEnabled(activity.moreBottomButton, true);
					ViewUtils.setClickable(activity.commentButton, true);
					ViewUtils.setClickable(activity.addCommentButton, true);
				}
			} else {
				if (!TextUtils.isEmpty(parser.getResponse().mHeader.respDesc)) {
					activity.showMessage(parser.getResponse().mHeader.respDesc);
				} else {
					activity.showToastRes(R.string.network_error);
				}
			}
		} else {
			activity.showToastRes(R.string.network_error);
			System.out.println(status.getMessage());
		}
		
		// Each flag is reset before it is acted on, so one login opens the dialog or comments
		// once; both checks run even when the reload failed.
		if (activity.commentDialogPending) {
			activity.commentDialogPending = false;
			activity.commentDialog.show();
		}
		if (activity.commentPending) {
			activity.commentPending = false;
			activity.openComments();
		}
	}
}
