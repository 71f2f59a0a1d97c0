/*
 * Shows one company's details. onCreate reads the companyId extra, binds the six text views, shows
 * a progress dialog and starts CompanyDetailRunnable on a new thread. The runnable requests and
 * parses the company and reports exactly one outcome through detailsHandler, a
 * CompanyDetailsHandler built with this activity. arg1 is 0 with the company object on success and
 * -1 with an error text otherwise.
 */
package com.obvalin.innervation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.CompanyParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.view.TitleBar;

/**
 * 公司详情
 */
public class CompanyDetailsActivity extends BaseActivity {
	TextView companyNameView, propertyView, tradeView, sizeView, addressView, introduceView;
	ProgressDialog loadingDialog;
	private TitleBar titleBar;
	private String companyId;
	Handler detailsHandler = new CompanyDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companydetails);
		companyId = getIntent().getStringExtra("companyId");
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "公司详情");
		companyNameView = (TextView) findViewById(R.id.tvCompany_companydetails);
		propertyView = (TextView) findViewById(R.id.tvProperty_companydetails);
		tradeView = (TextView) findViewById(R.id.tvTrade_companydetails);
		sizeView = (TextView) findViewById(R.id.tvSize_companydetails);
		addressView = (TextView) findViewById(R.id.tvAddress_companydetails);
		introduceView = (TextView) findViewById(R.id.tvIntroduce_companydetails);
		// Shown before the worker starts, so it is already up when any result arrives; nothing in
		// this class dismisses it.
		loadingDialog = ProgressDialog.show(this, "", getString(R.string.get_info));
		new Thread(new CompanyDetailRunnable()).start();
	}

	@Override
	public final void onLoadData() {
		// titleBar is only assigned in onCreate, so this relies on being called after it.
		titleBar.applyTheme();
	}

	/**
	 * 获取公司详情，结果交给CompanyDetailsHandler：arg1为0带CompanyInfo，为-1带错误信息
	 */
	final class CompanyDetailRunnable implements Runnable {
		@Override
		public void run() {
			RequestObject request = new RequestObject();
			request.method = "isw.ent.detail";
			request.map.put("entid", companyId);
			// Obtained before the try, so every path, exceptions included, fills and sends this
			// one message.
			Message message = detailsHandler.obtainMessage();
			try {
				ResponseObject response = ResponseParser.fetchXml(RequestBuilder.build(request), new CompanyParser());
				// A null code counts as a network failure, and any code other than "1" passes the
				// server's msg along. Code "1" with no rows is still an error, so only a non-empty
				// list sends its first row with arg1 0.
				if (response.code == null) {
					message.arg1 = -1;
					message.obj = getResources().getString(R.string.network_error);
				} else if (!response.code.equals("1")) {
					message.arg1 = -1;
					message.obj = response.msg;
				} else if (response.dataList == null || response.dataList.isEmpty()) {
					message.arg1 = -1;
					message.obj = "网络异常";
				} else {
					message.arg1 = 0;
					message.obj = response.dataList.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.arg1 = -1;
				message.obj = getResources().getString(R.string.network_error);
			}
			message.sendToTarget();
		}
	}
}
