/*
 * Lists a resume's project experiences in the shared list layout; adding and editing happen on
 * other pages. onCreate takes the "userResume" extra and the "flag" mode, wires the title bar and
 * bottom button, and draws resume.projectExperienceList. onActivityResult inserts or replaces
 * entries and redraws them. Each accepted result sets dirty, which makes the back key return the
 * resume with RESULT_OK. editIndex must hold the edited row's position when an edit result
 * arrives.
 */
package com.obvalin.innervation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.ProjectExperience;
import com.obvalin.innervation.model.UserResume;
import com.obvalin.innervation.util.ButtonStyleUtil;
import com.obvalin.innervation.view.TitleBar;

import java.util.List;

/**
 * 项目经验列表页面
 */
public class ProjectExperienceListActivity extends BaseActivity {
	// 标题栏上的添加按钮
	private TextView addButton;
	/**
	 * Built in onCreate and styled later in onLoadData.
	 */
	private TitleBar titleBar;
	
	// 简历信息
	UserResume resume;
	// 是否有修改过
	boolean dirty;
	// 当前编辑的项目经验记录编号
	int editIndex;
	// 当前页的录入模式：true为下一步，false为返回
	boolean nextStepMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reuses the education list layout, so the button and list ids used below all end in
		// "_educationlist".
		super.onCreate(savedInstanceState);
		// 初始化页面布局
		setContentView(R.layout.educationlist);		

		// 主要的标题
		titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "项目经验", true);
		// 获取传递过来的简历信息
		resume = (UserResume) getIntent().getSerializableExtra("userResume");
		// 执行返回操作
		titleBar.setLeftClickListener(new ExperienceBackClickListener(this));
		
		// 提取标识：true为下一步，false为返回
		nextStepMode = getIntent().getBooleanExtra("flag", false);
		if (nextStepMode) {
			// 修改保存按钮标题为：下一步
			((Button)findViewById(R.id.btnsave_educationlist)).setText("下一步");
		}
		
		// 执行下一步操作
		findViewById(R.id.btnsave_educationlist).setOnClickListener(new ExperienceSaveClickListener(this));
		
		// 标题栏右侧的添加按钮
		addButton = titleBar.setRightLabel("添加", new AddProjectExperienceClickListener(this));
		
		// 渲染项目经验列表
		renderExperienceList(resume.projectExperienceList);
	}
	
	// 应用标题栏和按钮的样式
	@Override
	public final void onLoadData() {
		// There is no null check here, so this relies on onCreate having already set titleBar.
		titleBar.applyTheme();
		
		// 保存下一步
		ButtonStyleUtil.applyStyle(this, (Button) findViewById(R.id.btnsave_educationlist),
				ButtonStyleUtil.Style.ONE);
		// 添加
		ButtonStyleUtil.applyStyle(this, addButton, ButtonStyleUtil.Style.FOUR);
	}
	
	// 激活其他页面返回时
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results come back under "projectExperience". Request 1 adds at index 0, so the newest
		// entry shows first.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 添加经验
			dirty = true;
			ProjectExperience pe = (ProjectExperience) data.getSerializableExtra("projectExperience");
			resume.projectExperienceList.add(0, pe);
			// 重新渲染
			renderExperienceList(resume.projectExperienceList);
			
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// 编辑经验
			dirty = true;
			ProjectExperience pe = (ProjectExperience) data.getSerializableExtra("projectExperience");
			// Removing and then adding at editIndex keeps the order. An editIndex outside
			// 0..size-1 makes remove throw IndexOutOfBoundsException.
			resume.projectExperienceList.remove(editIndex);
			resume.projectExperienceList.add(editIndex, pe);
			// 重新渲染
			renderExperienceList(resume.projectExperienceList);
		}
	}
	
	// 渲染项目经验列表
	private void renderExperienceList(List<ProjectExperience> experienceList) {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_educationlist);
		View tvempty = findViewById(R.id.tvempty_educationlist);
		
		// Clearing first means the empty branch leaves no old rows on screen.
		ll.removeAllViews(); // 清理所有子View
		if (experienceList == null || experienceList.isEmpty()) {
			ll.setVisibility(View.GONE);
			tvempty.setVisibility(View.VISIBLE);
			return;
		}
		ll.setVisibility(View.VISIBLE);
		tvempty.setVisibility(View.GONE);
		
		// 添加新的View
		for (int i = 0; i < experienceList.size(); i++) {
			final ProjectExperience experience = experienceList.get(i);
			if (experience == null) return;
			
			View viewItem = LayoutInflater.from(currentActivity).inflate(R.layout.curriculum_item, null);
			TextView tvTime = (TextView) viewItem.findViewById(R.id.tvTime_curriculumitem); // 时间
			TextView tvName = (TextView) viewItem.findViewById(R.id.tvName_curriculumitem); // 项目名 / 职位
			TextView tvContent = (TextView) viewItem.findViewById(R.id.tvContent_curriculumitem); // 描述信息
			ImageView ivImage = (ImageView) viewItem.findViewById(R.id.ivImage_curriculumitem); // 相册封面
			View dottedline = viewItem.findViewById(R.id.dottedline_curriculumitem); // 分割线
			View doublearrows = viewItem.findViewById(R.id.btnEdit_curriculumitem); // 编辑按钮
			
			doublearrows.setVisibility(View.VISIBLE);
			
			//编辑项目经验
			viewItem.setOnClickListener(new EditProjectExperienceClickListener(this, i, experience));
			
			// 最后一条记录不显示分割线
			if (i == experienceList.size() - 1) {
				dottedline.setVisibility(View.INVISIBLE);
			} else {
				dottedline.setVisibility(View.VISIBLE);
			}
			
			// 时间
			String time = "";
			// Time shows only when the start time is set and resume.userInfo.identity is "1", so
			// userInfo must not be null here. For example, "2018.03" and "2018.12" give
			// "2018.03~2018.12", and with no end time the result is just "2018.03".
			if (!TextUtils.isEmpty(experience.begintime)
					&& "1".equals(resume.userInfo.identity)) {
				// 开始时间~结束时间
				time = experience.begintime;
				if (!TextUtils.isEmpty(experience.endtime)) {
					time += "~" + experience.endtime;
				}
			}
			if (!TextUtils.isEmpty(time)) {
				tvTime.setText(time);
				tvTime.setVisibility(View.VISIBLE);
			} else {
				tvTime.setText("");
				tvTime.setVisibility(View.GONE);
			}
			
			// 项目名称、职位
			String nameposition = "";
			// Name and position are joined with "/", and a trailing slash is cut when there is no
			// position, so "App" alone stays "App".
			if (!TextUtils.isEmpty(experience.name)) {
				nameposition += experience.name + "/";
			}
			if (!TextUtils.isEmpty(experience.position)) {
				nameposition += experience.position;
			}
			if (nameposition.endsWith("/")) {
				nameposition = nameposition.substring(0, nameposition.lastIndexOf("/"));
			}
			tvName.setText(nameposition);
			tvName.setVisibility(View.VISIBLE);
			
			// When both are empty the name line is hidden rather than left blank.
			if(TextUtils.isEmpty(experience.name) && TextUtils.isEmpty(experience.position)){
				tvName.setText("");
				tvName.setVisibility(View.GONE);
			}
			
			// 装载数据
			if (!TextUtils.isEmpty(experience.content)) {
				tvContent.setText(experience.content);
				tvContent.setVisibility(View.VISIBLE);
			} else {
				tvContent.setVisibility(View.GONE);
			}

			// 项目经验不显示图片
			ivImage.setVisibility(View.GONE);
			
			// 添加项目经验项
			ll.addView(viewItem);
		}
		
	}
	
	// 返回键：有修改时把简历带回上一页
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(dirty){
					// Only a changed resume is returned; otherwise the default result applies.
					setResult(Activity.RESULT_OK, getIntent().putExtra("userResume", resume));
				}
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}
	
}
