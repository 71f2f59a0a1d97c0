package com.obvalin.innervation.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvalin.innervation.R;
import com.obvalin.innervation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * <p>
 * ClassName WelcomeActivity
 * <p>
 * 欢迎页面,使用ViewPager实现页面的切换
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Sizes pointButtons and both loops, so the layout ids and drawables named by index must exist
     * for each page.
     */
    private final int pageCount = 3;
    RadioGroup pointGroup;
    RadioButton[] pointButtons = new RadioButton[pageCount];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        pointGroup = (RadioGroup) findViewById(R.id.rgPoint_welcome);
        for (int index = 0; index < pageCount; index++) {
            // Looks the indicator ids up by name, rbPoint_welcome0 to rbPoint_welcome2 for three
            // pages.
            int id = getResources().getIdentifier("rbPoint_welcome" + index, "id", getPackageName());
            pointButtons[index] = (RadioButton) findViewById(id);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vpContent_welcome);
        List<View> viewList = new ArrayList<View>();
        for (int index = 0; index < pageCount; index++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View item = inflater.inflate(R.layout.welcomeitem, null);
            // Backgrounds are numbered from 1 (welcome_bg1 to welcome_bg3), while the indicator
            // ids start at 0.
            item.setBackgroundResource(getResources().getIdentifier("welcome_bg" + (index + 1), "drawable", getPackageName()));
            // Only the last page shows the enter control and gets the StartHomeClickListener.
            if (index == pageCount - 1) {
                View startHome = item.findViewById(R.id.tvEnter_welcomeitem);
                startHome.setVisibility(View.VISIBLE);
                startHome.setOnClickListener(new StartHomeClickListener(this));
            }
            viewList.add(item);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(viewList);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageListener);
    }

    @Override
    public final void onLoadData() {

    }

    /**
     * A field initializer runs when the activity is constructed, before onCreate, so pageListener
     * is already set when onCreate passes it to the pager.
     */
    ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

}
