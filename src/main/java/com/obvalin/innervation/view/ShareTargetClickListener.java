/*
 * Grid click handler for ShareDialog. The collect entry is matched by its resolvePackageName
 * marker and goes through a chain of checks. If the article is already collected, a toast is
 * shown. Otherwise an article must be loaded and a user must be logged in, and only then is a
 * collect request sent with CollectArticleCallback. Any other row is passed to shareWith, and
 * every click closes the popup afterwards.
 */
package com.obvalin.innervation.view;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.parser.CollectArticleParser;
import com.obvalin.innervation.util.LogonHelper;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

final class ShareTargetClickListener implements
		AdapterView.OnItemClickListener {
	ShareTargetClickListener(ShareDialog sharePopup) {
		this.sharePopup = sharePopup;
	}

	final ShareDialog sharePopup;

	public final void onItemClick(AdapterView<?> paramAdapterView, View item,
			int position, long paramLong) {
		if ("收藏".equals(sharePopup.shareTargets.get(position).resolvePackageName)) {
			// An article counts as collected when its isCollect is "1" or when collectState is 1.
			// This is the same test the adapter uses to gray out the row.
			if ((sharePopup.article != null && "1".equals(sharePopup.article.isCollect) )||ArticleDetailActivity.collectState == 1) {
				Toast.makeText(sharePopup.context, "企业文章已被收藏", Toast.LENGTH_SHORT).show();

			} else {
				// If isCollect holds some other value, or collectState is neither 0 nor 1, no
				// branch runs and the click only closes the popup.
				if ((sharePopup.article == null || "0".equals(sharePopup.article.isCollect)) && ArticleDetailActivity.collectState == 0) {
					sharePopup.collectText = (TextView) item.findViewById(R.id.tvChannel_jobmarketitem);
					sharePopup.collectIcon = (ImageView) item.findViewById(R.id.ivChannel_jobmarketitem);
					// Without an article, the activity reloads it instead of collecting.
					if (sharePopup.article == null) {
					
						((ArticleDetailActivity)sharePopup.context).loadArticle();
					} else {
						// With no user id, the login state is checked first. ShareLoginCallback
						// then reloads the article or opens the logon screen.
						if (AppConstants.currentUserId == null|| TextUtils.isEmpty(AppConstants.currentUserId)) {
							((ArticleDetailActivity)sharePopup.context).showLoading();
							LogonHelper lh = new LogonHelper();
							lh.checkLoginState((ArticleDetailActivity)sharePopup.context,
									new ShareLoginCallback(sharePopup));
						} else {
							((ArticleDetailActivity)sharePopup.context).showLoading();
							// The collect request carries the article id and the current user id.
							// It is sent through RequestSender with a TimeoutQuery on the popup's
							// context, and CollectArticleCallback receives the reply.
							RequestSender mRequestSender = new RequestSender();
							TimeoutQuery tquery = new TimeoutQuery(sharePopup.context);
							CollectArticleParser.MyRequestBody body = new CollectArticleParser.MyRequestBody();
							body.setParameter(sharePopup.articleId, AppConstants.currentUserId);
							mRequestSender.send("http://203.0.113.10:8088/",
									body, tquery, new CollectArticleCallback(sharePopup));

						}
					}
				} 
			}
		} else {
			// The 朋友圈 entry has a null activityInfo, which shareTo treats as the WeChat share.
			ActivityInfo target = sharePopup.shareTargets.get(position).activityInfo;
			sharePopup.shareWith(target);
		}
		// Runs on every path, including after the toast.
		sharePopup.dismiss();
	}
}
