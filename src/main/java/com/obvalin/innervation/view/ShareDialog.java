/*
 * Bottom popup that lists share destinations and, optionally, a collect entry. The constructor
 * inflates the layout and builds the target list once. A row click goes to
 * ShareTargetClickListener, which either runs the collect flow or calls shareWith. shareWith sends
 * articleId as the text when showAt received no article; otherwise it first fetches share copy in
 * FetchShareTextTask. Both paths end in shareTo, which starts a text/plain SEND intent or, for the
 * pseudo target that has no activity, the WeChat helper.
 */
package com.obvalin.innervation.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.activity.ArticleDetailActivity;
import com.obvalin.innervation.activity.BaseActivity;
import com.obvalin.innervation.activity.ShareFriendsActivity;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.ArticleObject;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.TryReadInfo;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.TryReadParser;
import com.obvalin.innervation.util.ButtonStyleUtil;

import java.util.ArrayList;
import java.util.List;

public final class ShareDialog extends PopupWindow {
	Context context;
	/**
	 * Text sent by shareTo. shareWith or the fetch task fills it just before each share.
	 */
	String shareText;
	String articleId;
	private String defaultShareText = "\u8fd9\u7bc7\u6587\u7ae0\u5f88\u6709\u770b\u70b9\u54e6\uff0c\u60f3\u8981\u67e5\u770b\u66f4\u591a\u6709"
			+ "\u610f\u601d\u7684\u804c\u573a\u8d44\u8baf\uff0c\u8bf7\u70b9\u51fb\u94fe\u63a5"
			+ "\u4e0b\u8f7d\u804c\u9014\u5ba2\u6237\u7aef\u3002 "
			+ "http://share.example/app\uff08\u5206\u4eab\u6765\u81ea\u804c\u9014\u5ba2\u6237\u7aef\uff09";
	/**
	 * Set by showAt. When it is null, sharing uses articleId directly and the collect row depends
	 * only on collectState.
	 */
	ArticleObject article;
	private boolean showCollect = false;
	/**
	 * Views of the collect row, stored by the click listener when it starts a collect request.
	 */
	TextView collectText;
	ImageView collectIcon;
	/**
	 * The same list the adapter renders, so a grid position indexes both.
	 */
	ArrayList<ResolveInfo> shareTargets;
	private ShareTargetAdapter adapter;

	public ShareDialog(Activity activity, boolean showCollect) {
		super(activity);
		context = activity;
		this.showCollect = showCollect;
		View articleshare = ((LayoutInflater) context
				.getSystemService("layout_inflater")).inflate(
				R.layout.articleshare, null);
		super.setContentView(articleshare);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup takes the full screen width
		// and the height of its content.
		super.setWidth(-1);
		super.setHeight(-2);
		// The popup is focusable so it takes key input such as back.
		super.setFocusable(true);
		super.setAnimationStyle(R.style.AnimBottom);
		super.setBackgroundDrawable(new ColorDrawable(context.getResources()
				.getColor(R.color.black)));
		TextView button = (TextView) articleshare
				.findViewById(R.id.articleshare_cancel);
		ButtonStyleUtil.applyStyle(context, button, ButtonStyleUtil.Style.SIX);
		button.setOnClickListener(new CloseClickListener(this));
		GridView gv = (GridView) articleshare
				.findViewById(R.id.gv_articlesharefriends);
		// The target list is built once, here. Apps installed later appear only in a newly created
		// ShareDialog.
		shareTargets = buildShareTargets();
		adapter = new ShareTargetAdapter(shareTargets);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new ShareTargetClickListener(this));
	}

	/**
	 * The resulting order is: the collect entry when enabled, then the 朋友圈 entry, then packages
	 * found in the fixed list, then all other SEND handlers. Matched packages are inserted at
	 * index 0, so the last one found comes first among them.
	 */
	private ArrayList<ResolveInfo> buildShareTargets() {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		PackageManager mPackageManager = context.getPackageManager();
		List<ResolveInfo> mApps = mPackageManager.queryIntentActivities(intent,
				0);
		ArrayList<ResolveInfo> targets = new ArrayList<ResolveInfo>();
		for (ResolveInfo resolveInfo : mApps) {
			ActivityInfo activityInfo = resolveInfo.activityInfo;
			// Any package whose name contains "bluetooth" is left out.
			if (!activityInfo.packageName.contains("bluetooth")) {
				String packageName = "com.qzone,com.sina.weibo,com.tencent.WBlog,com.renren.mobile.android,com.tencent.mobileqq,com.tencent.mm";
				// This is a substring test against the whole comma-separated string, so any
				// package name that appears inside it counts as a match.
				if (packageName.contains(activityInfo.packageName)) {
					targets.add(0, resolveInfo);
				} else {
					targets.add(resolveInfo);
				}
			}
		}
		// Pseudo entries are bare ResolveInfo objects with only resolvePackageName set; the
		// adapter and the click listener use it as a marker. Their activityInfo stays null, which
		// sends the 朋友圈 entry to the WeChat branch of shareTo.
		ResolveInfo wxFriend = new ResolveInfo();
		wxFriend.resolvePackageName = "朋友圈";
		targets.add(0, wxFriend);
		if (showCollect) {
			ResolveInfo collect = new ResolveInfo();
			collect.resolvePackageName = "收藏";
			targets.add(0, collect);
		}
		return targets;

	}

	/**
	 * A null target means the 朋友圈 entry. Otherwise the SEND intent is pinned to the chosen
	 * activity by package and class name and carries shareText as EXTRA_TEXT.
	 */
	final void shareTo(ActivityInfo target) {
		if (target == null) {
			ShareFriendsActivity.shareToWeChat(context, shareText);
		} else {
			Intent msg = new Intent("android.intent.action.SEND");
			msg.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			msg.setComponent(new ComponentName(target.packageName, target.name));
			msg.setType("text/plain");
			msg.putExtra("android.intent.extra.TEXT", shareText);
			context.startActivity(msg);
		}
	}

	// 没有文章时直接分享文章标识，否则先取分享文案再分享
	final void shareWith(ActivityInfo target) {
		if (article == null) {
			shareText = articleId;
			shareTo(target);
		} else {
			((BaseActivity) context).showLoading();
			// The loading indicator shown here is dismissed in onPostExecute.
			new FetchShareTextTask(target).execute(new Void[0]);
		}
	}

	/**
	 * article and articleId are stored after showing and must be set before any item is clicked.
	 */
	public final void showAt(View context, ArticleObject article,
			String articleId) {
		super.showAtLocation(context, Gravity.BOTTOM, 0, 0);
		this.article = article;
		this.articleId = articleId;

	}

	/**
	 * Raw AsyncTask in which both the fetch and the share happen inside doInBackground.
	 * onPostExecute only reports errors and hides the progress.
	 */
	private final class FetchShareTextTask extends AsyncTask {
		private TryReadInfo shareInfo = null;
		private String errorMessage;
		private ActivityInfo target;

		public FetchShareTextTask(ActivityInfo target2) {
			target = target2;
		}

		/**
		 * Requests the server's ad entry with key AD_ENT_ARTICLE_SHARE and uses its content as
		 * shareText. Any exception is printed and ignored, and execution falls through to the
		 * fallback text.
		 */
		private Void loadShareText() {
			RequestObject request = new RequestObject();
			request.method = "isw.ad.get";
			request.appkey = "YOUR_APP_KEY";
			request.map.put("key", "AD_ENT_ARTICLE_SHARE");
			String dataBlock = RequestBuilder.build(request);
			TryReadParser parser = new TryReadParser();
			try {
				ResponseObject r = ResponseParser.fetchXml(dataBlock, parser);
				// Code "1" marks success, and only the first data item is read.
				if ("1".equals(r.code)) {
					shareInfo = (TryReadInfo) r.dataList.get(0);
					ShareDialog.this.shareText = shareInfo.content;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The {0} placeholder is replaced by the article title in 《》 brackets, so "read {0}"
			// becomes "read 《Title》". Empty or null text falls back to defaultShareText.
			if (!TextUtils.isEmpty(ShareDialog.this.shareText)) {
				ShareDialog.this.shareText = ShareDialog.this.shareText
						.replace("{0}", "《"
								+ ShareDialog.this.article.title + "》");
			} else if (TextUtils.isEmpty(ShareDialog.this.shareText)) {
				ShareDialog.this.shareText = defaultShareText;
			}
			// The share starts here, before onPostExecute runs.
			shareTo(target);
			return null;
		}

		@Override
		protected Object doInBackground(Object... params) {
			return loadShareText();
		}

		/**
		 * errorMessage is shown only when it is non-null. An empty message is replaced by the
		 * network_error string.
		 */
		protected void onPostExecute(Object result) {
			if (errorMessage != null) {
				if (TextUtils.isEmpty(errorMessage)) {
					errorMessage = context.getResources().getString(
							R.string.network_error);
				}
				Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
			}
			((ArticleDetailActivity) context).dismissProgress();
		}
	}

	/**
	 * Grid adapter over the target list; each item id is its position.
	 */
	private final class ShareTargetAdapter extends BaseAdapter {

		ArrayList<ResolveInfo> targets;

		public ShareTargetAdapter(ArrayList<ResolveInfo> targets) {
			this.targets = targets;
		}

		public final int getCount() {
			return this.targets.size();
		}

		public final Object getItem(int position) {
			return this.targets.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}

		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// On first inflation, the layout's own icon background and text colors are saved in
			// the view tags. Every bind restores them first, so a recycled row that was grayed out
			// as the collect entry does not carry that look to another target.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.sharefriend_item, null);
				ImageView icon = (ImageView) convertView
						.findViewById(R.id.ivChannel_jobmarketitem);
				icon.setTag(icon.getBackground());
				TextView label = (TextView) convertView
						.findViewById(R.id.tvChannel_jobmarketitem);
				label.setTag(label.getTextColors());
			}
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.ivChannel_jobmarketitem);
			TextView text = (TextView) convertView
					.findViewById(R.id.tvChannel_jobmarketitem);
			iv.setEnabled(true);
			iv.setBackgroundDrawable((Drawable) iv.getTag());
			text.setTextColor((ColorStateList) text.getTag());
			// The collect row is shown disabled and gray when isCollect is "1", or when it is "0"
			// and collectState is 1. It is enabled when isCollect is "0" and collectState is 0.
			if ("收藏".equals(this.targets.get(position).resolvePackageName)) {
				if (article != null && "1".equals(article.isCollect)) {
					iv.setImageResource(R.drawable.article_collection_bg);
					iv.setEnabled(false);
					iv.setBackgroundResource(R.drawable.btnbg_sytle_no_selector);
					text.setText("已收藏");
					text.setTextColor(context.getResources().getColor(
							R.color.gray));
				} else if (article == null || "0".equals(article.isCollect)) {
					// With no article, or with isCollect "0", the shared collectState decides. Any
					// other collectState, or any other isCollect value, leaves the row with the
					// restored defaults and whatever label it already had.
					if (ArticleDetailActivity.collectState == 0) {
						iv.setImageResource(R.drawable.article_collection_bg);
						text.setText("收藏");
					} else if (ArticleDetailActivity.collectState == 1) {
						iv.setImageResource(R.drawable.article_collection_bg);
						iv.setEnabled(false);
						iv.setBackgroundResource(R.drawable.btnbg_sytle_no_selector);
						text.setText("已收藏");
						text.setTextColor(context.getResources().getColor(
								R.color.gray));
					}

				}
			} else if ("朋友圈"
					.equals(this.targets.get(position).resolvePackageName)) {
				iv.setImageResource(R.drawable.pyq);
				text.setText(R.string.weixin_circle);
			} else {
				// Real targets show the app's icon and label from the package manager.
				ActivityInfo r = this.targets.get(position).activityInfo;
				iv.setImageDrawable(r.loadIcon(context.getPackageManager()));
				text.setText(r.loadLabel(context.getPackageManager()));
			}
			return convertView;
		}
	}

}
