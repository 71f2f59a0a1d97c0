/*
 * Gives web-style pages alias fields and method names over BaseActivity. context and mContext both
 * point at the activity itself, mHandler at BaseActivity's handler, and each public helper calls
 * exactly one BaseActivity method.
 */
package com.obvalin.innervation.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * 网页类页面的基类：沿用BaseActivity的进度框、Handler与页面栈，
 * 页面自己的数据加载仍是BaseActivity.onLoadData（onResume时调用）。
 */
public abstract class InnervationBaseActivity extends BaseActivity {
    /** 当前页面，onCreate时设置 */
    public Context context;

    public Context mContext;

    /** 即BaseActivity的handler */
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        // Copied once here, so mHandler stays null before onCreate and does not follow any later
        // reassignment of handler.
        mHandler = handler;
    }

    /**
     * 功能描述 显示加载进度框
     */
    public final void showProgressDialog() {
        showLoading();
    }

    /**
     * 功能描述 关闭进度框
     */
    public final void dismissProgressDialog() {
        dismissProgress();
    }

    /**
     * 功能描述 弹出提示
     */
    public final void showToast(String msg) {
        showMessage(msg);
    }

    /**
     * 登录前关闭其他未关闭的dialog
     */
    public final void prepareLogin() {
        dismissProgress();
    }
}
