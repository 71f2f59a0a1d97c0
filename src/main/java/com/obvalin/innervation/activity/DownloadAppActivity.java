/*
 * Shows a download screen that fetches an apk from the address in the starting intent's
 * "appAddress" extra and then opens the package installer on it. onCreate wires the views and
 * starts a DownloadAppThread built with this activity. The static downloadApp streams the file to
 * disk and posts progress (what 0) or failure (what 1) to messageHandler. On success it launches
 * the installer and closes the screen.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用下载界面
 * 
 */
public class DownloadAppActivity extends BaseActivity implements View.OnClickListener
{

	ProgressBar progressBar;

	Button restartButton;

	TextView notificationText;

	ImageButton backButton;

	String downloadUrl;
	/**
	 * The handler is built with this activity, and the lint warning about a non-static Handler is
	 * suppressed for it.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new DownloadAppHandler(this);

	/**
	 * Downloads the apk from downloadUrl, reports progress (what 0) or failure (what 1)
	 * to the handler, then opens the installer for the downloaded file.
	 */
	static void downloadApp(DownloadAppActivity activity)
	{
		File apkFile = null;
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try
		{
			// The stored address goes through ServerAddress.resolve before the connection opens,
			// and connecting gives up after 15000 ms.
			connection = (HttpURLConnection) new URL(ServerAddress.resolve(activity.downloadUrl)).openConnection();
			connection.setConnectTimeout(15000);
			inputStream = connection.getInputStream();
			int contentLength = connection.getContentLength();
			File apkDir;
			// When external storage is mounted, the apk goes under its innervationjob/apk folder;
			// otherwise it goes to a fixed path in the app's data directory.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			{
				apkDir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath()))
						.append("/innervationjob/apk/").toString());
			}
			else
			{
				apkDir = new File("/data/data/com.obvalin.innervation/apk");
			}
			if (!apkDir.exists())
			{
				apkDir.mkdirs();
			}
			apkFile = new File(apkDir.getPath(), "teacher.apk");
			// Any earlier teacher.apk is removed, so each run writes a fresh empty file.
			if (apkFile.exists())
			{
				apkFile.delete();
			}
			apkFile.createNewFile();
			// make the apk readable for the package installer
			try
			{
				// A failure to change permissions is only printed, and the download carries on.
				Runtime.getRuntime().exec("chmod 705 " + apkDir.getPath());
				Runtime.getRuntime().exec("chmod 604 " + apkFile.getPath());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			byte[] buffer = new byte[1024];
			outputStream = new FileOutputStream(apkFile);
			int downloaded = 0;
			while (true)
			{
				int read = inputStream.read(buffer);
				if (read == -1)
				{
					inputStream.close();
					outputStream.close();
					break;
				}
				outputStream.write(buffer, 0, read);
				downloaded += read;
				// Percent comes from total bytes so far, not from this chunk alone: with
				// contentLength 2048, the first 1024-byte read gives 1024 * 100 / 2048 = 50.
				int percent = downloaded * 100 / contentLength;
				Message message = new Message();
				message.obj = percent;
				message.what = 0;
				activity.messageHandler.sendMessage(message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure (connection, file or read) posts message 1 and clears apkFile, so the
			// install step below is skipped.
			activity.messageHandler.sendEmptyMessage(1);
			apkFile = null;
		}
		finally
		{
			try
			{
				if (outputStream != null)
				{
					outputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		// This runs only after the finally block has closed the streams and disconnected.
		if (apkFile != null)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apkFile.getPath()), "application/vnd.android.package-archive");
			activity.startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Each call starts a new thread, so pressing restart begins another download.
	 */
	private void startDownload()
	{
		DownloadAppThread downloadThread = new DownloadAppThread(this);
		downloadThread.start();
	}

	@Override
	public final void onLoadData()
	{
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.btnLeft_titlelayout:
			this.finish();
			break;
		case R.id.btnRestart_downloadapp:
			startDownload();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.downloadapp);
		notificationText = (TextView) findViewById(R.id.tvNotification_downloadapp);
		progressBar = (ProgressBar) findViewById(R.id.pb_downloadapp);
		restartButton = (Button) findViewById(R.id.btnRestart_downloadapp);
		Button rightButton = (Button) findViewById(R.id.btnRight_titlelayout);
		TextView titleTextView = (TextView) findViewById(R.id.tvTitle_titlelayout);
		backButton = (ImageButton) findViewById(R.id.btnLeft_titlelayout);
		titleTextView.setText("应用下载");
		// The back, right and restart buttons start hidden while the first download runs.
		backButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		restartButton.setVisibility(View.INVISIBLE);
		Bundle bundle = getIntent().getExtras();
		downloadUrl = bundle.getString("appAddress");
		backButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		startDownload();
	}
}
