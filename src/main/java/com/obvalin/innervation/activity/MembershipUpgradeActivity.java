/*
 * Hosts MembershipUpgradeConfirmFragment, handing it the membersSign extra as its sign argument,
 * and reports finish through a static callback.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.MembershipUpgradeConfirmFragment;

public class MembershipUpgradeActivity extends BaseActivity {
	FragmentManager fragmentManager;
	
	@Override
	public final void onLoadData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.membership_upgrade_activity);
		
		Intent intent = getIntent();
		// getInt returns 0 when membersSign is missing from the extras.
		int sign = intent.getExtras().getInt("membersSign");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		MembershipUpgradeConfirmFragment mbupcfmf = new MembershipUpgradeConfirmFragment();
		Bundle data=new Bundle();
		data.putInt("sign", sign);
		mbupcfmf.setArguments(data);
		fragmentTransaction.replace(R.id.membership_upgrade_parent, mbupcfmf);
		fragmentTransaction.commit();
	}

	@Override
	public void finish() {
		super.finish();
		// onFinish runs after super.finish with no null check, so setFinishCallback must be called
		// before this screen finishes.
		finishCallback.onFinish();
	}
	/**
	 * Static, so every instance shares one callback and the last setFinishCallback call wins.
	 */
	private static FinishCallback finishCallback;
	public interface FinishCallback {
		public void onFinish();
	}
	public static void setFinishCallback(final FinishCallback cb) {
		finishCallback = cb;
	}
}
