/*
 * Shows the work-experience entries of the resume passed in the "userResume" extra as a stack of
 * inflated cells, and returns the edited resume to the caller. showExperiences rebuilds every cell
 * from resume.exercitationList each time the list changes. onActivityResult folds editor results
 * back into that list: request 1 inserts a new entry, request 2 replaces the entry at editIndex,
 * and request 10 swaps in a whole resume. dataChanged records whether the back key must hand the
 * resume back with RESULT_OK.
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
import com.obvalin.innervation.model.Exercitation;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.session.LookupTables;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.TitleBar;

import java.util.List;

public class ExperienceListActivity extends BaseActivity {

	UserResume resume;
	/**
	 * 数据是否改变
	 */
	boolean dataChanged;
	/**
	 * Slot that a request-2 result removes and refills, so it must hold the edited entry's list
	 * position when that editor returns.
	 */
	int editIndex; 

	private TitleBar titleBar;

	/**
	 * 添加经历按钮
	 */
	private TextView addButton;

	/**
	 * 编辑或许进行下一步
	 */
	boolean nextStepMode;

	/**
	 * 显示内容
	 */
	private void showExperiences(List<Exercitation> list) {

		LinearLayout detail = (LinearLayout) findViewById(R.id.ll_educationlist);
		View empty = findViewById(R.id.tvempty_educationlist);
		// Cleared first so that repeated calls after each edit do not stack duplicate cells.
		detail.removeAllViews();

		if (list == null || list.isEmpty()) {
			// 显示空页面
			detail.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);

		} else {

			detail.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);

			// The index i is the real list position handed to the edit listener, so it stays
			// correct even when null or empty entries are skipped.
			for (int i = 0; i < list.size(); i++) {

				Exercitation t = list.get(i);

				if (t == null || t.isEmpty())
					continue;

				View cell = LayoutInflater.from(currentActivity).inflate(
						R.layout.curriculum_item, null);

				TextView timeLabel = (TextView) cell
						.findViewById(R.id.tvTime_curriculumitem);
				TextView titleLabel = (TextView) cell
						.findViewById(R.id.tvName_curriculumitem);
				TextView introLabel = (TextView) cell
						.findViewById(R.id.tvContent_curriculumitem);
				ImageView iconView = (ImageView) cell
						.findViewById(R.id.ivImage_curriculumitem);
				View line = cell.findViewById(R.id.dottedline_curriculumitem);
				cell.findViewById(R.id.btnEdit_curriculumitem).setVisibility(
						View.VISIBLE);

				cell.setOnClickListener(new EditExperienceClickListener(this, i, t));

				// The divider is hidden only under the last list position; if that entry is
				// skipped as empty, the previous cell keeps a visible divider.
				if (i == list.size() - 1) {
					line.setVisibility(View.INVISIBLE);
				} else {
					line.setVisibility(View.VISIBLE);
				}

				// 不显示图标
				iconView.setVisibility(View.GONE);

				// 时间
				if (t.begintime != null && !("").equals(t.begintime)) {

					// Example: begintime "2015-03" and endtime "2017-06" give "2015-03~2017-06",
					// while a missing endtime shows only "2015-03".
					String time = t.begintime;

					if (t.endtime != null && !("").equals(t.endtime)) {
						time = new StringBuilder(time).append("~").append(t.endtime)
								.toString();
					}

					timeLabel.setText(time);
					timeLabel.setVisibility(View.VISIBLE);

				} else {
					timeLabel.setVisibility(View.GONE);
					timeLabel.setText("");
				}

				// 标题
				if (t.entname != null && !("").equals(t.entname)) {

					// The title is built as company/industry/job, with each part followed by a
					// slash. Example: company "A" with no industry and no job gives "A/", which is
					// trimmed to "A".
					String desc = new StringBuilder(t.entname).append("/")
							.toString();

					if (t.industrycode != null && !("").equals(t.industrycode)) {
						desc = new StringBuilder(desc)
								.append(new LookupTables().industries()
										.get(t.industrycode)).append("/")
								.toString();
					}

					if (t.jobname != null && !("").equals(t.jobname)) {
						desc = new StringBuilder(desc).append(t.jobname)
								.toString();
					}

					// 去掉最后一个/
					if (desc.endsWith("/")) {
						// Only the final slash is removed, so inner separators stay.
						desc = desc.substring(0, desc.lastIndexOf("/"));
					}

					titleLabel.setText(desc);
					titleLabel.setVisibility(View.VISIBLE);

				} else {
					titleLabel.setText("");
					titleLabel.setVisibility(View.GONE);
				}

				// 简介
				if (t.jobdesc != null && !("").equals(t.jobdesc)) {
					introLabel.setText(t.jobdesc);
					introLabel.setVisibility(View.VISIBLE);
				} else {
					introLabel.setVisibility(View.GONE);
				}

				detail.addView(cell);
			}
		}
	}

	@Override
	public final void onLoadData() {

		titleBar.applyTheme();
		ButtonStyleUtil.applyStyle(this, (Button) findViewById(R.id.btnsave_educationlist),
				ButtonStyleUtil.Style.ONE);

		ButtonStyleUtil.applyStyle(this, addButton, ButtonStyleUtil.Style.FOUR);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1 && resultCode == RESULT_OK) {

			dataChanged = true;

			Exercitation t = (Exercitation) data
					.getSerializableExtra("exercitation");
			// A new entry goes in at index 0, so it is drawn first.
			resume.exercitationList.add(0, t);

			showExperiences(resume.exercitationList);
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			dataChanged = true;
			Exercitation t = (Exercitation) data
					.getSerializableExtra("exercitation");
			// Removing and then adding at the same index replaces the entry in place.
			resume.exercitationList.remove(editIndex);
			resume.exercitationList.add(editIndex, t);

			showExperiences(resume.exercitationList);
		} else if (requestCode == 10 && resultCode == RESULT_OK) {
			dataChanged = true;
			UserResume r = (UserResume) data.getSerializableExtra("userResume");
			resume = r;
		}else if (requestCode == 10 && resultCode == 10) {
			UserResume r = (UserResume) data.getSerializableExtra("userResume");
			resume = r;
			setResult(10, getIntent().putExtra("userResume", resume));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.educationlist);

		titleBar = new TitleBar(currentActivity, this.findViewById(R.id.title_bar),
				"工作经验", true);
		titleBar.setLeftClickListener(new ExperienceFinishClickListener(this));

		// The "flag" extra only changes the label of the save button to "next step".
		nextStepMode = getIntent().getBooleanExtra("flag", false);
		if (nextStepMode) {
			Button btn = (Button) findViewById(R.id.btnsave_educationlist);
			btn.setText("下一步");
		}

		// The resume extra is required, because showExperiences below reads its list straight
		// away.
		resume = (UserResume) getIntent().getSerializableExtra("userResume");

		Button nextButton = (Button) findViewById(R.id.btnsave_educationlist);
		nextButton.setOnClickListener(new ExperienceNextClickListener(this));

		addButton = titleBar.setRightLabel("添加",
				new AddExperienceClickListener(this));

		showExperiences(resume.exercitationList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回键事件
			if (dataChanged) {
				// The resume is returned only if something changed; otherwise no result is set
				// before finishing.
				setResult(RESULT_OK, getIntent().putExtra("userResume", resume));
			}
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
