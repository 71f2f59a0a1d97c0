/*
 * Shows one mention conversation as a chat and lets the user post a reply to it. onCreate reads
 * the target id and row position from the launching intent, binds DetailAdapter to the details
 * list and starts DetailLoadTask. That task lowers the stored reply count, fetches the
 * conversation and puts the original message first. sendMessage posts the typed text for the same
 * target id. finishWithResult passes the row position and the last message back to the caller,
 * which MentionMeActivity uses to mark its row read.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.MentionMeDetailInfo;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.MentionMeDetailParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.DateUtil;
import com.obvalin.innervation.util.PreferenceStore;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.innervation.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MentionMeDetailActivity extends BaseActivity {

	/**
	 * Backing list for DetailAdapter. DetailLoadTask refills it in place on the UI thread.
	 */
	ArrayList<MentionMeDetailInfo> details = null;
	DetailAdapter detailAdapter = null;
	TextView publishButton;
	EditText messageInput;
	XListView listView;
	private TitleBar titleBar;

	private AQuery query;
	private ImageOptions imageOptions;

	@Override
	public final void onLoadData() {
		if (titleBar != null)
			titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(currentActivity, publishButton,
				ButtonStyleUtil.Style.FIVE);
	}

	/**
	 * messageId, userName and contact are filled from the parser's header fields after a
	 * successful load with a non-empty list.
	 */
	public String messageId;
	public String userName;
	public String contact;
	/**
	 * Conversation id from the intent's "id" extra. It is used both as the detail request id and
	 * as the send target.
	 */
	String targetId = "";
	/**
	 * Row index in the caller's list, or -1 when the intent has no "position" extra. It is put
	 * back into the result only when set.
	 */
	private int position = -1;
	View.OnClickListener publishClickListener = new MentionMeDetailSendClickListener(
			MentionMeDetailActivity.this);

	// Posts the typed message to the target conversation
	static void sendMessage(MentionMeDetailActivity activity) {
		// Disables the publish button and shows progress before posting. In this class the button
		// is re-enabled only in DetailLoadTask.onPostExecute. The content is read from the input
		// as typed.
		ViewUtils.setEnabled(activity.publishButton, false);
		activity.showLoading();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appkey", "YOUR_APP_KEY");
		map.put("method", "isw.user.msg.send");
		map.put("userid", AppConstants.currentUserId);
		map.put("targetid", activity.targetId);
		map.put("content", activity.messageInput.getText().toString());
		new NwConnect().sendRequest("http://203.0.113.10:8070/", map, null,
				NwConnect.HttpMethod.POST, new MentionMeDetailSendCallback(activity));
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	/**
	 * Ensures a home page exists in the same way as MentionMeActivity.goHome, then returns
	 * RESULT_OK with the launching intent as data. The last element of details supplies sendtext
	 * and userid. Example: the header at index 0 plus two replies gives size 3, so index 2, the
	 * second reply, is sent. Nothing is added when details is empty.
	 */
	void finishWithResult() {
		boolean launched = false;
		List<Activity> tasks = ActivityStack.getInstance().activities;
		for (int i = 0; i < tasks.size(); i++) {
			if (tasks.get(i).getClass() == HomePageActicvity.class) {
				launched = true;
				break;
			}
		}
		if (!launched) {
			Intent i = new Intent(MentionMeDetailActivity.this,
					HomePageActicvity.class);
			startActivity(i);
		}
		Intent intent = getIntent();
		if (position != -1) {
			intent.putExtra("position", position);
		}
		if (null != details && details.size() > 0) {
			intent.putExtra("sendtext", details.get(details.size() - 1).content);
			intent.putExtra("userid", details.get(details.size() - 1).userId);

		}
		setResult(Activity.RESULT_OK, intent);
		finish();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mention_me_details);
		// Avatars load through AQuery with rounded corners and both memory and file caching.
		query = new AQuery(MentionMeDetailActivity.this);
		imageOptions = new ImageOptions();
		imageOptions.round = 1000;
		imageOptions.fileCache = true;
		imageOptions.memCache = true;

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar),
				"与和工作小秘书会话", true);
		titleBar.setLeftClickListener(new MentionMeDetailBackClickListener(
				MentionMeDetailActivity.this));
		targetId = getIntent().getStringExtra("id");
		position = getIntent().getIntExtra("position", -1);
		messageInput = (EditText) findViewById(R.id.etInputMsg);
		publishButton = (TextView) findViewById(R.id.btnPublish);
		publishButton.setOnClickListener(publishClickListener);

		listView = (XListView) findViewById(R.id.xlvDetailMentionMe);
		details = new ArrayList<MentionMeDetailInfo>();
		detailAdapter = new DetailAdapter(currentActivity, details);
		listView.setAdapter(detailAdapter);
		// Pulling in either direction is off and the footer hidden, so the conversation is not
		// reloaded by pulling.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.mFooterView.hide();
		listView.setRefreshTime(DateUtil
				.formatCurrentTime((String) null));
		listView.setXListViewListener(new MentionMeDetailListViewListener(
				MentionMeDetailActivity.this));
		showLoading();
		new DetailLoadTask().execute();
	}

	/**
	 * Holds the activity's details list itself rather than a copy, so in-place changes followed by
	 * notifyDataSetChanged update the rows.
	 */
	public final class DetailAdapter extends BaseAdapter {

		private ArrayList<MentionMeDetailInfo> details = null;
		private Context context;

		public DetailAdapter(Context context,
				ArrayList<MentionMeDetailInfo> details) {
			this.context = context;
			this.details = details;
		}

		@Override
		public final int getCount() {
			return this.details.size();
		}

		@Override
		public final Object getItem(int position) {
			return details.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through a ViewHolder stored as the view's tag, so the views are looked
		 * up only when a new row is inflated.
		 */
		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			MentionMeDetailInfo info = details.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.item_mentionme_detail, null);

				holder.mySpeakBar = convertView.findViewById(R.id.my_speak_bar);
				holder.myHead = (ImageView) convertView
						.findViewById(R.id.my_head);
				holder.myName = (TextView) convertView
						.findViewById(R.id.my_name);
				holder.mySpeakContent = (TextView) convertView
						.findViewById(R.id.my_speak_content);
				holder.mySpeakTime = (TextView) convertView
						.findViewById(R.id.my_speak_time);

				holder.serverSpeakBar = convertView
						.findViewById(R.id.server_speak_bar);
				holder.serverName = (TextView) convertView
						.findViewById(R.id.server_name);
				holder.serverSpeakContent = (TextView) convertView
						.findViewById(R.id.server_speak_content);
				holder.serverSpeakTime = (TextView) convertView
						.findViewById(R.id.server_speak_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every branch sets the visibility of both bars because a recycled row keeps whichever
			// bar its previous item showed. Items whose userId equals the current user go in the
			// "my" bar with the user's own avatar. Any other sender goes in the server bar, and a
			// null item hides both bars.
			if (null != info) {
				if (info.userId.equals(AppConstants.currentUserId)) {
					holder.mySpeakBar.setVisibility(View.VISIBLE);
					holder.serverSpeakBar.setVisibility(View.GONE);
					String name = "我";
					if (!TextUtils.isEmpty(info.userName))
						name = info.userName;
					holder.myName.setText(name + " ");
					String imageUrl = HomeFragment.userInfo.headimage;
					// Falls back to a bundled drawable URI when the profile has no head image.
					if (TextUtils.isEmpty(imageUrl))
						imageUrl = "drawable://2130838206";
					query.id(holder.myHead).image(imageUrl, imageOptions);
					holder.mySpeakContent.setText(info.content);
					holder.mySpeakTime.setText(info.dateTime);
				} else {
					holder.mySpeakBar.setVisibility(View.GONE);
					holder.serverSpeakBar.setVisibility(View.VISIBLE);
					String name = "和工作客服";
					if (!TextUtils.isEmpty(info.userName))
						name = info.userName;
					holder.serverName.setText(name + " ");
					holder.serverSpeakContent.setText(info.content);
					holder.serverSpeakTime.setText(info.dateTime);
				}
			}else{
				holder.mySpeakBar.setVisibility(View.GONE);
				holder.serverSpeakBar.setVisibility(View.GONE);
			}
			return convertView;
		}

		private final class ViewHolder {
			public View mySpeakBar;
			public TextView myName;
			public ImageView myHead;
			public TextView mySpeakTime;
			public TextView mySpeakContent;
			public View serverSpeakBar;
			public TextView serverName;
			public TextView serverSpeakTime;
			public TextView serverSpeakContent;
		}
	}

	/**
	 * Loads the conversation off the UI thread into its own details list, which shadows the
	 * activity's field. onPreExecute disables publishing and onPostExecute re-enables it.
	 */
	final class DetailLoadTask extends AsyncTask<Void, Void, Void> {

		private ArrayList<MentionMeDetailInfo> details = null;
		private String errorMessage = "";

		@Override
		protected final Void doInBackground(Void... params) {

			// Each load counts one reply as read. replyCount drops by one, is clamped at zero and
			// is saved under mentionCountKey, so notifyNewMentions compares against the lowered
			// value. Example: 3 becomes 2, while 0 becomes -1 and is clamped back to 0.
			AppConstants.replyCount -= 1;
			AppConstants.replyCount = AppConstants.replyCount < 0 ? 0
					: AppConstants.replyCount;
			new PreferenceStore(MentionMeDetailActivity.this,
					"sh_innervation")
					.saveInt(AppConstants.mentionCountKey,
							AppConstants.replyCount);

			RequestObject dataRequestObject = new RequestObject();
			dataRequestObject.method = "isw.cs.reply.msg.detail";
			dataRequestObject.map.put("id", targetId);
			String xml = RequestBuilder.build(dataRequestObject);
			MentionMeDetailParser parserdata = new MentionMeDetailParser();
			try {
				ResponseObject dataRespanse = ResponseParser.fetchXml(xml,
						parserdata);
				// Follows the same response rules as the list task. Code "1" succeeds, other codes
				// keep msg, and a null code or an exception gives network_error. All of it is
				// skipped when isUnique returns true.
				if (!ActivityStack.getInstance().isUnique(currentActivity)) {
					if (dataRespanse.code != null) {
						if (dataRespanse.code.equals("1")) {
							if (null != dataRespanse.dataList
									&& !dataRespanse.dataList.isEmpty()) {
								for (int i = 0; i < dataRespanse.dataList
										.size(); i++)
									details.add((MentionMeDetailInfo) dataRespanse.dataList
											.get(i));
								// The parser also holds the original message's header fields. They
								// fill messageId, contact and userName and form a new item
								// inserted at index 0, so the chat opens with the original
								// message.
								messageId = parserdata.mId;
								contact = parserdata.mContact;
								userName = parserdata.mUserName;
								MentionMeDetailInfo info = new MentionMeDetailInfo();
								info.userId = parserdata.mUserId;
								info.userName = parserdata.mUserName;
								info.content = parserdata.mContent;
								info.dateTime = parserdata.mDateTime;
								details.add(0, info);
							}
						} else
							errorMessage = dataRespanse.msg;
					} else {
						errorMessage = getResources().getString(
								R.string.network_error);
					}
				}
			} catch (Exception e) {
				if (!ActivityStack.getInstance().isUnique(currentActivity)) {
					errorMessage = getResources().getString(
							R.string.network_error);
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void params) {
			super.onPostExecute(params);
			if (!ActivityStack.getInstance().isUnique(currentActivity)) {
				ViewUtils.setEnabled(publishButton, true);
				if (!errorMessage.equals("")) {
					Toast.makeText(getApplicationContext(), errorMessage,
							Toast.LENGTH_SHORT).show();
				} else {
					// An empty result leaves the previous rows in place, and the adapter is
					// notified either way.
					if (!details.isEmpty()) {
						MentionMeDetailActivity.this.details.clear();
						MentionMeDetailActivity.this.details.addAll(details);
					}
					detailAdapter.notifyDataSetChanged();
				}
				dismissProgress();
				listView.stopRefresh();
			}
		}

		@Override
		protected final void onPreExecute() {
			errorMessage = "";
			details = new ArrayList<MentionMeDetailInfo>();
			super.onPreExecute();
			ViewUtils.setEnabled(publishButton, false);
		}

		@Override
		protected final void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

	}
}
