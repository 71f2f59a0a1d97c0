/*
 * Shows a chain of statistics panels for the user passed in the info extra. Five fragments are
 * created up front, each bound to its own column container, but only the first is added at start.
 * When a panel reports onStatLoaded, its type is used as a list index and the next panel is shown,
 * so the panels load one after another down the page. The chain ends at the last panel or on a
 * graduate-search result, and the footer is then hidden.
 */
package com.obvalin.innervation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.fragment.CompanyStatisticsFragment;
import com.obvalin.innervation.fragment.HomeFragment;
import com.obvalin.innervation.fragment.TradeStatFragment;
import com.obvalin.innervation.fragment.VocationStatFragment;
import com.obvalin.innervation.model.UserInfo;
import com.obvalin.innervation.util.Marker;

import java.util.ArrayList;

public class JobStatisticsActivity extends BaseActivity implements TradeStatFragment.StatCallback, Marker {
    private ArrayList<Fragment> fragments = null;
    private int[] columnIds;
    private UserInfo userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobstatistics);

        // The info extra must hold a UserInfo, because its fields are read for the header text
        // below.
        userInfo = (UserInfo) getIntent().getSerializableExtra("info");
        fragments = new ArrayList<Fragment>();
        // columnIds[i] is the container for fragments[i], so both orders must match. The
        // TradeStatFragment types 1, 3 and 4 equal their list indexes, which lets onStatLoaded use
        // type + 1 as the next index.
        columnIds = new int[5];
        columnIds[0] = R.id.llVocation_jobstatisics;
        columnIds[1] = R.id.llTrade_jobstatisics;
        columnIds[2] = R.id.llCompany_jobstatisics;
        columnIds[3] = R.id.llGraduate_jobstatisics;
        columnIds[4] = R.id.llGoAbroad_jobstatisics;

        VocationStatFragment vocationStatFragment = VocationStatFragment.newInstance(userInfo, this);
        TradeStatFragment tradeStatFragment = TradeStatFragment.newInstance(1, R.id.llTrade_jobstatisics, userInfo, "在什么行业", this);
        CompanyStatisticsFragment companyStatisticsFragment = CompanyStatisticsFragment.newInstance(userInfo, "在什么样的公司里", this);
        TradeStatFragment graduateStatFragment = TradeStatFragment.newInstance(3, R.id.llGraduate_jobstatisics, userInfo, "最常考的专业", this);
        TradeStatFragment abroadStatFragment = TradeStatFragment.newInstance(4, R.id.llGoAbroad_jobstatisics, userInfo, "最常考去的国家", this);

        fragments.add(vocationStatFragment);
        fragments.add(tradeStatFragment);
        fragments.add(companyStatisticsFragment);
        fragments.add(graduateStatFragment);
        fragments.add(abroadStatFragment);

        ((TextView) findViewById(R.id.tvTitle_titlelayout)).setText("学长去向");
        ((TextView) findViewById(R.id.tvMajor_jobstatisics)).setText(userInfo.edubackgroundname + " " + userInfo.universityname + " " + userInfo.majorname);

        ((Button) findViewById(R.id.btnRight_titlelayout)).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(R.id.btnLeft_titlelayout)).setOnClickListener(new JobStatisticsFinishClickListener(this));
        // Only the first panel is added here; the others follow through onStatLoaded.
        showFragment(0);
    }

    /**
     * Only the fragment at index is acted on. Its column's child views are removed first, and only
     * when fragment.isAdded() is false.
     */
    private void showFragment(int index) {
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ((LinearLayout) findViewById(columnIds[index])).removeAllViews();
                    // The column is emptied of whatever views the layout put there before the
                    // fragment is added into it.
                    ft.add(columnIds[index], fragment);
                }
                ft.show(fragment);
            }
        }
        ft.commit();
    }

    @Override
    public final void onLoadData() {

    }

    /**
     * 由链接打开时(NotificationDetails.openPage)，带上当前用户的专业信息
     */
    public void skipPage(BaseActivity baseActivity) {
        // The intent carries HomeFragment's static userInfo, not this instance's field, so the
        // method uses no instance state.
        Intent intent = new Intent(baseActivity, JobStatisticsActivity.class);
        intent.putExtra("info", HomeFragment.userInfo);
        baseActivity.startActivity(intent);
    }

    @Override
    public final void onStatLoaded(int type, boolean isSearchGraduate) {
        // Types 3 and 4 reveal their own buttons; a graduate-search load then hides the button
        // again and ends the chain.
        if (type == 3) {
            findViewById(R.id.btnGraduate_jobstatistics).setVisibility(View.VISIBLE);
        } else if (type == 4) {
            findViewById(R.id.btnGoAbord_jobstatistics).setVisibility(View.VISIBLE);
        }
        if (isSearchGraduate) {
            if (type == 3) {
                findViewById(R.id.btnGraduate_jobstatistics).setVisibility(View.GONE);
            } else if (type == 4) {
                findViewById(R.id.btnGoAbord_jobstatistics).setVisibility(View.GONE);
            }
        } else {
            // Otherwise the next panel is shown and the footer stays visible. For example, type 1
            // shows index 2, while type 4, the last, falls through and hides the footer.
            if (type + 1 < fragments.size()) {
                findViewById(R.id.llFooterView_jobstatistics).setVisibility(View.VISIBLE);
                showFragment(type + 1);
                return;
            }
        }
        findViewById(R.id.llFooterView_jobstatistics).setVisibility(View.GONE);
    }
}
