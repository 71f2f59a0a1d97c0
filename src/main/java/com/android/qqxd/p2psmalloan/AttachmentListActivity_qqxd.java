/*
 * Shows the user's attachment list: an AsyncTask fetches it in the background with
 * AttachmentsApi.fetchAttachments, then on the UI thread either binds it to the ListView through
 * AttachmentAdapter or puts the server's message in the empty view and a toast. A load runs in
 * onCreate when the network is available and again whenever a child screen returns RESULT_OK. Each
 * load starts requestGuard and shows progressHelper first; afterwards the dialog is dismissed and
 * the response is applied only if requestGuard.tryAcquire() returns true. Add-button and row
 * clicks go to listener classes that are given this activity.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.qqxd.p2psmalloan.adapter.AttachmentAdapter;
import com.android.qqxd.p2psmalloan.api.AttachmentsApi;
import com.android.qqxd.p2psmalloan.entity.Attachment;
import com.android.qqxd.p2psmalloan.entity.json.AttachmentsList;
import com.android.qqxd.p2psmalloan.util.Countdown;
import com.android.qqxd.p2psmalloan.util.LoadingDialog;
import com.android.qqxd.p2psmalloan.util.NetworkUtil;
import com.android.qqxd.p2psmalloan.util.ResourceUtil;

import java.util.List;

/**
 * 附件列表
 */
public class AttachmentListActivity_qqxd extends Activity {
	
	private ListView listView = null;
	private Button addButton = null;//添加按钮
	
	/**
	 * Built in onCreate around handler, started before each fetch and checked once when the fetch
	 * ends.
	 */
	private Countdown requestGuard = null;
	LoadingDialog progressHelper = new LoadingDialog();
	
	TextView emptyView = null;
	AttachmentAdapter adapter = null;
	
	AttachmentLoadTask attachmentTask;//附件列表加载任务
	
	/**
	 * Holds the last successful list; set to null when the server answers with a non-OK status.
	 */
	List<Attachment> attachments;
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		
		// Any other result code, such as a cancelled child screen, leaves the current list as it
		// is.
		if(resultCode==RESULT_OK){
			//重新加载列表数据
			attachmentTask = (AttachmentLoadTask) new AttachmentLoadTask().execute();//加载附件列表任务
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getResourceId(this.getApplication(), "layout", "qqxd_activity_attachment_list"));
		
		this.listView = (ListView)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "listview_attachment"));
		this.addButton = (Button)this.findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "btn_add_attachment"));
		this.emptyView = (TextView)findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "textview_empty"));
		
		// handler is a field initializer, so it is already assigned when onCreate runs and the
		// guard never receives null.
		requestGuard = new Countdown(handler);
		
		// Offline at start gives a toast and loads nothing; no later load happens until a child
		// screen returns RESULT_OK.
		if(!NetworkUtil.isNetworkAvailable(AttachmentListActivity_qqxd.this)){
			Toast.makeText(AttachmentListActivity_qqxd.this, "您的网络出错了，请检查网络连接", Toast.LENGTH_SHORT).show();
		}else{
			attachmentTask = (AttachmentLoadTask) new AttachmentLoadTask().execute();//加载附件列表任务
		}
		
		this.addButton.setOnClickListener(new AttachmentListAddListener(this));
		this.listView.setOnItemClickListener(new AttachmentListItemClickListener(this));
	}
	
	/**
	 * 加载附件列表任务
	 */
	final class AttachmentLoadTask extends AsyncTask {

		@Override
		protected final Object doInBackground(final Object... params) {
			new AttachmentsApi();
			return AttachmentsApi.fetchAttachments("get_attachments");
		}
		@Override
		protected final void onPostExecute(final Object result) {
			AttachmentsList userResponse = (AttachmentsList)result;
			super.onPostExecute(userResponse);
			
			progressHelper.dismiss();
			// When tryAcquire() is false or the response is null, nothing is shown, though the
			// dialog has already been dismissed.
			if (requestGuard.tryAcquire() && userResponse != null) {
				try {
					if(userResponse.ret!=null && userResponse.ret.length()>0){
						// ret has the form status::message, so "ERR::no data" splits into ["ERR",
						// "no data"] and the message goes to the empty view and a toast. A non-OK
						// ret without "::" has no second element, so the index throws and the
						// catch shows the generic error toast.
						String[] reses = userResponse.ret.split("::");
						if("OK".equals(reses[0])){
							
							attachments = userResponse.attachments;
							adapter = new AttachmentAdapter(AttachmentListActivity_qqxd.this, attachments);
							listView.setAdapter(adapter);
							// The empty view appears on its own when the returned list has no
							// items.
							listView.setEmptyView(emptyView);
							
						}else{
							attachments = null;
							emptyView.setText(reses[1]);
							listView.setEmptyView(emptyView);
							Toast.makeText(AttachmentListActivity_qqxd.this, reses[1], Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(AttachmentListActivity_qqxd.this, "获取数据异常，请稍后再试!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground, so the guard is always
			// started before onPostExecute checks it.
			requestGuard.start();
			progressHelper.show(AttachmentListActivity_qqxd.this);
		}
	}
	
	public Handler handler = new AttachmentListHandler(this);
	
}
