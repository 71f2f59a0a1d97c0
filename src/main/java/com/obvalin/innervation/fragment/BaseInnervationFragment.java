/*
 * Keeps the host activity from onAttach and offers two login helpers that call into it as a
 * BaseActivity. One closes its progress dialog before a login, and the other shows loading before
 * an automatic login.
 */
package com.obvalin.innervation.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.obvalin.innervation.activity.BaseActivity;

/**
 * 网页类fragment的基类：记下宿主页面，登录前后使用宿主的进度框。
 */
public abstract class BaseInnervationFragment extends Fragment {
    /** 宿主页面，onAttach时设置 */
    protected Activity hostActivity;

    /** handler for ui thread */
    protected Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // hostActivity stays null until attach, and both helpers cast it, so they need an attached
        // BaseActivity host.
        hostActivity = activity;
    }

    public final Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 登录前关闭其他未关闭的dialog
     */
    public final void prepareLogin() {
        ((BaseActivity) hostActivity).dismissProgress();
    }

    /**
     * 自动登录前显示宿主的进度框
     */
    public final void prepareAutoLogin() {
        ((BaseActivity) hostActivity).showLoading();
    }
}
