/*
 * Lists the education entries of the UserResume passed in the intent, rebuilding every row from
 * eduList after each change. Add and edit screens return an entry through onActivityResult:
 * request code 1 inserts it at the front and code 2 replaces the entry at currentIndex. Request
 * code 10 brings the resume back from later wizard pages. resumeChanged records any change, so
 * back returns the resume with RESULT_OK; a result code of 10 from later pages is passed straight
 * up and closes this screen.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.TitleBar;

import java.util.List;

/**
 * 教育背景列表（简历向导第一步）
 */
public class EducationListActivity extends BaseActivity {

	// 简历信息
	UserResume userResume;
	// 是否有修改过
	boolean resumeChanged;
	// 当前页的录入模式：true为下一步，false为返回
	boolean nextStepFlag;
	// 当前编辑的教育经历记录编号
	int currentIndex;

	private TitleBar titleBar;

	// 标题栏上的添加按钮
	private TextView addButton;

	/**
	 * 显示教育经历
	 */
	private void showEducations(List<UserInfo> list) {

		LinearLayout detail = (LinearLayout) findViewById(R.id.ll_educationlist);
		View empty = findViewById(R.id.tvempty_educationlist);
		// Cleared first, so repeated calls after each change do not stack duplicate rows.
		detail.removeAllViews();

		if (list == null || list.isEmpty()) {
			// 显示空页面
			detail.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
			return;
		}

		detail.setVisibility(View.VISIBLE);
		empty.setVisibility(View.GONE);

		for (int i = 0; i < list.size(); i++) {
			UserInfo info = list.get(i);
			// Null or empty entries are skipped, but i still counts them, so the index given to
			// the click listener stays the entry's position in eduList.
			if (info == null || info.isEmpty())
				continue;

			View cell = LayoutInflater.from(currentActivity).inflate(R.layout.curriculum_item, null);
			TextView timeLabel = (TextView) cell.findViewById(R.id.tvTime_curriculumitem);
			TextView titleLabel = (TextView) cell.findViewById(R.id.tvName_curriculumitem);
			TextView introLabel = (TextView) cell.findViewById(R.id.tvContent_curriculumitem);
			ImageView iconView = (ImageView) cell.findViewById(R.id.ivImage_curriculumitem);
			View line = cell.findViewById(R.id.dottedline_curriculumitem);
			cell.findViewById(R.id.btnEdit_curriculumitem).setVisibility(View.VISIBLE);

			cell.setOnClickListener(new EducationEditClickListener(this, i, info));

			// Decided by list position: the separator is hidden only on the row for the last index
			// of the list.
			line.setVisibility(i == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
			iconView.setVisibility(View.GONE);
			introLabel.setVisibility(View.GONE);

			// 就读时间
			if (info.begintime != null && !"".equals(info.begintime)) {
				// With both dates set, the label reads the shortened begin date, a tilde, then the
				// shortened end date. With no begin date the label is hidden, even when an end
				// date exists.
				String time = AddEducationActivity.shortenDate(info.begintime);
				if (info.endtime != null && !"".equals(info.endtime)) {
					time += "~" + AddEducationActivity.shortenDate(info.endtime);
				}
				timeLabel.setText(time);
				timeLabel.setVisibility(View.VISIBLE);
			} else {
				timeLabel.setText("");
				timeLabel.setVisibility(View.GONE);
			}

			// 学校/学历/专业
			if (info.universityname != null && !"".equals(info.universityname)) {
				String desc = info.universityname + "/";
				if (info.edubackgroundname != null && !"".equals(info.edubackgroundname)) {
					desc += info.edubackgroundname + "/";
				}
				if (info.majorname != null && !"".equals(info.majorname)) {
					desc += info.majorname;
				}
				// Drops one trailing slash. A school with no degree or major gives "school/",
				// trimmed to "school"; a school and degree without a major gives "school/degree".
				if (desc.endsWith("/")) {
					desc = desc.substring(0, desc.lastIndexOf("/"));
				}
				titleLabel.setText(desc);
				titleLabel.setVisibility(View.VISIBLE);
			} else {
				titleLabel.setText("");
				titleLabel.setVisibility(View.GONE);
			}

			detail.addView(cell);
		}
	}

	@Override
	public final void onLoadData() {
		if (titleBar != null) {
			titleBar.applyTheme();
		}
		ButtonStyleUtil.applyStyle(this, (Button) findViewById(R.id.btnsave_educationlist),
				ButtonStyleUtil.Style.ONE);
		ButtonStyleUtil.applyStyle(this, addButton, ButtonStyleUtil.Style.FOUR);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// 添加教育经历
			resumeChanged = true;
			// New entries go in at index 0, so they show first.
			userResume.eduList.add(0, (UserInfo) data.getSerializableExtra("eduInfo"));
			showEducations(userResume.eduList);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// 修改教育经历
			resumeChanged = true;
			// currentIndex must still hold the position of the row whose edit screen returned.
			userResume.eduList.remove(currentIndex);
			userResume.eduList.add(currentIndex, (UserInfo) data.getSerializableExtra("eduInfo"));
			showEducations(userResume.eduList);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			// 简历已在后面的页面更新
			resumeChanged = true;
			// Only the stored resume is replaced; the list is not redrawn here.
			userResume = (UserResume) data.getSerializableExtra("userResume");
		} else if (requestCode == 10 && resultCode == 10) {
			// 向导完成：带回结果并关闭本页
			userResume = (UserResume) data.getSerializableExtra("userResume");
			// Result code 10 and the resume go back to this screen's caller.
			setResult(10, getIntent().putExtra("userResume", userResume));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.educationlist);

		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "教育背景", true);
		titleBar.setLeftClickListener(new EducationListBackListener(this));

		// showEducations at the end of onCreate reads this resume's eduList, so the extra must be
		// present.
		userResume = (UserResume) getIntent().getSerializableExtra("userResume");

		nextStepFlag = getIntent().getBooleanExtra("flag", false);
		if (nextStepFlag) {
			((Button) findViewById(R.id.btnsave_educationlist)).setText("下一步");
		}
		findViewById(R.id.btnsave_educationlist).setOnClickListener(new EducationListNextListener(this));

		addButton = titleBar.setRightLabel("添加", new AddEducationClickListener(this));

		showEducations(userResume.eduList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (resumeChanged) {
				// Without changes no result is set, so the caller gets the default cancelled
				// result.
				setResult(RESULT_OK, getIntent().putExtra("userResume", userResume));
			}
			this.finish();
		}
		// Still called after finish, so the base class also sees the back key.
		return super.onKeyDown(keyCode, event);
	}
}
