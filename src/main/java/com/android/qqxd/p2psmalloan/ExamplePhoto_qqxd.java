/*
 * Shows the example-photo layout and hands clicks on its return view to ExamplePhotoBackListener,
 * which is given this activity; there is no other state or behaviour.
 */
package com.android.qqxd.p2psmalloan;

import android.app.Activity;
import android.os.Bundle;

import com.android.qqxd.p2psmalloan.util.ResourceUtil;

public class ExamplePhoto_qqxd extends Activity {
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtil.getResourceId(this.getApplication(), "layout", "activity_example_photo"));
		
		findViewById(ResourceUtil.getResourceId(this.getApplication(), "id", "qqxd_example_photo_return")).//返回
		setOnClickListener(new ExamplePhotoBackListener(this));
	}
}
