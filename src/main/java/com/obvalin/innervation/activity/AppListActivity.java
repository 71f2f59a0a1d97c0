/*
 * Shows a list of apps fetched from the server and lets the user download, install and like them.
 * onCreate shows a loading indicator and starts LoadAppListTask. Its background call requests the
 * hot app list, and its onPostExecute turns each AppInfo into a map in appList and binds
 * AppListAdapter to the list view. The adapter draws rows from those maps, while
 * ApkDownloadCallback writes the progress and isLoading keys back into the same maps and asks the
 * adapter to redraw. PassportTask and PraiseTask each send one request off the main thread, then
 * in onPostExecute either show an error or open a web page or post a LikeCountUpdateRunnable.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.PassportUpdateParser;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.AppInfo;
import com.obvalin.innervation.model.PassWordInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseData;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.AppInfoParser;
import com.obvalin.innervation.parser.ClickHotAppInfoParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ApkDownloader;
import com.obvalin.innervation.util.ImageViewLoader;
import com.obvalin.innervation.util.OperationCallback;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Stays null until the list loads; download callbacks call notifyDataSetChanged on it.
	 */
	private AppListAdapter adapter;
	/**
	 * One map per app, with keys id, name, pkgName, iconUrl, likeNum, isHot, progress, isLoading,
	 * url, desc, type, method and showtitlebar. It is replaced wholesale each time LoadAppListTask
	 * succeeds and is read by position in the adapter and the callbacks.
	 */
	ArrayList<Map<String, Object>> appList;
	/**
	 * Elapsed realtime of the last redraw caused by progress. It is shared by every download
	 * callback, so all downloads together redraw at most once per 500 ms.
	 */
	private long lastRefreshTime = 0;
	/**
	 * Filled by PassportTask in the background and read in its onPostExecute; reset to null before
	 * each run.
	 */
	private String passport = null;
	private TitleBar titleBar;

	// Downloads the apk of the given list entry and reports progress to the item's bar
	static void startDownload(AppListActivity activity, ProgressBar bar, int position) {
		// Uses activity.new so the callback is an inner instance bound to that activity and can
		// reach its appList and adapter. The file name is the package name plus ".apk", the same
		// name onResult looks for.
		ApkDownloader.getInstance().download((String) activity.appList.get(position).get("url"),
				activity.appList.get(position).get("pkgName") + ".apk",
				activity.new ApkDownloadCallback(bar, position));
	}

	@Override
	public final void onLoadData() {
		// titleBar is created in onCreate, so this guard skips the theme when called before that.
		if (titleBar != null) {
			titleBar.applyTheme();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Taps on the like area are handled by AppListLikeClickListener, which getView attaches to
		// each row.
		case R.id.iv_like_icon:

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_applist);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "精彩应用", true);

		// The loading indicator stays until LoadAppListTask.onPostExecute calls dismissProgress.
		showLoading();
		new LoadAppListTask().execute();
	}

	/**
	 * Rows come straight from appList, so getCount, getItem and getView follow whatever list is
	 * currently set, and getItemId is just the position.
	 */
	final class AppListAdapter extends BaseAdapter {
		final AppListActivity activity = AppListActivity.this;

		private LayoutInflater inflater;

		public AppListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return appList.size();
		}

		@Override
		public final Object getItem(int position) {
			return appList.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;

			// A new row is inflated, its views are found once and cached in a ViewHolder tag. The
			// theme icon and colour are applied only at inflation.
			if (view == null) {
				view = inflater.inflate(R.layout.app_list_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) view.findViewById(R.id.iv_app_icon);
				holder.nameView = (TextView) view.findViewById(R.id.tv_app_name);
				holder.likeNumView = (TextView) view.findViewById(R.id.tv_like_num);
				holder.descView = (TextView) view.findViewById(R.id.tv_app_desc);
				holder.hotIcon = (ImageView) view.findViewById(R.id.iv_hot_icon);
				holder.loadingBar = (ProgressBar) view.findViewById(R.id.pb_load);
				holder.likeIcon = (ImageView) view.findViewById(R.id.iv_like_icon);
				holder.likeCountView = (TextView) view.findViewById(R.id.tv_like_num);
				holder.likeIcon.setImageResource(ThemeUtil.createTheme(currentActivity).praiseIcon);
				holder.likeCountView.setTextColor(ThemeUtil.createTheme(currentActivity).themeColor);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
				// A recycled row still shows the previous app's icon, so it is reset to the
				// default before the new icon loads.
				holder.icon.setImageResource(R.drawable.app_default_icon);
			}

			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.iv_like_layout);
			// A new listener is set on every bind so it carries the current position, not the one
			// the recycled row had before.
			layout.setOnClickListener(new AppListLikeClickListener(this, position, layout));

			Map<String, Object> appListItem = appList.get(position);
			ImageViewLoader.loadImage(holder.icon, "AppListActivity", (String) appListItem.get("iconUrl"));
			holder.nameView.setText((CharSequence) appListItem.get("name"));
			holder.likeNumView.setText((CharSequence) appListItem.get("likeNum"));
			holder.descView.setText((CharSequence) appListItem.get("desc"));
			// Unboxing needs isHot and isLoading to be present; maps built in LoadAppListTask set
			// both, with isLoading starting false.
			boolean isHot = (Boolean) appListItem.get("isHot");
			if (isHot) {
				holder.hotIcon.setVisibility(View.VISIBLE);
			} else {
				holder.hotIcon.setVisibility(View.GONE);
			}

			boolean isLoading = (Boolean) appListItem.get("isLoading");
			if (isLoading) {
				holder.loadingBar.setVisibility(View.VISIBLE);
				// progress starts at 0 and is overwritten by ApkDownloadCallback.onProgress.
				int progress = (Integer) appList.get(position).get("progress");
				holder.loadingBar.setProgress(progress);
			} else {
				holder.loadingBar.setVisibility(View.GONE);
			}

			return view;
		}
	}

	/**
	 * Holds one list position and the progress bar of the row that started the download. Every
	 * state change goes into the shared map at that position, so later redraws show the right
	 * state.
	 */
	final class ApkDownloadCallback implements OperationCallback {
		private int position;
		private ProgressBar progressBar;

		public ApkDownloadCallback(ProgressBar pb, int position) {
			this.progressBar = pb;
			this.position = position;
		}

		@Override
		public final void onFinish() {
			// Marks the entry as loading and shows the bar from 0 if it was hidden.
			appList.get(position).put("isLoading", true);
			adapter.notifyDataSetChanged();
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(0);
			}
		}

		@Override
		public final void onProgress(int progress) {
			// Progress is stored on every call, but the list redraws only when 500 ms have passed.
			// Example: after a redraw at 10000 ms, an update at 10300 ms only stores the value,
			// while one at 10500 ms redraws and moves lastRefreshTime to 10500.
			appList.get(position).put("progress", progress);
			long now = SystemClock.elapsedRealtime();
			if (now - lastRefreshTime >= 500) {
				adapter.notifyDataSetChanged();
				lastRefreshTime = SystemClock.elapsedRealtime();
			}
		}

		@Override
		public final void onResult(boolean success) {
			// The loading state is cleared before branching, so the row stops showing progress
			// whether or not the download worked.
			progressBar.setVisibility(View.GONE);
			appList.get(position).put("isLoading", false);
			adapter.notifyDataSetChanged();

			if (success) {
				String apkFolder;
				File apkFolderFile;
				// With external storage mounted, the folder is innervationjob/apk under its root;
				// otherwise it is a fixed path in the app's data directory. A missing folder is
				// created.
				if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
						.getExternalStorageState())) {
					apkFolder = new StringBuilder(String.valueOf(android.os.Environment
							.getExternalStorageDirectory().getPath())).append("/innervationjob/apk/")
							.toString();
					apkFolderFile = new File(apkFolder);
				} else {
					apkFolderFile = new File("/data/data/com.obvalin.innervation/apk");
				}

				if (!apkFolderFile.exists()) {
					apkFolderFile.mkdirs();
				}
				File apkFile = new File(apkFolderFile.getPath(), appList.get(position).get(
						"pkgName")
						+ ".apk");

				// Opens the file as an Android package archive through an ACTION_VIEW intent with
				// a file URI, which hands it to the system installer.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + apkFile.getPath()),
						"application/vnd.android.package-archive");
				startActivity(intent);
			} else {
				Toast.makeText(AppListActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads the app list. The parser is kept in a field because onPostExecute reads the parsed
	 * records from it.
	 */
	final class LoadAppListTask extends AsyncTask<Void, Void, Boolean> {
		final AppListActivity activity = AppListActivity.this;

		private AppInfoParser parser;

		@Override
		protected Boolean doInBackground(Void... params) {
			return fetchHotApps();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// When ActivityStack reports the current activity as unique, the task returns before
			// touching any view or dismissing progress; the background step makes the same check.
			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}

			dismissProgress();
			if (result) {
				ListView lv = (ListView) findViewById(R.id.lv_apps);
				// A fresh list replaces any older one, and a new adapter is bound rather than the
				// old one being refreshed.
				appList = new ArrayList<Map<String, Object>>();
				for (ResponseData data : parser.mRespObj.dataList) {
					AppInfo app = (AppInfo) data;

					Map<String, Object> appInfo = new HashMap<String, Object>();
					appInfo.put("id", app.id);
					appInfo.put("name", app.name);
					appInfo.put("pkgName", app.appPackName);
					appInfo.put("iconUrl", app.iconUrl);
					appInfo.put("likeNum", app.likeNum);
					// isHot becomes true only for the string "1"; null or any other value gives
					// false.
					appInfo.put("isHot", "1".equals(app.isHot));
					appInfo.put("progress", 0);
					appInfo.put("isLoading", false);
					appInfo.put("url", app.loadUrl);
					appInfo.put("desc", app.desc);
					appInfo.put("type", app.type);
					appInfo.put("method", app.method);
					appInfo.put("showtitlebar", app.showtitlebar);
					appList.add(appInfo);
				}
				adapter = new AppListAdapter(AppListActivity.this);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AppListItemClickListener(this));
			} else {
				Toast.makeText(AppListActivity.this, getResources().getString(R.string.network_error),
						Toast.LENGTH_SHORT).show();
			}
		}

		private Boolean fetchHotApps() {
			RequestObject requestObject = new RequestObject();
			// Asks for entries 1 to 50 of the hot app list.
			requestObject.method = "isw.hot.app.list";
			requestObject.appkey = "YOUR_APP_KEY";
			requestObject.map.put("beginindex", "1");
			requestObject.map.put("endindex", "50");
			String requestString = RequestBuilder.build(requestObject);
			parser = new AppInfoParser();

			boolean result = false;

			try {
				ResponseObject response = ResponseParser.fetchXml(requestString, parser);
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}

				// Success needs the code "1". A null code, any other code or an exception all
				// yield false, and the exception is only printed.
				if (response.code != null) {
					if (response.code.equals("1")) {
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	/**
	 * Fetches a passport for the current user and opens the given page with it in
	 * ADWebViewAcitivity.
	 */
	final class PassportTask extends AsyncTask<String, Void, Void> {

		private String errorMsg = "";
		private String url = "";

		@Override
		protected final Void doInBackground(String... params) {
			return fetchPassword(params);
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}
			dismissProgress();

			// An error message from the server takes precedence. An empty passport with no message
			// means the response carried no data, and that is shown as a network error.
			if (!TextUtils.isEmpty(errorMsg)) {
				Toast.makeText(currentActivity, errorMsg, Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(passport)) {
				Toast.makeText(currentActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(AppListActivity.this, ADWebViewAcitivity.class);
			// Example: url "page" and passport "P" give "page?passport=P"; the web view is also
			// told to hide its title bar.
			intent.putExtra("url", new StringBuilder(String.valueOf(url)).append("?passport=")
					.append(passport).toString());
			intent.putExtra("hideTitleBar", true);
			startActivity(intent);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// Clears values from any earlier run, since passport is an activity field shared
			// between runs.
			errorMsg = "";
			passport = null;
			showLoading();
		}

		private Void fetchPassword(String... params) {
			// params[0] must be the page address; it is stored for onPostExecute.
			this.url = params[0];
			RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.passport.get";
			requestObject.map.put("userid", AppConstants.currentUserId);
			String requestString = RequestBuilder.build(requestObject);
			PassportUpdateParser parser = new PassportUpdateParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(requestString, parser);
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				if (response.code != null) {
					if (response.code.equals("1")) {
						// Only the first data entry is used. An empty or null list leaves passport
						// null, which onPostExecute reports as a network error.
						if (response.dataList != null && !response.dataList.isEmpty()) {
							PassWordInfo data = (PassWordInfo) response.dataList.get(0);
							passport = data.newpassport;
						}
					} else {
						errorMsg = response.msg;
					}
				} else {
					errorMsg = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				errorMsg = getResources().getString(R.string.network_error);
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Sends a praise of type "2" for targetId on behalf of the current user; the view is kept for
	 * the follow-up runnable.
	 */
	final class PraiseTask extends AsyncTask<Object, Void, Void> {
		private boolean silent = false;
		private String errorMsg;
		private String targetId = "";
		ClickHotAppInfoParser parser;
		View view ;

		public PraiseTask(String targetId, View v) {
			this.silent = false;
			this.targetId = targetId;
			this.view = v;
		}

		@Override
		protected final Void doInBackground(Object... params) {
			return praise();
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (ActivityStack.getInstance().isUnique(currentActivity)) {
				return;
			}

			// Without an error, the like count update is posted through a Handler created here on
			// the main thread.
			if (errorMsg != null && !errorMsg.equals("")) {
				showMessage(errorMsg);
			} else {
				new Handler().post(new LikeCountUpdateRunnable(this));
			}

			// progressDialog is an inherited field; it is dismissed and cleared so nothing
			// dismisses it a second time.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			// silent is set false in the constructor, so dismissProgress runs here.
			if (!silent) {
				dismissProgress();
			}
		}

		@Override
		protected final void onPreExecute() {

		}

		private Void praise() {
			RequestObject obj = new RequestObject();
			obj.appkey = "YOUR_APP_KEY";
			obj.method = "isw.user.praise";
			obj.map.put("type", "2");
			obj.map.put("targetid", targetId);
			obj.map.put("userid", AppConstants.currentUserId);
			String req = RequestBuilder.build(obj);
			parser = new ClickHotAppInfoParser();
			try {
				ResponseObject response = ResponseParser.fetchXml(req, parser);
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}
				if (response.code != null) {
					// Any code other than "1" takes the server's msg as the error, while a null
					// code or an exception becomes the network error string.
					if (!response.code.equals("1")) {
						errorMsg = response.msg;
					}
				} else {
					errorMsg = getResources().getString(R.string.network_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (ActivityStack.getInstance().isUnique(currentActivity)) {
					return null;
				}

				errorMsg = getResources().getString(R.string.network_error);
			}
			return null;
		}
	}

	/**
	 * Caches a row's child views so getView does not look them up on each bind.
	 */
	static final class ViewHolder {
		ImageView icon;
		TextView nameView;
		TextView likeNumView;
		TextView descView;
		ImageView hotIcon;
		ProgressBar loadingBar;
		ImageView likeIcon;
		TextView likeCountView;
	}
}
