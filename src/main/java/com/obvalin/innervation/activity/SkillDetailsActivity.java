/*
 * Shows one skill passed as a PlanInfoVo in the "skill" extra, filling the name and remarks views
 * and hiding each one whose text is null or empty; the left title button acts as back.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.model.PlanInfoVo;

/*
 * 技能详情页面；
 * 
 */

public class SkillDetailsActivity extends BaseActivity {
	@Override
	public final void onLoadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skilldetails);
		// This comes from SkillActivity's child click, where skillname carries the skill type and
		// remarks carries the remark.
		PlanInfoVo skill = (PlanInfoVo) getIntent().getSerializableExtra(
				"skill");
		ImageButton leftButton = (ImageButton) findViewById(R.id.btnLeft_titlelayout);
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		((TextView) findViewById(R.id.tvTitle_titlelayout))
				.setText("\u6280\u80fd\u63a8\u8350");
		findViewById(R.id.btnRight_titlelayout).setVisibility(View.INVISIBLE);
		TextView skillNameView = (TextView) findViewById(R.id.tvSkillName_shilldetails);
		// Empty fields are hidden rather than shown as blank rows; the remarks view below follows
		// the same rule.
		if (skill.skillname != null && !"".equals(skill.skillname)) {
			skillNameView.setText(skill.skillname);
			skillNameView.setVisibility(View.VISIBLE);
		} else
			skillNameView.setVisibility(View.GONE);

		TextView remarksView = (TextView) findViewById(R.id.tvContent_skilldetails);
		if (skill.remarks != null && !"".equals(skill.remarks)) {
			remarksView.setText(skill.remarks);
			remarksView.setVisibility(View.VISIBLE);
		} else
			remarksView.setVisibility(View.GONE);
	}
}
