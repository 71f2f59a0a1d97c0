/*
 * Screen listing the kinds of school practice a user can add. onCreate fills a ListView, through
 * PracticeAdapter, with five fixed labels. Item taps go to ActivityTypeItemClickListener, which is
 * built with this activity.
 */
package com.obvalin.innervation.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.PracticeAdapter;
import com.obvalin.innervation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加在校实践界面.
 */
public class AddPracticeActivity extends BaseActivity {
    private TitleBar titleBar;
    AdapterView.OnItemClickListener itemClickListener = new ActivityTypeItemClickListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addpractice);
        titleBar = new TitleBar(currentActivity, findViewById(R.id.title_bar), "添加在校实践", true);
        ListView listView = (ListView) findViewById(R.id.lvpractice);
        // The labels are added in a fixed order, so an item's position in the list identifies its
        // type: 0 student union, 1 club, 2 class, 3 certificate, 4 award.
        List<String> lv = new ArrayList<String>();
        lv.add("学生会");
        lv.add("社团");
        lv.add("班级");
        lv.add("技能证书");
        lv.add("获奖");
        listView.setAdapter(new PracticeAdapter(AddPracticeActivity.this, lv));
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public final void onLoadData() {
        // Themes the title bar only once onCreate has assigned it.
        if (titleBar != null) {
            titleBar.applyTheme();
        }
    }
}
