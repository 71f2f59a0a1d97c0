/*
 * Hosts a two-tab screen that swaps a topic fragment and a result fragment into R.id.fragment,
 * with the "tab" extra set to "1" opening the result tab first. Both fragments are created lazily
 * and reused on later tab switches. The result fragment gets a JobExamHandler when created, and
 * its loadResults is called at most once per activity instance, guarded by resultLoaded.
 */
package com.obvalin.innervation.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.JobExamResultFragment;
import com.obvalin.innervation.fragment.JobExamTopicFragment;
import com.obvalin.innervation.util.ThemeUtil;
import com.obvalin.innervation.view.TitleBar;

/**
 *
 * 我的职业测评活动
 *
 */
@SuppressLint("ResourceAsColor")
public class JobExamActivity extends BaseActivity implements View.OnClickListener {

	private JobExamTopicFragment topicFragment;
	private JobExamResultFragment resultFragment;

	/** 测评结果是否已开始加载的标记 */
	boolean resultLoaded = false;

	// 标题栏
	private TitleBar mTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_job_exam);
		mTitleBar = new TitleBar(currentActivity, findViewById(R.id.titleBar_act_job_exam), "职业测评", true);

		findViewById(R.id.layout_topic).setOnClickListener(this);
		findViewById(R.id.layout_result).setOnClickListener(this);

		String tab = "0";
		if(getIntent().hasExtra("tab")){
			tab = getIntent().getStringExtra("tab");
		}

		// tab 为 "1" 时打开测评结果页，否则打开测评题目页
		if ("1".equals(tab)) {
			// Initial tab selection goes through onClick so it gets the same styling and fragment
			// handling as a user tap.
			onClick(findViewById(R.id.layout_result));
		} else {
			onClick(findViewById(R.id.layout_topic));
		}
	}

	/**
	 * Tab 1 marks the topic tab as selected (left background, white topic text); any other value
	 * marks the result tab.
	 */
	@SuppressLint("ResourceAsColor")
	private void updateTabStyle(int tab) {
		// 根据选中的标签切换背景和文字颜色
		if (1 == tab) {
			((LinearLayout) findViewById(R.id.layout_topic_result)).setBackgroundResource(ThemeUtil.createTheme(this).doubleBtnLeftBg);
			((TextView) findViewById(R.id.tv_exam_topic)).setTextColor(Color.WHITE);
			((TextView) findViewById(R.id.tv_exam_resule)).setTextColor(Color.BLACK);
		} else {
			((LinearLayout) findViewById(R.id.layout_topic_result)).setBackgroundResource(ThemeUtil.createTheme(this).doubleBtnRightBg);
			((TextView) findViewById(R.id.tv_exam_topic)).setTextColor(Color.BLACK);
			((TextView) findViewById(R.id.tv_exam_resule)).setTextColor(Color.WHITE);
		}
	}

	@Override
	public final void onLoadData() {
		if (mTitleBar != null) {
			mTitleBar.applyTheme();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_topic:
			updateTabStyle(1);
			if (topicFragment == null) {
				topicFragment = new JobExamTopicFragment();
			}
			// replace removes the other fragment from the container, while the reused instance
			// keeps its fields for the next switch.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment, topicFragment).commit();
			break;
		case R.id.layout_result:
			updateTabStyle(2);
			if (resultFragment == null) {
				resultFragment = new JobExamResultFragment();
                resultFragment.setHandler(new JobExamHandler(this));

			}

			getSupportFragmentManager().beginTransaction().show(resultFragment).replace(R.id.fragment, resultFragment).commit();

			// The flag lives on the activity, so switching back to the result tab does not call
			// loadResults again.
			if (!resultLoaded) {
				// 结果页面只要load一次load完就可以了
				resultLoaded = true;
				resultFragment.loadResults();
			}
			break;
		default:
			break;
		}
	}

}
