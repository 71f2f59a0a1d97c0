/*
 * Lists jobs for batch resume delivery and sends the chosen ones once the user's membership and
 * resume allow it. onCreate builds the title bar, the commit button and the list, then requests
 * the job list for the ids in the "allId" extra, with BatchDeliveryListCallback taking the reply.
 * The adapter shares the selectedIds set, so the click listeners change that set and then call
 * notifyDataSetChanged and updateCommitButton. Committing either runs the resume check or shows
 * the upgrade dialog. The resume check runs on LoadResumeThread, which returns its results to the
 * UI thread through handler posts.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.BatchDeliveryAdapter;
import com.obvalin.innervation.connection.ResponseParser;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.model.BatchDeliveryObject;
import com.obvalin.innervation.model.RequestObject;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.model.ResumePerfect;
import com.obvalin.innervation.parser.BatchApplyParser;
import com.obvalin.innervation.parser.BatchDeliveryParser;
import com.obvalin.innervation.parser.RequestBuilder;
import com.obvalin.innervation.parser.ResumePerfectParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.ActivityStack;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.util.MemberVipChecker;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.util.ViewUtils;
import com.obvalin.innervation.view.DeliverySuccessDialog;
import com.obvalin.innervation.view.JobDialog;
import com.obvalin.innervation.view.MemberVerificationView;
import com.obvalin.innervation.view.TitleBar;
import com.obvalin.mobileframe.request.RequestSender;
import com.obvalin.mobileframe.util.TimeoutQuery;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BatchDeliveryResumeActivity extends BaseActivity {
	TitleBar titleBar;
	private ListView listView;
	List<BatchDeliveryObject> deliveryObjects;
	BatchDeliveryAdapter adapter;
	/**
	 * Ids of checked jobs. The same set instance goes to the adapter. Because it is a Set, adding
	 * an id that is already checked leaves the size unchanged, and ItemClickListener relies on
	 * that to detect a tap on a checked row.
	 */
	Set<String> selectedIds;
	List<String> allIds;
	TextView commitButton;
	int maxSelectable;//可批量投递岗位的数量

	int count;

	/**
	 * Static, so it is shared by all instances. onActivityResult dereferences it, so
	 * showDeliveryDialog must have created it before that result arrives.
	 */
	static DeliverySuccessDialog deliveryDialog;

	TextView cancelButton;

	/**
	 * True only when the home fragment's user info reports vip "2". CommitClickListener handles
	 * "-1" separately, and every other value gets the upgrade dialog.
	 */
	public static boolean isVip(){

		return "2".equals(HomeFragment.userInfo.getVip());
	}


	/**
	 * Shows the loading view before starting the thread. Every view change the thread makes
	 * afterwards goes through handler posts.
	 */
	final void startPerfectCheck() {
		showLoading();
		new LoadResumeThread().start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only this request code with RESULT_OK is acted on. It closes the delivery dialog and
		// reruns the resume check, so delivery continues after returning. Other request codes,
		// such as the 0 used for MyCurriculumActivity, are ignored.
		if (requestCode == HttpStatus.SC_PROCESSING) {
			if (resultCode == Activity.RESULT_OK) {
				deliveryDialog.dialog.dismiss();

				startPerfectCheck();
			}
		}
	}

	@Override
	public final void onLoadData() {
		// Removes the left button's drawable so the select-all toggle shows only text. The cancel
		// label copies the left button's text colors, so both title labels match the current
		// theme.
		titleBar.applyTheme();

		titleBar.leftButton.setCompoundDrawables(null, null, null, null);
		cancelButton.setBackgroundColor(getResources().getColor(R.color.transparent));
		cancelButton.setTextColor(titleBar.leftButton.getTextColors());

	}

	final class LoadResumeThread extends Thread {//查询简历是否存在及是否完善
		final BatchDeliveryResumeActivity activity = BatchDeliveryResumeActivity.this;

		/**
		 * Possible outcomes: code "1" with a non-empty list posts the first item and leaves msg
		 * null. Code "1" with an empty or null list, a null code, or an exception yields the
		 * network_error string. Any other code shows the server's msg.
		 */
		public void run() {
			RequestObject requestObject = new RequestObject();
			requestObject.method = "isw.user.resume.perfect";
			requestObject.map.put("userid", AppConstants.currentUserId);
			String url = RequestBuilder.build(requestObject);

			String msg = null;
			ResumePerfectParser mDataParser = new ResumePerfectParser();
			// The commit button is disabled through the handler because this worker thread must
			// not touch views directly.
			handler.post(new DisableCommitButtonTask(this));
			try {
				ResponseObject responseObject = ResponseParser.fetchXml(url, mDataParser);

				// When ActivityStack reports this activity as unique, the thread returns at once.
				// That skips the posts and the dismissProgress call below.
				if (ActivityStack.getInstance().isUnique(BatchDeliveryResumeActivity.this)) {
					return;
				}

				String resultCode = responseObject.code;

				if (resultCode != null) {

					if ("1".equals(resultCode)) {

						if (responseObject.dataList != null && !responseObject.dataList.isEmpty()) {
							// Only the first entry of dataList is read. It is cast to
							// ResumePerfect, so the parser must produce that type.
							ResumePerfect resumePerfect = (ResumePerfect) responseObject.dataList.get(0);
							handler.post(new ApplyResumePerfectTask(this, resumePerfect));
							msg = null;
						} else {
							msg = currentActivity.getResources().getString(R.string.network_error);
						}
					} else {
						msg = responseObject.msg;
					}

				} else {
					msg = currentActivity.getResources().getString(R.string.network_error);
				}

			} catch (Exception e) {
				e.printStackTrace();
				if (ActivityStack.getInstance().isUnique(BatchDeliveryResumeActivity.this)) {
					return;
				}
				msg = currentActivity.getResources().getString(R.string.network_error);
			}

			handler.post(new ShowProgressTask(this));
			if (msg != null) {
				final String mMessage = msg;
				handler.post(new ShowMessageTask(this, mMessage));

			}
			dismissProgress();

		}

	}

	/**
	 * isAll selects the variant. True shows the success image with the tracking and "who viewed
	 * me" texts. False shows the membership upgrade prompt with empty state text. isAll and the
	 * caller activity are passed to the click listeners so the buttons can act per variant. The
	 * dialog is stored in the static field that onActivityResult later dismisses.
	 */
	public final void showDeliveryDialog(final BaseActivity currentActivity, boolean isAll) {//批量投递成功的处理
		deliveryDialog = new DeliverySuccessDialog(currentActivity);
		if (isAll) {
			deliveryDialog.imageView.setImageResource(R.drawable.delivery_success_glod);
			deliveryDialog.setTip("");
			deliveryDialog.setTips("");
			deliveryDialog.showUpgradeText("查看投递跟踪");
			deliveryDialog.showStateText("了解谁看过我");
			deliveryDialog.setKnowText("返回");
		} else {
			deliveryDialog.imageView.setImageResource(R.drawable.resume_delivery);
			deliveryDialog.setTip("简历批量投递是金领会员（2元/月）特权，升级后可永久批量投递简历");
			deliveryDialog.setTips("了解一下\"简历批量投递\"");

			deliveryDialog.showUpgradeText("升级并完成投递");
			deliveryDialog.setKnowText("返回");
		}

		deliveryDialog.setUpgradeClickListener(new DeliverListClick(this, isAll, currentActivity));
		deliveryDialog.setStateClickListener(new ReadResumeClick(this, currentActivity));
		deliveryDialog.setKnowClickListener(new FinishOnClick(this, isAll, currentActivity));

		deliveryDialog.dialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batch_delivery_resume_activity);
		titleBar = new TitleBar(currentActivity, findViewById(R.id.batch_delivery_resume_title), "批量投递简历", true);
		titleBar.leftButton.setText("全选");
		// The left title button is relabeled as the select-all toggle, and its text doubles as the
		// toggle state.
		titleBar.setLeftClickListener(new SelectAllClickListener());
		cancelButton = titleBar.setRightLabel("取消", new BatchDeliveryBackClickListener(BatchDeliveryResumeActivity.this));
		commitButton = (TextView) findViewById(R.id.batch_delivery_commit);
		
		ButtonStyleUtil.applyStyle(currentActivity, commitButton, ButtonStyleUtil.Style.ONE);
		
		commitButton.setOnClickListener(new CommitClickListener());
		// Stays disabled until updateCommitButton sees at least one selected job.
		commitButton.setEnabled(false);

		listView = (ListView) findViewById(R.id.batch_delivery_resume_listview);
		listView.setOnItemClickListener(new ItemClickListener());

		selectedIds = new HashSet<String>();
		allIds = new ArrayList<String>();
		deliveryObjects = new ArrayList<BatchDeliveryObject>();
		// The adapter gets the same list and set instances, so changing them and then calling
		// notifyDataSetChanged redraws the rows.
		adapter = new BatchDeliveryAdapter(deliveryObjects, BatchDeliveryResumeActivity.this, selectedIds);
		listView.setAdapter(adapter);
		Intent intent = getIntent();
		String allid = intent.getStringExtra("allId");
		showProgress(getResources().getString(R.string.load_data));
		new RequestSender();
		TimeoutQuery query = new TimeoutQuery(this);
		BatchDeliveryParser.MyRequestBody requestBody = new BatchDeliveryParser.MyRequestBody();
		requestBody.setParameter(AppConstants.currentUserId, allid);
		String logMessage = "userid===" + AppConstants.currentUserId + "  jobIds===" + allid;
		// The progress view opened above stays up until BatchDeliveryListCallback handles this
		// reply. The body carries the current user id and the raw allId string.
		RequestSender.send("http://203.0.113.10:8088/", requestBody, query, new BatchDeliveryListCallback(this));

	}

	/**
	 * For example, 3 selected produces the label with "(已选3)" appended and enables the button. A
	 * count of 0 restores the plain label and disables it.
	 */
	private void updateCommitButton(int numOfSelected) {
		String labelString = "投递简历";
		if (numOfSelected != 0) {
			labelString = "投递简历" + "(已选" + numOfSelected + ")";
			commitButton.setEnabled(true);
		} else {
			commitButton.setEnabled(false);
		}
		commitButton.setText(labelString);
	}

	// 简历不存在时先去填写简历，存在时按是否完善弹出投递提示
	static void onResumePerfectLoaded(BatchDeliveryResumeActivity activity, ResumePerfect resumePerfect) {
		// An existing resume opens the tip dialog, with the isperfect flag passed through. A
		// missing resume starts MyCurriculumActivity for result with request code 0.
		if ("1".equals(resumePerfect.isexists)) {
			if ("1".equals(resumePerfect.isperfect)) {
				activity.showDeliveryTipDialog(true);
			} else {
				activity.showDeliveryTipDialog(false);
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(activity.currentActivity, MyCurriculumActivity.class);
			activity.startActivityForResult(intent, 0);
		}
	}

	static void deselectJob(BatchDeliveryResumeActivity activity, String jobId) {
		// Any removal means not everything is selected, so select-all mode is dropped first. The
		// label then goes back to "全选". Removing an id that is absent changes nothing.
		if (activity.adapter.isSelectAll()) {
			activity.adapter.setSelectAll(false);
		}
		activity.selectedIds.remove(jobId);
		activity.adapter.notifyDataSetChanged();
		activity.updateCommitButton(activity.selectedIds.size());
		activity.titleBar.leftButton.setText("全选");
	}

	static void submitBatchApply(BatchDeliveryResumeActivity activity, String jobIds) {
		activity.showProgress(activity.getResources().getString(R.string.load_data));
		// The commit button is disabled before the request, so it cannot be tapped again while
		// BatchApplyCallback is still pending.
		ViewUtils.setEnabled(activity.commitButton, false);
		new RequestSender();
		TimeoutQuery query = new TimeoutQuery(activity);
		BatchApplyParser.MyRequestBody requestBody = new BatchApplyParser.MyRequestBody();
		requestBody.setParameter(AppConstants.currentUserId, jobIds);
		String logMessage = "userid===" + AppConstants.currentUserId + "  jobIds===" + jobIds;
		RequestSender.send("http://203.0.113.10:8088/", requestBody, query, new BatchApplyCallback(activity));
	}

	/**
	 * The title gets a px10 left margin and vertical centering. The detail text uses the theme
	 * color and opens the curriculum through CurriculumRedirectClickListener. The positive button
	 * carries isPerfect into BatchDeliveryConfirmListener.
	 */
	private void showDeliveryTipDialog(boolean isPerfect) {
		JobDialog tipDialog = new JobDialog(currentActivity, R.layout.batch_delivery_tip_dialog);
		tipDialog.setCanceledOnTouchOutside(true);
		tipDialog.getTitleView().setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipDialog.getTitleView().getLayoutParams();
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.px10);
		tipDialog.getTitleView().setLayoutParams(layoutParams);
		tipDialog.setTitle("投递简历");
		TextView detailView = (TextView) tipDialog.findViewById(R.id.tipEdit_dialog_jobDetials);
		detailView.setTextColor(ThemeUtil.createTheme(currentActivity).themeColor);
		detailView.setOnClickListener(new CurriculumRedirectClickListener(this, tipDialog));
		tipDialog.setNegativeButton("取消", new DialogDismissClickListener(this));
		tipDialog.setPositiveButton("投递", new BatchDeliveryConfirmListener(this, isPerfect));
		tipDialog.show();
	}

	// 升级金领会员后继续投递("delivery")或查看谁看过我("watch")
	final void onDeliveryChosen(String action) {
		// A fresh MemberVerificationView is built for every call. The action string reaches the
		// outcome only through BatchDeliveryDialogListener.
		new MemberVerificationView(currentActivity, new BatchDeliveryDialogListener(this, action)).reset();
	}

	// 选中数达到上限时切换为全选状态
	static void onJobSelected(BatchDeliveryResumeActivity activity) {
		// The test uses equality, so select-all switches on only when the count exactly reaches
		// the limit. With maxSelectable 5, the fifth pick flips the label to "不全选".
		if (activity.selectedIds.size() == activity.maxSelectable) {
			activity.adapter.setSelectAll(true);
			activity.titleBar.leftButton.setText("不全选");
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateCommitButton(activity.selectedIds.size());
	}

	final class CommitClickListener implements View.OnClickListener {
		final BatchDeliveryResumeActivity activity = BatchDeliveryResumeActivity.this;
		@Override
		public void onClick(View v) {
			
			
			// "-1" defers to MemberVipChecker. A member with vip "2" goes straight to the resume
			// check. Every other value sees the upgrade dialog with isAll false.
			if ("-1".equals(HomeFragment.userInfo.getVip())) {	
				new MemberVipChecker(currentActivity,new VipSelectListener(this));

			} else {
				if(isVip()){
					startPerfectCheck();
				}else{
					showDeliveryDialog(currentActivity, false);
				}
				

			}


		}
	}

	private final class SelectAllClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The label text is the only record of the toggle state. Selecting all copies allIds
			// into the set, but the button count shown is maxSelectable, not the set's size.
			if ("全选".equals(titleBar.leftButton.getText().toString())) {
				titleBar.leftButton.setText("不全选");
				adapter.setSelectAll(true);
				selectedIds.clear();
				selectedIds.addAll(allIds);
				adapter.notifyDataSetChanged();
				updateCommitButton(maxSelectable);
			} else {
				titleBar.leftButton.setText("全选");
				adapter.setSelectAll(false);
				selectedIds.clear();
				adapter.notifyDataSetChanged();
				updateCommitButton(0);
			}
		}
	}

	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Rows whose applied flag is "1" ignore taps.
			boolean isapply = "1".equals(deliveryObjects.get(position).applied);
			if (!isapply) {
				String jobId = deliveryObjects.get(position).id;
				View checked = view.findViewById(R.id.item_batch_delivery_icon);
				// Outside select-all mode, a tap at the limit does nothing. Otherwise the id is
				// added, and if the set grew, the row counts as newly selected. If it did not
				// grow, the id was already checked and control falls through to deselect. In
				// select-all mode, every tap deselects.
				if (!adapter.isSelectAll()) {
					if (selectedIds.size() >= maxSelectable) {
						return;
					}

					int hisCount = selectedIds.size();
					selectedIds.add(jobId);
					if (selectedIds.size() > hisCount) {
						onJobSelected(BatchDeliveryResumeActivity.this);
						return;
					}
				}
				deselectJob(BatchDeliveryResumeActivity.this, jobId);
			}
		}
	}

}
