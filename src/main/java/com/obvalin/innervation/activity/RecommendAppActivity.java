/*
 * Promotes a related app and leads the user to download it. queryLatestApp posts a JSON request
 * for the latest release, and its answer goes to SearchUpdateCallback. openDownload saves a
 * non-empty address in preferences and opens DownloadAppActivity with it; a null or empty address
 * shows a notice instead. The handler is built in the constructor, and preferences is set in
 * onCreate, which must run before openDownload.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.util.PreferenceStore;

import java.util.HashMap;

import org.json.JSONObject;

public class RecommendAppActivity extends BaseActivity {
	@SuppressLint("HandlerLeak")
	Handler latestAppHandler;
	PreferenceStore preferences;

	public RecommendAppActivity() {
		latestAppHandler = new RecommendAppHandler(this);
	}

	// Stores the download address and opens the download screen, or tells the user the app is not out yet
	static void openDownload(RecommendAppActivity activity, String address) {
		if (address != null && !"".equals(address)) {
			// The address is stored under "FAMILYAPP_ADDRESS" and also passed in the intent as
			// "appAddress".
			activity.preferences.saveString("FAMILYAPP_ADDRESS", address);
			Intent intent = new Intent();
			intent.setClass(activity, DownloadAppActivity.class);
			intent.putExtra("appAddress", address);
			activity.startActivity(intent);
		} else {
			activity.showMessage("9月5日正式发布，等你体验");
		}
	}

	// Asks the server for the latest app release
	static void queryLatestApp(RecommendAppActivity activity) {
		activity.showLoading();
		String bean = "";
		try {
			// The request is built as
			// {"method":"findLatestApp","appCode":"MOBILE","param":{"platform":"2","appType":"5"}}.
			// If building it throws, bean stays empty and the request is still sent.
			JSONObject param = new JSONObject();
			param.put("platform", "2");
			param.put("appType", "5");
			JSONObject request = new JSONObject();
			request.put("method", "findLatestApp");
			request.put("appCode", "MOBILE");
			request.put("param", param);
			bean = request.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// The whole JSON text travels as the single form field "mobileBean" in a POST.
		map.put("mobileBean", bean);
		new NwConnect()
				.sendRequest("http://203.0.113.62:8062/dispatch.rpc", map, null, NwConnect.HttpMethod.POST,
						new SearchUpdateCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommendapp);
		// The preferences file "sh_innervation" is where openDownload later saves the address.
		preferences = new PreferenceStore(this, "sh_innervation");
		((TextView) findViewById(R.id.tvTitle_titlelayout))
				.setText("动感家教应用推荐");
		((Button) findViewById(R.id.btnRight_titlelayout)).setVisibility(View.INVISIBLE);
		((ImageButton) findViewById(R.id.btnLeft_titlelayout))
				.setOnClickListener(new RecommendAppBackClickListener(this));
		((Button) findViewById(R.id.btndownload_recommendapp))
				.setOnClickListener(new RecommendAppDownloadClickListener(this));
	}

	@Override
	public final void onLoadData() {
	}
}
