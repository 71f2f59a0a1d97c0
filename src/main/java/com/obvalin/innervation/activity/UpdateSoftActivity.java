/*
 * Downloads an app update and hands it to the system installer. onCreate reads "softAddress" from
 * the extras and, when it is empty, switches to a full update using "fullUpdateAddress". It then
 * starts UpdateDownloadThread and wires the re-download button. downloadApk streams the file to
 * job.apk and reports progress through progressHandler: what 0 with a "progress" percent, or what
 * 1 on failure. On channel "20", when this is not a full update, the download is combined with the
 * installed APK into job_merge.apk before a VIEW intent with the APK MIME type is launched and the
 * screen finishes.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvalin.diffpatch.DiffPatch;
import com.obvalin.innervation.R;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateSoftActivity extends BaseActivity {
	/**
	 * True when no patch address was given, so the downloaded file is already a complete APK and
	 * the merge step is skipped.
	 */
	private boolean useFullUpdate;
	TextView notiText;
	ProgressBar progressBar;
	private TitleBar titleBar;
	private String fullUpdateAddress;
	Button reDownloadButton;
	String softAddress;
	private String channel;
	Handler progressHandler;

	public UpdateSoftActivity() {
		useFullUpdate = false;
		reDownloadButton = null;
		channel = "";
		progressHandler = new UpdateProgressHandler(this);
	}

	public final void downloadApk(String softurl) {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		File appFile = null;
		File appdir = null;
		try {
			// ServerAddress.resolve builds the full URL from softurl before the connection is
			// opened.
			URL url = new URL(ServerAddress.resolve(softurl));
			conn = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; reads rely on the connection's default.
			conn.setConnectTimeout(15 * 1000);
			is = conn.getInputStream();
			// Can be -1 when the server sends no length, which the percent calculation below
			// handles.
			int contentlength = conn.getContentLength();
			// Uses external storage when it is mounted, otherwise a fixed directory under the
			// app's data path.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				appdir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "innervationjob/apk/");
			} else {
				appdir = new File("/data/data/com.obvalin.innervation/apk");
			}
			if (!appdir.exists()) {
				appdir.mkdirs();
			}
			appFile = new File(appdir.getPath(), "job.apk");
			// Any earlier job.apk is deleted, so an older download's bytes cannot remain in the
			// new file.
			if (appFile.exists()) {
				appFile.delete();
			}
			appFile.createNewFile();
			try {
				// Gives other users read access to the file and search access to the directory; a
				// failure is only logged and the download continues.
				Runtime.getRuntime().exec("chmod 705 " + appdir.getPath());
				Runtime.getRuntime().exec("chmod 604 " + appFile.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			fos = new FileOutputStream(appFile);
			byte[] buffer = new byte[1024];
			int readLength = 0;
			int progress = 0;
			while ((readLength = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readLength);
				progress += readLength;
				// E.g. 512000 of 1024000 bytes gives 50; the long cast keeps progress * 100 from
				// overflowing an int on large files, and an unknown length reports 0 throughout.
				int p = contentlength > 0 ? (int) ((long) progress * 100 / contentlength) : 0;
				// A new message is sent for every chunk of up to 1024 bytes, so the handler
				// receives many progress updates.
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("progress", p);
				msg.what = 0;
				msg.setData(b);
				progressHandler.sendMessage(msg);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			progressHandler.sendEmptyMessage(1);
			return;
		}
		// By default the installer is given the downloaded file itself.
		String path = appFile.getPath();
		channel = DateUtil.getChannelCode(this);
		// On channel 20 the download is a patch that is merged with the installed APK.
		if ("20".equals(channel)) {
			if (!useFullUpdate) {
				String installedApkPath = DateUtil.getApkPath(this);
				try {
					Runtime.getRuntime().exec("chmod 604 " + installedApkPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Makes sure exactly one separator sits between the directory and the merged file
				// name.
				if (appdir.getPath().endsWith(File.separator)) {
					path = appdir.getPath() + "job_merge.apk";
				} else {
					path = appdir.getPath() + File.separator + "job_merge.apk";
				}
				DiffPatch patch = new DiffPatch();
				// Argument order is installed APK, merged output path, then the downloaded file.
				patch.applyPatch(installedApkPath, path, appFile.getPath());
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(currentActivity, reDownloadButton, ButtonStyleUtil.Style.ONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.updateactivity);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), (byte) 0);
		titleBar.setTitle("版本更新");
		notiText = (TextView) findViewById(R.id.tvNoti_update);
		progressBar = (ProgressBar) findViewById(R.id.pb_update);
		reDownloadButton = (Button) findViewById(R.id.btnReDownLoad);
		Bundle extras = getIntent().getExtras();
		// The launching Intent must carry extras, since getExtras() is used without a null check.
		softAddress = extras.getString("softAddress");
		// E.g. an empty or missing "softAddress" makes this a full update using
		// "fullUpdateAddress" instead.
		if (TextUtils.isEmpty(softAddress)) {
			useFullUpdate = true;
			fullUpdateAddress = extras.getString("fullUpdateAddress");
			softAddress = fullUpdateAddress;
		}
		reDownloadButton.setOnClickListener(new UpdateStartClickListener(this));
		// The download starts right away; the button is there for a further attempt.
		new UpdateDownloadThread(this).start();
	}
}
