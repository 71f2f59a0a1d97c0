/*
 * Posts a comment on a job lecture whose id comes from the launching intent's "id" extra.
 * submitComment rejects blank text, disables the publish button, shows a progress dialog and sends
 * a POST through NwConnect. CommentPostCallback receives the reply, and the input is limited to
 * 500 by a length watcher that updates a counter view.
 */
package com.obvalin.innervation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvalin.innervation.R;
import com.obvalin.innervation.connection.NwConnect;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.ChineseLengthWatcher;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.TitleBar;

import java.util.HashMap;

/**
 * 发评论
 * {@link JobLectureCommentActivity}
 */
public class JobLectureCommentActivity extends BaseActivity {
	String targetId;

	EditText commentInput;
	TextView submitButton;
	private TitleBar titleBar;
	
	final void submitComment() {
		// The blank check uses the trimmed text, but the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
			Toast.makeText(currentActivity, "请输入评论内容", Toast.LENGTH_SHORT).show();
		} else {
			ViewUtils.setEnabled(submitButton, false);
			showLoading();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("appkey", "YOUR_APP_KEY");
			params.put("method", "isw.joblecture.comment");
			params.put("targetid", targetId);
			params.put("userid", AppConstants.currentUserId);
			// The target type is always "4" here.
			params.put("targettype", "4");
			params.put("content", commentInput.getText().toString());
			new NwConnect().sendRequest("http://203.0.113.10:8070/", params, null, NwConnect.HttpMethod.POST,
					new CommentPostCallback(this));
		}
	}
	
	@Override
	public final void showLoading(){
		// Creates the dialog once with a comment-specific message and reuses it on later calls.
		if(progressDialog==null){
			progressDialog = ProgressDialog.show(this, "", "正在发布评论,请稍后");
			progressDialog.setCanceledOnTouchOutside(false);
		}else{
			progressDialog.show();
		}
	}
	
	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(this, submitButton, ButtonStyleUtil.Style.FOUR);

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joblecture_comment);
		titleBar = new TitleBar(currentActivity, this.findViewById(R.id.titleBar_joblecture_comment), "发评论", true);
		submitButton = titleBar.setRightLabel("发布", new CommentSubmitClickListener(this));
		targetId = this.getIntent().getStringExtra("id");
		commentInput = (EditText) this.findViewById(R.id.joblecture_comment_content_tv);
		TextView numTV = (TextView) this.findViewById(R.id.joblecture_comment_num_tv);
		// The watcher limits the input to 500 and keeps numTV updated as the user types.
		commentInput.addTextChangedListener(new ChineseLengthWatcher(commentInput,numTV,500));
	}
	
}
