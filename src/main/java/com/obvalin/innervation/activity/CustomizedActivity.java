/*
 * Hosts a CustomizedResultFragment in R.id.custom_activity_view and hands it the launch intent's
 * type flag, origin and two parcelable lists as arguments. The fragment may consume back presses
 * before the activity does.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.CustomizedResultFragment;

/**
 * 定制宣讲会：承载定制结果界面（CustomizedResultFragment）及定制成功界面
 */
public class CustomizedActivity extends BaseActivity {

    @Override
    public final void onLoadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customized_activity);

        Intent intent = getIntent();
        Bundle args = new Bundle();
        // type "1" 表示已有定制
        args.putInt("isOrdering", "1".equals(intent.getStringExtra("type")) ? 1 : 0);
        // 从选择学校界面进入时带回本地列表与服务器列表
        args.putString("whostart", intent.getStringExtra("whostart"));
        // A missing list extra comes back as null and is stored as null, so the fragment has to
        // cope with absent lists.
        args.putParcelableArrayList("locallist", intent.getParcelableArrayListExtra("locallist"));
        args.putParcelableArrayList("networklist", intent.getParcelableArrayListExtra("networklist"));
        CustomizedResultFragment resultFragment = new CustomizedResultFragment();
        resultFragment.setArguments(args);
        // Runs on every onCreate, so after recreation a fresh fragment replaces whatever the
        // container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.custom_activity_view, resultFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // 结果界面处于编辑状态时，返回只退出编辑
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.custom_activity_view);
        if (fragment instanceof CustomizedResultFragment && ((CustomizedResultFragment) fragment).handleBackPressed()) {
            return;
        }
        // Reached when the fragment is another type or handleBackPressed returns false.
        super.onBackPressed();
    }
}
