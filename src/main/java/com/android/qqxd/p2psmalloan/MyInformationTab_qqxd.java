/*
 * Hosts three tabs, each its own activity: the identity page, which gets the phone and name from
 * the intent, the family and job info page, and the attachment list. A RadioGroup whose check
 * listener changes tabs drives the tab widgets. The handler, group, context and TabHost are kept
 * in static fields so that code outside this activity can reach them after onCreate.
 */
package com.android.qqxd.p2psmalloan;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.android.qqxd.p2psmalloan.util.ResourceUtil;

/**
 * 我的资料：身份信息、家庭工作信息、拍录三个页签
 */
@SuppressWarnings("deprecation")
public class MyInformationTab_qqxd extends TabActivity {
	/**
	 * Created again on every onCreate, so it always refers to the latest instance.
	 */
	public static Handler tabSwitchHandler = null;//切换页签
	static RadioGroup radioGroup = null;
	static Context context = null;
	static TabHost tabHost = null;
	RadioButton applyingTab = null;//身份信息
	RadioButton refundingTab = null;//家庭工作信息
	RadioButton refundedTab = null;//拍录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(getApplication(), "layout", "qqxd_activity_myinfo_tabhost"));
		context = getApplication();
		tabSwitchHandler = new MyInformationHandler();
		tabHost = getTabHost();
		String mobilePhone = getIntent().getStringExtra("mobilephone");
		String name = getIntent().getStringExtra("name");
		// Each tab's tag matches its indicator text, and only the first tab's intent carries the
		// mobilephone and name extras.
		tabHost.addTab(tabHost.newTabSpec("tabApplying").setIndicator("tabApplying")
				.setContent(new Intent(this, IdAuthenActivity_qqxd.class).putExtra("mobilephone", mobilePhone).putExtra("name", name)));
		tabHost.addTab(tabHost.newTabSpec("tabRefunding").setIndicator("tabRefunding")
				.setContent(new Intent(this, FamilyJobInfoActivity_qqxd.class)));
		tabHost.addTab(tabHost.newTabSpec("tabRefunded").setIndicator("tabRefunded")
				.setContent(new Intent(this, AttachmentListActivity_qqxd.class)));

		radioGroup = (RadioGroup) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "radiogroup_myinfo"));
		applyingTab = (RadioButton) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "radioButton_applying"));
		refundingTab = (RadioButton) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "radioButton_refunding"));
		refundedTab = (RadioButton) findViewById(ResourceUtil.getResourceId(getApplication(), "id", "radioButton_refunded"));
		// The listener is set before check, so it receives the initial selection of the first
		// button.
		radioGroup.setOnCheckedChangeListener(new MyInformationTabCheckListener(this));
		radioGroup.check(ResourceUtil.getResourceId(getApplication(), "id", "radioButton_applying"));
		findViewById(ResourceUtil.getResourceId(getApplication(), "id", "qqxd_myinfo_return")).setOnClickListener(new MyInformationTabBackListener(this));
	}
}
